// Stand-in for Minecraft 1.21.1 net.minecraft.class_184 (CriterionConditions): marker for a criterion's decoded conditions.
package net.minecraft;

public interface class_184 {
}
