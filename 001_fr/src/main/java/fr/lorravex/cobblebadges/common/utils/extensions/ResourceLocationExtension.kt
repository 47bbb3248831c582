/*
 * Joins the results of method_12836 and method_12832 with an underscore, so "a" and "b" give
 * "a_b".
 */
package fr.lorravex.cobblebadges.common.utils.extensions

import net.minecraft.class_2960

fun class_2960.toTextureKey(): String {
    return "${this.method_12836()}_${this.method_12832()}"
}
