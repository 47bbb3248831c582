// Stand-in for Minecraft 1.21.1 net.minecraft.class_2520 (NbtElement): an NBT tag; the primitive tags are nested here under their Yarn names.
package net.minecraft;

public interface class_2520 {
    /**
     * Vanilla also has byte, int and long array tags with ids 7, 11 and 12, which this stub has no
     * constants or classes for.
     */
    byte END_TYPE = 0, BYTE_TYPE = 1, SHORT_TYPE = 2, INT_TYPE = 3, LONG_TYPE = 4, FLOAT_TYPE = 5, DOUBLE_TYPE = 6,
            STRING_TYPE = 8, LIST_TYPE = 9, COMPOUND_TYPE = 10, NUMBER_TYPE = 99;

    byte getType();

    class_2520 copy();

    default String asString() { return toString(); }

    interface AbstractNbtNumber extends class_2520 {
        Number numberValue();

        default byte byteValue() { return numberValue().byteValue(); }

        default short shortValue() { return numberValue().shortValue(); }

        default int intValue() { return numberValue().intValue(); }

        default long longValue() { return numberValue().longValue(); }

        default float floatValue() { return numberValue().floatValue(); }

        default double doubleValue() { return numberValue().doubleValue(); }

        @Override default class_2520 copy() { return this; }
    }

    record NbtByte(byte value) implements AbstractNbtNumber {
        public static NbtByte of(byte v) { return new NbtByte(v); }

        public static NbtByte of(boolean v) { return new NbtByte((byte) (v ? 1 : 0)); }

        @Override public Number numberValue() { return value; }

        @Override public byte getType() { return BYTE_TYPE; }

        @Override public String toString() { return value + "b"; }
    }

    record NbtShort(short value) implements AbstractNbtNumber {
        public static NbtShort of(short v) { return new NbtShort(v); }

        @Override public Number numberValue() { return value; }

        @Override public byte getType() { return SHORT_TYPE; }

        @Override public String toString() { return value + "s"; }
    }

    record NbtInt(int value) implements AbstractNbtNumber {
        public static NbtInt of(int v) { return new NbtInt(v); }

        @Override public Number numberValue() { return value; }

        @Override public byte getType() { return INT_TYPE; }

        @Override public String toString() { return String.valueOf(value); }
    }

    record NbtLong(long value) implements AbstractNbtNumber {
        public static NbtLong of(long v) { return new NbtLong(v); }

        @Override public Number numberValue() { return value; }

        @Override public byte getType() { return LONG_TYPE; }

        @Override public String toString() { return value + "L"; }
    }

    /**
     * As records, this and NbtDouble compare with Float.compare and Double.compare, so NaN equals
     * NaN and 0.0 differs from -0.0, whereas vanilla compares with ==.
     */
    record NbtFloat(float value) implements AbstractNbtNumber {
        public static NbtFloat of(float v) { return new NbtFloat(v); }

        @Override public Number numberValue() { return value; }

        @Override public byte getType() { return FLOAT_TYPE; }

        @Override public String toString() { return value + "f"; }
    }

    record NbtDouble(double value) implements AbstractNbtNumber {
        public static NbtDouble of(double v) { return new NbtDouble(v); }

        @Override public Number numberValue() { return value; }

        @Override public byte getType() { return DOUBLE_TYPE; }

        @Override public String toString() { return value + "d"; }
    }

    record NbtString(String value) implements class_2520 {
        public static NbtString of(String v) { return new NbtString(v); }

        @Override public byte getType() { return STRING_TYPE; }

        @Override public class_2520 copy() { return this; }

        @Override public String asString() { return value; }

        @Override public String toString() { return new com.google.gson.Gson().toJson(value); }
    }

    final class NbtEnd implements class_2520 {
        public static final NbtEnd INSTANCE = new NbtEnd();

        private NbtEnd() {}

        @Override public byte getType() { return END_TYPE; }

        @Override public class_2520 copy() { return this; }

        @Override public String toString() { return "END"; }
    }
}
