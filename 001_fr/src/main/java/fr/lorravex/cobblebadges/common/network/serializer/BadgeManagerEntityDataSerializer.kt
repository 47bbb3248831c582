/*
 * Lets BadgeManager travel as entity data: codec() pairs write and read, which hand off to the
 * buffer extensions writeBadgeManager and readBadgeManager, so the field order those extensions
 * fix is the wire format.
 */
package fr.lorravex.cobblebadges.common.network.serializer

import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import fr.lorravex.cobblebadges.common.utils.extensions.readBadgeManager
import fr.lorravex.cobblebadges.common.utils.extensions.writeBadgeManager
import fr.lorravex.cobblebadges.common.world.entity.player.BadgeManager
import net.minecraft.class_2540
import net.minecraft.class_2941
import net.minecraft.class_2960
import net.minecraft.class_9129
import net.minecraft.class_9139

object BadgeManagerEntityDataSerializer : class_2941<BadgeManager> {
    /**
     * Built by cobbleBadgesResource from the path badge_manager.
     */
    val ID: class_2960 = cobbleBadgesResource("badge_manager")

    fun write(buf: class_2540, badgeManager: BadgeManager) = buf.writeBadgeManager(badgeManager)

    fun read(buf: class_2540): BadgeManager = buf.readBadgeManager()

    override fun codec(): class_9139<class_9129, BadgeManager> =
        class_9139.method_56437<class_9129, BadgeManager>(
            { buf, badgeManager -> write(buf, badgeManager) },
            { buf -> read(buf) }
        )

    /**
     * Builds a new BadgeManager from the same five values, passing the collections to the
     * constructor as they are.
     */
    override fun method_12714(value: BadgeManager) = BadgeManager(
        value.badges,
        value.typePoints,
        value.entityPoints,
        value.capturePoints,
        value.shinyPoints,
    )
}
