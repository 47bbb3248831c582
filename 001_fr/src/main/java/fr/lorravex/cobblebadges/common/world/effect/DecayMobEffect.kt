package fr.lorravex.cobblebadges.common.world.effect

import net.minecraft.class_1291
import net.minecraft.class_4081

/**
 * Harmful mob effect applied to attacked entities; it has no behaviour of its own beyond being a
 * harmful effect with its colour.
 */
class DecayMobEffect : class_1291(class_4081.field_18272, 0x6B7A2E)
