/*
 * Upgrades a player's saved CobbleBadges data to the current layout. migrate checks the stored
 * data_version and, when it is below VERSION, rebuilds the compound through migrateV0toV1 and
 * writes it back over the old one. Points, badges and tiers are looked up in their registries
 * while converting.
 */
package fr.lorravex.cobblebadges.common.utils

import com.cobblemon.mod.common.util.asResource
import fr.lorravex.cobblebadges.common.CobbleBadges
import fr.lorravex.cobblebadges.common.api.badge.Badges
import fr.lorravex.cobblebadges.common.api.point.Points
import fr.lorravex.cobblebadges.common.api.tier.Tiers

import net.minecraft.class_2487
import net.minecraft.class_2499

object CobbleBadgesMigrator {
    const val VERSION = 1

    /**
     * Changes the passed tag in place; data already at VERSION or higher is left as it is.
     */
    fun migrate(tag: class_2487) {
        val oldTag = tag.method_10562("CobbleBadges")

        val dataVersion = oldTag.method_10550("data_version")
        if (dataVersion < VERSION) {
            val migrated = migrateV0toV1(oldTag)
            migrated.method_10569("data_version", VERSION)
            tag.method_10566("CobbleBadges", migrated)
            CobbleBadges.LOGGER.info("Detected old data on player, migrated from $dataVersion to $VERSION.")
        }
    }

    /**
     * Converts data version 0 to the version 1 layout; unknown points, badges and tiers are dropped.
     */
    private fun migrateV0toV1(old: class_2487): class_2487 {
        val out = class_2487()

        // Each old point entry holds a bare name under "Point", resolved in the cobblebadges
        // namespace; its amount is re-keyed by the found point's id.
        val points = class_2487().apply {
            old.method_10554("Points", 10).forEach { e ->
                e as class_2487
                val name = e.method_10558("Point")
                val point = Points.getById(cobbleBadgesResource(name)) ?: return@forEach
                val amount = e.method_10550("Amount")
                method_10569(point.id.toString(), amount)
            }
        }
        out.method_10566("points", points)

        val badges = class_2487().apply {
            old.method_10554("Badges", 10).forEach { e ->
                e as class_2487
                val id = e.method_10558("id")
                val resource = id.asResource()
                val badge = Badges.getById(resource) ?: return@forEach
                val oldTier = e.method_10550("tier")
                // Old tiers are numbers; a badge is kept only if both its id and tier number
                // resolve, and it is stored as badge id to tier id.
                val tier = Tiers.getByNumber(oldTier) ?: return@forEach
                method_10582(badge.id.toString(), tier.id.toString())
            }
        }
        out.method_10566("badges", badges)

        // Version 1 starts with an empty effects list.
        val effects = class_2499()
        out.method_10566("effects", effects)

        return out
    }
}
