// Stand-in for Minecraft 1.21.1 net.minecraft.class_2487 (NbtCompound): named tags; typed getters return vanilla's defaults (0, "", empty) on a missing key or a wrong type.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public final class class_2487 implements class_2520 {
    /**
     * Keys iterate in insertion order, which also sets the order seen in getKeys and toString,
     * whereas vanilla's NbtCompound keeps its tags in a HashMap, so its order follows hashing.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    @Override public byte getType() { return COMPOUND_TYPE; }

    /** put: returns the previous tag */
    public class_2520 method_10566(String key, class_2520 element) { return entries.put(key, element); }

    public void putByte(String key, byte v) { entries.put(key, NbtByte.of(v)); }

    public void putShort(String key, short v) { entries.put(key, NbtShort.of(v)); }

    /** putInt */
    public void method_10569(String key, int v) { entries.put(key, NbtInt.of(v)); }

    public void putLong(String key, long v) { entries.put(key, NbtLong.of(v)); }

    public void putFloat(String key, float v) { entries.put(key, NbtFloat.of(v)); }

    public void putDouble(String key, double v) { entries.put(key, NbtDouble.of(v)); }

    public void putBoolean(String key, boolean v) { entries.put(key, NbtByte.of(v)); }

    /** putString */
    public void method_10582(String key, String v) { entries.put(key, NbtString.of(v)); }

    public class_2520 get(String key) { return entries.get(key); }

    public byte getType(String key) { class_2520 e = entries.get(key); return e == null ? END_TYPE : e.getType(); }

    /** contains */
    public boolean method_10545(String key) { return entries.containsKey(key); }

    /** contains with a type; NUMBER_TYPE (99) matches any number */
    public boolean contains(String key, int type) {
        byte t = getType(key);
        return t == type || type == NUMBER_TYPE && t >= BYTE_TYPE && t <= DOUBLE_TYPE;
    }

    private AbstractNbtNumber number(String key) { return entries.get(key) instanceof AbstractNbtNumber n ? n : NbtByte.of((byte) 0); }

    public byte getByte(String key) { return number(key).byteValue(); }

    public short getShort(String key) { return number(key).shortValue(); }

    /** getInt */
    public int method_10550(String key) { return number(key).intValue(); }

    public long getLong(String key) { return number(key).longValue(); }

    public float getFloat(String key) { return number(key).floatValue(); }

    public double getDouble(String key) { return number(key).doubleValue(); }

    public boolean getBoolean(String key) { return getByte(key) != 0; }

    /** getString */
    public String method_10558(String key) { return entries.get(key) instanceof NbtString s ? s.value() : ""; }

    /** getCompound: a new empty compound when absent */
    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); }

    /** getList: the list if its element type matches (or it is empty), else a new empty list */
    public class_2499 method_10554(String key, int type) {
        return entries.get(key) instanceof class_2499 l && (l.isEmpty() || l.getHeldType() == type) ? l : new class_2499();
    }

    public Set<String> getKeys() { return entries.keySet(); }

    public void remove(String key) { entries.remove(key); }

    public int getSize() { return entries.size(); }

    public boolean isEmpty() { return entries.isEmpty(); }

    @Override public class_2487 copy() {
        class_2487 c = new class_2487();
        entries.forEach((k, v) -> c.entries.put(k, v.copy()));
        return c;
    }

    @Override public boolean equals(Object o) { return this == o || o instanceof class_2487 c && entries.equals(c.entries); }

    @Override public int hashCode() { return entries.hashCode(); }

    @Override public String toString() {
        return entries.entrySet().stream().map(e -> new com.google.gson.Gson().toJson(e.getKey()) + ":" + e.getValue()).collect(Collectors.joining(",", "{", "}"));
    }
}
