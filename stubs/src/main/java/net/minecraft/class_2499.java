// Stand-in for Minecraft 1.21.1 net.minecraft.class_2499 (NbtList): a list of tags that all share one type.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> list = new ArrayList<>();
    private byte type = END_TYPE;

    @Override public byte getType() { return LIST_TYPE; }

    public byte getHeldType() { return type; }

    @Override public class_2520 get(int i) { return list.get(i); }

    @Override public int size() { return list.size(); }

    /**
     * A tag of another type is accepted when the list holds exactly one element, and the held type
     * then switches to it, whereas vanilla NbtList.set rejects any change of type.
     */
    @Override public class_2520 set(int i, class_2520 e) { check(e, list.size() == 1); return list.set(i, e); }

    @Override public void add(int i, class_2520 e) { check(e, false); list.add(i, e); }

    @Override public class_2520 remove(int i) {
        class_2520 e = list.remove(i);
        if (list.isEmpty()) type = END_TYPE;
        return e;
    }

    private void check(class_2520 e, boolean onlyElement) {
        if (e.getType() == END_TYPE) throw new UnsupportedOperationException("Cannot add an end tag to a list");
        if (type != END_TYPE && e.getType() != type && !onlyElement)
            throw new UnsupportedOperationException("Trying to add tag of type " + e.getType() + " to list of " + type);
        type = e.getType();
    }

    public class_2487 getCompound(int i) { return i >= 0 && i < size() && get(i) instanceof class_2487 c ? c : new class_2487(); }

    public String getString(int i) { return i >= 0 && i < size() && get(i) instanceof NbtString s ? s.value() : ""; }

    public int getInt(int i) { return i >= 0 && i < size() && get(i) instanceof NbtInt n ? n.value() : 0; }

    @Override public class_2499 copy() {
        class_2499 c = new class_2499();
        list.forEach(e -> c.add(e.copy()));
        return c;
    }

    @Override public boolean equals(Object o) { return this == o || o instanceof class_2499 l && list.equals(l.list); }

    @Override public int hashCode() { return list.hashCode(); }

    /**
     * Gives Java's list form with a comma and space between items, e.g. [1, 2], whereas vanilla
     * SNBT writes [1,2].
     */
    @Override public String toString() { return list.toString(); }
}
