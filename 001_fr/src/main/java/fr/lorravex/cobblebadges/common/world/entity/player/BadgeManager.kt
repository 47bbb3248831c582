/*
 * Keeps a player's badge progress (owned badges with tier and active flag, per-type points,
 * per-entity-type points, capture and shiny counters) and converts it to and from a tag. load
 * builds a new manager from a tag, and save writes the current one back using the same keys. Tier,
 * activation and type-point changes find the first PlayerBadge matching a Badge, change it or
 * create it, then hand this manager to the player with setBadgeManager.
 */
package fr.lorravex.cobblebadges.common.world.entity.player

import com.cobblemon.mod.common.api.types.ElementalType
import com.cobblemon.mod.common.api.types.ElementalTypes

import fr.lorravex.cobblebadges.common.utils.extensions.setBadgeManager
import fr.lorravex.cobblebadges.common.world.badge.Badge
import fr.lorravex.cobblebadges.common.world.badge.PlayerBadge

import net.minecraft.class_1299
import net.minecraft.class_1657
import net.minecraft.class_2487
import net.minecraft.class_2499
import net.minecraft.class_2960
import net.minecraft.class_5455
import net.minecraft.class_7923

/**
 * Lookups use the first entry whose badge equals the argument, so only one PlayerBadge per Badge
 * is read or changed.
 */
