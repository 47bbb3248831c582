/*
 * Encodes and decodes a BadgeManager on a packet buffer in one fixed order: badge list, type point
 * map, entity point map, capture points, shiny points. readBadgeManager must read the fields in
 * exactly the order writeBadgeManager writes them, or every later value is misread. Badges go
 * through PlayerBadge.STREAM_CODEC, which needs the buffer to be a class_9129.
 */
package fr.lorravex.cobblebadges.common.utils.extensions

import com.cobblemon.mod.common.api.types.ElementalTypes
import fr.lorravex.cobblebadges.common.world.badge.PlayerBadge
import fr.lorravex.cobblebadges.common.world.entity.player.BadgeManager
import net.minecraft.class_2540
import net.minecraft.class_7923
import net.minecraft.class_9129

fun class_2540.writeBadgeManager(badgeManager: BadgeManager): class_2540 {
    // The cast throws ClassCastException if the buffer is only a plain class_2540.
    method_34062(badgeManager.badges) { buf, badge -> (buf as class_9129).writePlayerBadge(badge) }
    // Types are keyed by their name string, and readBadgeManager looks them up again through
    // ElementalTypes.get.
    method_34063(
        badgeManager.typePoints,
        { buf, type -> buf.method_10814(type.name) },
        { buf, points -> buf.method_53002(points) }
    )
    // Entity types are keyed by their registry id from class_7923.field_41177.
    method_34063(
        badgeManager.entityPoints,
        { buf, entityType -> buf.method_10812(class_7923.field_41177.method_10221(entityType)) },
        { buf, points -> buf.method_53002(points) }
    )
    method_53002(badgeManager.capturePoints)
    method_53002(badgeManager.shinyPoints)

    return this
}

fun class_2540.readBadgeManager(): BadgeManager {
    val badges = method_34068(::ArrayList) { (it as class_9129).readPlayerBadge() }
    val typePoints = method_34067(
        { ElementalTypes.get(it.method_19772()) },
        { it.readInt() }
    )
    val entityPoints = method_34067(
        { class_7923.field_41177.method_10223(it.method_10810()) },
        { it.readInt() }
    )
    val capturePoints = readInt()
    val shinyPoints = readInt()

    return BadgeManager(badges, typePoints, entityPoints, capturePoints, shinyPoints)
}

fun class_9129.writePlayerBadge(playerBadge: PlayerBadge) = PlayerBadge.STREAM_CODEC.encode(this, playerBadge)
fun class_9129.readPlayerBadge(): PlayerBadge = PlayerBadge.STREAM_CODEC.decode(this)
