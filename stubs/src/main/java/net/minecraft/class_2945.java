// Stand-in for Minecraft 1.21.1 net.minecraft.class_2945 (DataTracker): an entity's tracked values with dirty flags, synced as (id, handler, value) entries (+ class_9222 Builder, SerializedEntry).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class class_2945 {
    private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();
    private final Entry<?>[] entries;
    private boolean dirty;

    private class_2945(Entry<?>[] entries) { this.entries = entries; }

    /** registerData: ids continue after the last id of the class or of its nearest superclass that has one */
    public static synchronized <T> class_2940<T> method_12791(Class<?> entityClass, class_2941<T> handler) {
        int last = -1;
        for (Class<?> c = entityClass; c != null && last < 0; c = c.getSuperclass()) last = LAST_IDS.getOrDefault(c, -1);
        LAST_IDS.put(entityClass, last + 1);
        return handler.create(last + 1);
    }

    @SuppressWarnings("unchecked")
    private <T> Entry<T> entry(class_2940<T> key) {
        Entry<?> e = key.id() < entries.length ? entries[key.id()] : null;
        if (e == null || e.data != key) throw new IllegalArgumentException("Data value id not found: " + key.id());
        return (Entry<T>) e;
    }

    /** get */
    public <T> T method_12789(class_2940<T> key) { return entry(key).value; }

    /** set */
    public <T> void method_12778(class_2940<T> key, T value) { method_49743(key, value, false); }

    /** set, optionally forcing the entry dirty even when the value is equal */
    public <T> void method_49743(class_2940<T> key, T value, boolean force) {
        Entry<T> e = entry(key);
        if (force || !Objects.equals(value, e.value)) {
            // The game's set also calls the entity's onTrackedDataSet; this stub only stores the
            // value and marks it dirty.
            e.value = value;
            e.dirty = dirty = true;
        }
    }

    /** Entries set since the last call (null when none); clears the dirty flags. */
    public List<SerializedEntry<?>> getDirtyEntries() {
        if (!dirty) return null;
        dirty = false;
        List<SerializedEntry<?>> list = new ArrayList<>();
        for (Entry<?> e : entries) if (e != null && e.dirty) {
            e.dirty = false;
            list.add(e.serialize());
        }
        return list;
    }

    /** All entries (sent on connect and after a respawn). */
    List<SerializedEntry<?>> getAllEntries() {
        List<SerializedEntry<?>> list = new ArrayList<>();
        for (Entry<?> e : entries) if (e != null) list.add(e.serialize());
        return list;
    }

    public void writeUpdatedEntries(List<SerializedEntry<?>> list) {
        for (SerializedEntry<?> s : list) copy(s);
    }

    @SuppressWarnings("unchecked")
    private <T> void copy(SerializedEntry<T> s) {
        Entry<?> e = s.id() < entries.length ? entries[s.id()] : null;
        if (e == null || e.data.dataType() != s.handler()) throw new IllegalStateException("Invalid entity data item type for field " + s.id());
        ((Entry<T>) e).value = s.value();
    }

    private static final class Entry<T> {
        final class_2940<T> data;
        T value;
        boolean dirty;

        Entry(class_2940<T> data, T value) {
            this.data = data;
            this.value = value;
        }

        SerializedEntry<T> serialize() { return new SerializedEntry<>(data.id(), data.dataType(), data.dataType().method_12714(value)); }
    }

    /** One tracked value on the wire: the frame writes the id byte, then {@link #write}. */
    public record SerializedEntry<T>(int id, class_2941<T> handler, T value) {
        public void write(class_9129 buf) {
            int h = class_2943.getId(handler);
            if (h < 0) throw new IllegalStateException("Unknown serializer type " + handler);
            buf.method_10804(h);
            handler.codec().encode(buf, value);
        }

        public static SerializedEntry<?> fromBuf(class_9129 buf, int id) {
            int h = buf.method_10816();
            class_2941<?> handler = class_2943.get(h);
            if (handler == null) throw new IllegalStateException("Unknown serializer type " + h);
            return read(buf, id, handler);
        }

        private static <T> SerializedEntry<T> read(class_9129 buf, int id, class_2941<T> handler) {
            return new SerializedEntry<>(id, handler, handler.codec().decode(buf));
        }
    }

    /** Builder: collects the entries an entity defines in method_5693. */
    public static class class_9222 {
        private final TreeMap<Integer, Entry<?>> entries = new TreeMap<>();

        /**
         * The entity is ignored; the game keeps it to notify it of changed values.
         */
        public class_9222(Object entity) {
        }

        /** add */
        public <T> class_9222 method_56912(class_2940<T> key, T value) {
            if (entries.put(key.id(), new Entry<>(key, value)) != null) throw new IllegalArgumentException("Duplicate id value for " + key.id() + "!");
            return this;
        }

        public class_2945 build() {
            // Undefined ids stay null here, where the game's build throws for each one.
            Entry<?>[] array = new Entry<?>[entries.isEmpty() ? 0 : entries.lastKey() + 1];
            entries.forEach((id, e) -> array[id] = e);
            return new class_2945(array);
        }
    }
}
