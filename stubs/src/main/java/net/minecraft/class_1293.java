// Stand-in for Minecraft 1.21.1 net.minecraft.class_1293 (StatusEffectInstance): an active effect with amplifier, duration (-1 = infinite) and display flags; JSON and packet codecs.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;

public class class_1293 {
    /** CODEC: {"id", "amplifier"?, "duration"?, "ambient"?, "show_particles"?, "show_icon"?} */
    public static final Codec<class_1293> field_48821 = RecordCodecBuilder.create(i -> i.group(
            class_1291.field_51933.fieldOf("id").forGetter(class_1293::method_5579),
            Codec.INT.optionalFieldOf("amplifier", 0).forGetter(class_1293::method_5578),
            Codec.INT.optionalFieldOf("duration", 0).forGetter(class_1293::getDuration),
            Codec.BOOL.optionalFieldOf("ambient", false).forGetter((class_1293 e) -> e.field_5892),
            RecordCodecBuilder.of((class_1293 e) -> new Flags(e.showParticles, Optional.of(e.showIcon)), Flags.CODEC)
    ).apply(i, (id, amp, dur, amb, flags) -> new class_1293(id, dur, amp, amb, flags.particles, flags.icon.orElse(flags.particles))));

    private record Flags(boolean particles, Optional<Boolean> icon) {
        static final MapCodec<Flags> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.BOOL.optionalFieldOf("show_particles", true).forGetter(Flags::particles),
                Codec.BOOL.optionalFieldOf("show_icon").forGetter(Flags::icon)
        ).apply(i, Flags::new));
    }
    /** PACKET_CODEC */
    public static final class_9139<class_9129, class_1293> field_49207 = class_9139.method_56437((buf, e) -> {
        class_1291.field_51934.encode(buf, e.type);
        buf.method_10804(e.amplifier);
        buf.method_10804(e.field_5895);
        buf.writeByte((e.field_5892 ? 1 : 0) | (e.showParticles ? 2 : 0) | (e.showIcon ? 4 : 0));
    }, buf -> {
        class_6880<class_1291> type = class_1291.field_51934.decode(buf);
        int amp = buf.method_10816(), dur = buf.method_10816(), flags = buf.readByte();
        return new class_1293(type, dur, amp, (flags & 1) != 0, (flags & 2) != 0, (flags & 4) != 0);
    });
    private final class_6880<class_1291> type;
    /** duration (ticks; -1 = infinite) */
    public int field_5895;
    private int amplifier;
    /** ambient */
    public boolean field_5892;
    private boolean showParticles, showIcon;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.field_5895 = duration;
        this.amplifier = Math.max(0, Math.min(255, amplifier));
        this.field_5892 = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) { this(type, duration, amplifier, false, true, true); }

    /** getEffectType */
    public class_6880<class_1291> method_5579() { return type; }

    /** getAmplifier */
    public int method_5578() { return amplifier; }

    public int getDuration() { return field_5895; }

    public boolean isInfinite() { return field_5895 == -1; }

    /** shouldShowParticles */
    public boolean method_5581() { return showParticles; }

    /** shouldShowIcon */
    public boolean method_5592() { return showIcon; }

    /** getTranslationKey */
    public String method_5586() { return type.comp_349().method_5567(); }

    private boolean lastsShorterThan(class_1293 that) { return !isInfinite() && (field_5895 < that.field_5895 || that.isInfinite()); }

    /** Takes over a stronger or longer instance of the same effect; true when something changed. */
    public boolean upgrade(class_1293 that) {
        boolean changed = false;
        // A weaker but longer instance is simply lost here; Minecraft keeps it as a hidden effect
        // that takes over when the stronger one ends.
        if (that.amplifier > amplifier || that.amplifier == amplifier && lastsShorterThan(that)) {
            amplifier = that.amplifier;
            field_5895 = that.field_5895;
            changed = true;
        }
        if (!that.field_5892 && field_5892 || changed) {
            field_5892 = that.field_5892;
            changed = true;
        }
        if (that.showParticles != showParticles || that.showIcon != showIcon) {
            showParticles = that.showParticles;
            showIcon = that.showIcon;
            changed = true;
        }
        return changed;
    }

    /** One tick: runs the effect's action and counts the duration down; false once it has run out. */
    public boolean update(class_1309 entity) {
        if (field_5895 == 0) return false;
        if (type.comp_349().canApplyUpdateEffect(isInfinite() ? entity.age : field_5895, amplifier) && !type.comp_349().applyUpdateEffect(entity, amplifier)) return false;
        if (!isInfinite()) field_5895--;
        return field_5895 != 0;
    }

    @Override public String toString() {
        return type.getIdAsString() + " x" + (amplifier + 1) + ", " + (isInfinite() ? "infinite" : field_5895 + " ticks");
    }
}
