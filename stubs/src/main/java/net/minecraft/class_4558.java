// Stand-in for Minecraft 1.21.1 net.minecraft.class_4558 (AbstractCriterion): base of triggers fired for a player with a conditions test (+ class_8788 Conditions).
package net.minecraft;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

public abstract class class_4558<T extends class_4558.class_8788> implements class_179<T> {
    /** trigger: vanilla advancement progress is not tracked by the stand-in; listeners hook in here (mixin target) */
    protected void method_22510(class_3222 player, Predicate<T> predicate) {
        Objects.requireNonNull(player, "player");
        Objects.requireNonNull(predicate, "predicate");
    }

    /** Conditions */
    public interface class_8788 extends class_184 {
        /** player */
        Optional<class_5258> comp_2029();
    }
}
