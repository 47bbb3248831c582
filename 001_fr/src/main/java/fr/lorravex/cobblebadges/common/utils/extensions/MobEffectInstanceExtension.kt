/*
 * Builds a separate object of the same type from six values read off the receiver, so the result
 * can be stored or changed on its own.
 */
package fr.lorravex.cobblebadges.common.utils.extensions

import net.minecraft.class_1293

fun class_1293.copy(): class_1293 {
    return class_1293(
        this.method_5579(),
        this.field_5895,
        this.method_5578(),
        this.field_5892,
        this.method_5581(),
        this.method_5592()
    )
}
