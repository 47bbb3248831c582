// Stand-in for Minecraft 1.21.1 net.minecraft.class_2540 (PacketByteBuf): a netty ByteBuf delegating to a parent buffer, plus Minecraft's var-int/string/id/collection helpers.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.WrappedByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.IntFunction;

public class class_2540 extends WrappedByteBuf {
    public class_2540(ByteBuf parent) { super(parent); }

    static void writeVarInt(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
    }

    static int readVarInt(ByteBuf buf) {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    /**
     * No length limit is checked here or in readString, whereas vanilla PacketByteBuf refuses
     * strings over 32767 characters both when writing and when reading.
     */
    static void writeString(ByteBuf buf, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(buf, bytes.length);
        buf.writeBytes(bytes);
    }

    static String readString(ByteBuf buf) {
        int n = readVarInt(buf);
        if (n < 0 || n > buf.readableBytes()) throw new IllegalStateException("Bad string length " + n + " (" + buf.readableBytes() + " readable)");
        String s = buf.toString(buf.readerIndex(), n, StandardCharsets.UTF_8);
        buf.skipBytes(n);
        return s;
    }

    /** writeVarInt */
    public class_2540 method_10804(int value) { writeVarInt(this, value); return this; }

    /** readVarInt */
    public int method_10816() { return readVarInt(this); }

    /** writeString */
    public class_2540 method_10814(String s) { writeString(this, s); return this; }

    /** readString */
    public String method_19772() { return readString(this); }

    /** writeIdentifier */
    public class_2540 method_10812(class_2960 id) { return method_10814(id.toString()); }

    /** readIdentifier */
    public class_2960 method_10810() { return class_2960.method_60654(method_19772()); }

    /** writeBoolean */
    public class_2540 method_52964(boolean b) { writeBoolean(b); return this; }

    /** writeDouble */
    public class_2540 method_52940(double d) { writeDouble(d); return this; }

    /** writeCollection */
    public <T> void method_34062(Collection<T> collection, class_9142<? super class_2540, T> writer) {
        method_10804(collection.size());
        collection.forEach(e -> writer.encode(this, e));
    }

    /** readCollection */
    public <T, C extends Collection<T>> C method_34068(IntFunction<C> factory, class_9141<? super class_2540, T> reader) {
        int n = method_10816();
        C c = factory.apply(n);
        for (int i = 0; i < n; i++) c.add(reader.decode(this));
        return c;
    }

    /** writeMap */
    public <K, V> void method_34063(Map<K, V> map, class_9142<? super class_2540, K> keyWriter, class_9142<? super class_2540, V> valueWriter) {
        method_10804(map.size());
        map.forEach((k, v) -> { keyWriter.encode(this, k); valueWriter.encode(this, v); });
    }

    /** readMap */
    public <K, V> Map<K, V> method_34067(class_9141<? super class_2540, K> keyReader, class_9141<? super class_2540, V> valueReader) {
        int n = method_10816();
        // Entries keep their wire order, whereas vanilla readMap fills a HashMap, so its iteration
        // order follows hashing.
        Map<K, V> map = new LinkedHashMap<>();
        for (int i = 0; i < n; i++) {
            K k = keyReader.decode(this);
            map.put(k, valueReader.decode(this));
        }
        return map;
    }
}
