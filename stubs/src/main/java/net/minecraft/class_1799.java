// Stand-in for Minecraft 1.21.1 net.minecraft.class_1799 (ItemStack): an item and a count; NBT form {id, count}.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null, 0);
    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == null || item == class_1802.AIR || count <= 0; }

    public class_1792 getItem() { return isEmpty() ? class_1802.AIR : item; }

    public boolean isOf(class_1792 item) { return getItem() == item; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int count) { this.count = count; }

    public class_1799 copy() { return isEmpty() ? EMPTY : new class_1799(item, count); }

    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", getItem().toString());
        nbt.method_10569("count", count);
        return nbt;
    }

    /**
     * The count is not checked here, while the game's item stack codec rejects counts outside 1 to
     * 99.
     */
    public static class_1799 fromNbt(class_2487 nbt) {
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(nbt.method_10558("id")));
        return item == class_1802.AIR ? EMPTY : new class_1799(item, nbt.method_10550("count"));
    }

    @Override public String toString() { return getCount() + " " + getItem(); }
}
