/*
 * Exposes Badge.categoryId as a read-only property reference whose get casts its receiver to Badge
 * and returns its category id.
 */
package fr.lorravex.cobblebadges.common.api.badge

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Read-only reference to a badge's category id.
 */
internal object BadgeCategoryIdProperty : PropertyReference1Impl(
    Badge::class.java, "categoryId", "getCategoryId()Lnet/minecraft/resources/ResourceLocation;", 0
) {
    /**
     * A receiver of any other type makes the cast throw ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as Badge).categoryId
    }
}
