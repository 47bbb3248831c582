// Stand-in for Minecraft 1.21.1 net.minecraft.class_178 (CriterionProgress): whether and when a criterion was obtained; packet form.
package net.minecraft;

import java.time.Instant;

public class class_178 {
    private Instant obtained;

    public class_178() {
    }

    public class_178(Instant obtained) { this.obtained = obtained; }

    /** isObtained */
    public boolean method_784() { return obtained != null; }

    /** obtain */
    public void method_789() { obtained = Instant.now(); }

    /** reset */
    public void method_790() { obtained = null; }

    /** getObtainedDate (null when not obtained) */
    public Instant method_786() { return obtained; }

    /** toPacket */
    public void method_787(class_2540 buf) {
        buf.writeBoolean(obtained != null);
        if (obtained != null) buf.writeLong(obtained.toEpochMilli());
    }

    /** fromPacket */
    public static class_178 method_785(class_2540 buf) { return new class_178(buf.readBoolean() ? Instant.ofEpochMilli(buf.readLong()) : null); }

    @Override public String toString() { return "CriterionProgress{obtained=" + (obtained == null ? "false" : obtained) + "}"; }
}