class BadgeManager(
  val badges: MutableList<PlayerBadge> = mutableListOf(),
  val typePoints: MutableMap<ElementalType, Int> = linkedMapOf(),
  val entityPoints: MutableMap<class_1299<*>, Int> = linkedMapOf(),
  var capturePoints: Int = 0,
  var shinyPoints: Int = 0,
) {
  fun addBadge(badge: PlayerBadge): Boolean {
    return this.badges.add(badge)
  }

  /**
   * The result is a new manager filled from the tag, so callers must use the returned value.
   */
  fun load(compoundTag: class_2487, registryAccess: class_5455): BadgeManager {
    val badgeManager = BadgeManager()
    this.badges.clear()
    // 10 is the NBT type id of compound tags
    compoundTag.method_10554("Badges", 10).forEach {
      PlayerBadge.parse(registryAccess, it).ifPresent(badgeManager::addBadge)
    }
    compoundTag.method_10554("TypePoints", 10).forEach {
      val typeTag = it as class_2487
      val type = ElementalTypes.get(typeTag.method_10558("Type"))
      val points = typeTag.method_10550("Points")
      // Types that ElementalTypes.get cannot resolve are skipped, so an unknown name in saved data
      // is dropped rather than loaded.
      if (type != null) {
        badgeManager.typePoints[type] = points
      }
    }
    compoundTag.method_10554("EntityPoints", 10).forEach {
      val entityTag = it as class_2487
      // The saved string is parsed as a registry id and looked up; the result is stored with no
      // null check.
      val entity = class_7923.field_41177.method_10223(class_2960.method_60654(entityTag.method_10558("Entity")))
      val points = entityTag.method_10550("Points")
      badgeManager.entityPoints[entity] = points
    }
    // Missing keys read back as 0, so older tags without these counters load as zero.
    badgeManager.capturePoints = compoundTag.method_10550("CapturePoints")
    badgeManager.shinyPoints = compoundTag.method_10550("ShinyPoints")
    return badgeManager
  }

  fun save(registryAccess: class_5455): class_2487 {
    val managerTag = class_2487()
    val badgeTiersTag = class_2499()
    this.badges.forEach {
      badgeTiersTag.add(it.save(registryAccess))
    }
    managerTag.method_10566("Badges", badgeTiersTag)

    val typePointsList = class_2499()
    this.typePoints.forEach { (type, points) ->
      val typePointsTag = class_2487()
      // Type names are lowercased here, and load looks them up through ElementalTypes.get with
      // that string.
      typePointsTag.method_10582("Type", type.name.lowercase())
      typePointsTag.method_10569("Points", points)
      typePointsList.add(typePointsTag)
    }
    managerTag.method_10566("TypePoints", typePointsList)

    val entityPointsList = class_2499()
    this.entityPoints.forEach { (entity, points) ->
      val entityPointsTag = class_2487()
      // The entity type is saved as its registry id string, which load parses back.
      entityPointsTag.method_10582("Entity", class_7923.field_41177.method_10221(entity).toString())
      entityPointsTag.method_10569("Points", points)
      entityPointsList.add(entityPointsTag)
    }

    managerTag.method_10566("EntityPoints", entityPointsList)

    managerTag.method_10569("CapturePoints", this.capturePoints)
    managerTag.method_10569("ShinyPoints", this.shinyPoints)

    return managerTag
  }

  fun tick(player: class_1657) {
    this.badges.forEach {
      it.tick(player)
    }
  }

  fun updateBadgesEffects(player: class_1657) {
    this.badges.forEach {
      it.updateBadgeEffects(player)
    }
  }

  /**
   * A badge the player does not own reports inactive.
   */
  fun getIsActive(badge: Badge): Boolean {
    return this.badges.firstOrNull { it.badge == badge }?.isActive ?: false
  }

  /**
   * A badge the player does not own reports tier 0.
   */
  fun getTier(badge: Badge): Int {
    return this.badges.firstOrNull { it.badge == badge }?.tier ?: 0
  }

  fun tierUp(badge: Badge, player: class_1657) {
    val existingBadge = this.badges.firstOrNull { it.badge == badge }
    if (existingBadge != null) {
      existingBadge.tierUp(player)
    } else {
      // A missing badge is created at tier 0 and active, then raised once through its own tierUp.
      this.badges.add(PlayerBadge(badge, 0, true).also { it.tierUp(player) })
    }
    player.setBadgeManager(this)
  }

  fun setTier(badge: Badge, tier: Int, player: class_1657) {
    val existingBadge = this.badges.firstOrNull { it.badge == badge }
    if (existingBadge != null) {
      // The badge is set to tier 0 before removal, so PlayerBadge can react to the drop before it
      // leaves the list.
      if (tier == 0) {
        existingBadge.setTier(0, player)
        this.badges.remove(existingBadge)
      } else {
        existingBadge.setTier(tier, player)
      }
    } else {
      // Setting tier 0 on a badge the player lacks adds nothing.
      if (tier != 0) {
        this.badges.add(PlayerBadge(badge, 0, true).also { it.setTier(tier, player) })
      }
    }
    player.setBadgeManager(this)
  }

  fun activate(badge: Badge, state: Boolean, player: class_1657) {
    val existingBadge = this.badges.firstOrNull { it.badge == badge }
    if (existingBadge != null) {
      existingBadge.activate(state, player)
    } else {
      // A new badge starts at tier 0 with the requested state, and activate is still called so its
      // effects apply.
      this.badges.add(PlayerBadge(badge, 0, state).also { it.activate(state, player) })
    }
    player.setBadgeManager(this)
  }

  fun getTypePoints(elementalType: ElementalType): Int {
    return this.typePoints[elementalType] ?: 0
  }

  fun addTypePoints(player: class_1657, elementalType: ElementalType, amount: Int = 1) {
    // An absent type counts as 0; for example, 3 points plus amount 2 stores 5, and a first call
    // with the default stores 1.
    this.typePoints[elementalType] = (this.typePoints[elementalType] ?: 0) + amount
    player.setBadgeManager(this)
  }

  fun setTypePoints(player: class_1657, elementalType: ElementalType, amount: Int) {
    // Zero removes the entry, so save omits it while getTypePoints still returns 0.
    if (amount == 0) {
      this.typePoints.remove(elementalType)
    } else {
      this.typePoints[elementalType] = amount
    }
    player.setBadgeManager(this)
  }

  fun getEntityPoints(entity: class_1299<*>): Int {
    return this.entityPoints[entity] ?: 0
  }

  /**
   * Unlike the type-point methods, this does not call setBadgeManager; only the map in this
   * instance changes.
   */
  fun addEntityPoints(entity: class_1299<*>, amount: Int = 1) {
    this.entityPoints[entity] = this.entityPoints.getOrDefault(entity, 0) + amount
  }

  fun setEntityPoints(entity: class_1299<*>, amount: Int) {
    // Zero removes the entry, and getEntityPoints still reports 0 for it.
    if (amount == 0) {
      this.entityPoints.remove(entity)
    } else {
      this.entityPoints[entity] = amount
    }
  }

}
