/*
 * Draws the badge case GUI pieces: badge slots, badge icons in one of three looks, and a hover
 * tooltip that shows next-tier progress and the current effects. renderBadgeWithSlot draws a slot
 * and then an inset badge. renderBadgeTooltip reads the player's badge data and builds text lines
 * with gatherCriteriaTooltip, which also returns each line's progress. It then sizes the box from
 * those lines and draws the background, title, progress bar and rows in that order. The rectangle
 * helpers all end in fill calls that take an explicit z and an ARGB color, and applyOpacity scales
 * those colors' alpha.
 */
package fr.lorravex.cobblebadges.common.client.utils

import com.cobblemon.mod.common.api.gui.blitk
import com.cobblemon.mod.common.api.text.bold
import com.cobblemon.mod.common.api.text.font
import com.cobblemon.mod.common.api.text.gray
import com.cobblemon.mod.common.api.text.green
import com.cobblemon.mod.common.api.text.red
import com.cobblemon.mod.common.api.text.text
import com.cobblemon.mod.common.api.text.white
import com.cobblemon.mod.common.client.CobblemonResources
import com.cobblemon.mod.common.client.render.drawScaledText
import fr.lorravex.cobblebadges.common.api.PlayerCobbleBadgesData
import fr.lorravex.cobblebadges.common.api.badge.Badge
import fr.lorravex.cobblebadges.common.api.criterion.criteria.PointsOwnedCriterion
import fr.lorravex.cobblebadges.common.api.point.Points
import fr.lorravex.cobblebadges.common.api.tier.Tier
import fr.lorravex.cobblebadges.common.client.multiplayer.ClientBadgesProgressManager
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesCriterion
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesTooltip
import fr.lorravex.cobblebadges.common.utils.extensions.cobbleBadgesData
import fr.lorravex.cobblebadges.common.utils.extensions.toTextureKey
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.jvm.optionals.getOrNull
import net.minecraft.class_124
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_4587
import net.minecraft.class_5250
import net.minecraft.class_746
import net.minecraft.class_8001
import org.joml.Vector2ic

/**
 * Gap in pixels used across the tooltip layout: around the box, between rows, and added to each
 * measured line width.
 */
private const val PADDING = 3

/**
 * Formats a value with at most two decimals and no forced trailing zeros, using root-locale
 * symbols so the separator is always '.', e.g. 45.67 gives "45.67" and 50.0 gives "50".
 */
val PERCENT_FORMAT: DecimalFormat = DecimalFormat("#.##").apply {
    decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.ROOT)
}

/**
 * Draws a texture as a raised tile: unless pushed, depth copies are drawn below it at half
 * brightness as a shadow, then the face goes on top. Every color is multiplied by darkness, so
 * darkness 0.5 halves the channels of both face and shadow.
 */
fun blit3D(
    matrixStack: class_4587,
    texture: class_2960? = null,
    x: Double,
    y: Double,
    height: Int = 0,
    width: Int = 0,
    red: Float = 1f,
    green: Float = 1f,
    blue: Float = 1f,
    alpha: Float = 1f,
    isPushed: Boolean = false,
    depth: Int = 1,
    darkness: Float = 1f
) {
    // A pushed tile drops its face by depth pixels onto where the shadow would sit, so with depth
    // 2 the face moves from y to y+2 and no shadow is drawn.
    val yOffset = if (isPushed) depth else 0

    if (!isPushed) {
        // Drawn from the deepest copy upward, e.g. depth 2 draws at y+2 and then y+1, so the face
        // drawn at y afterwards covers all but their bottom edges.
        for (i in depth downTo 1) {
            blitk(
                matrixStack = matrixStack,
                texture = texture,
                x = x,
                y = y + i,
                height = height,
                width = width,
                red = 0.5 * darkness,
                green = 0.5 * darkness,
                blue = 0.5 * darkness,
                alpha = alpha
            )
        }
    }

    blitk(
        matrixStack = matrixStack,
        texture = texture,
        x = x,
        y = y + yOffset,
        height = height,
        width = width,
        red = darkness * red,
        green = darkness * green,
        blue = darkness * blue,
        alpha = alpha
    )
}

/**
 * Draws the slot behind a badge, using the golden slot once the player holds the badge's max tier.
 * While hovered, it lays the highlight texture over the same rectangle with the same darkness and
 * opacity, so both fade together.
 */
fun renderSlot(
    guiGraphics: class_332,
    x: Double,
    y: Double,
    width: Int,
    height: Int,
    badgeData: PlayerCobbleBadgesData,
    badge: Badge,
    isHovered: Boolean,
    opacity: Float = 1f,
    darkness: Float = 1f
) {
    val slotTexture =
        if (badgeData.isMaxTier(badge)) cobbleBadgesResource("textures/gui/badge_case/golden_badge_slot.png")
        else cobbleBadgesResource("textures/gui/badge_case/badge_slot.png")
    val highlightTexture = cobbleBadgesResource("textures/gui/badge_case/badge_slot_highlight.png")

    val poseStack = guiGraphics.method_51448()
    blitk(
        matrixStack = poseStack,
        texture = slotTexture,
        x = x,
        y = y,
        height = height,
        width = width,
        red = darkness,
        green = darkness,
        blue = darkness,
        alpha = opacity
    )

    if (isHovered) {
        blitk(
            matrixStack = guiGraphics.method_51448(),
            texture = highlightTexture,
            x = x,
            y = y,
            width = width,
            height = height,
            red = darkness,
            green = darkness,
            blue = darkness,
            alpha = opacity
        )
    }
}

/**
 * Picks one of three looks from the player's tier for this badge. An unlocked tier draws its own
 * texture as a 3D tile, and a hidden badge with no tier shows the unknown-slot texture. Any other
 * badge with no tier draws a black silhouette.
 */
fun renderBadge(
    guiGraphics: class_332,
    x: Double,
    y: Double,
    width: Int,
    height: Int,
    badgeData: PlayerCobbleBadgesData,
    badge: Badge,
    isPushed: Boolean,
    opacity: Float = 1f,
    darkness: Float = 1f
) {
    val currentTier = badgeData.getTier(badge)
    val isUnlocked = currentTier != null
    val isHidden = badge.isHidden
    // Path is textures/badge/<id namespace>/<id path>/<tier key>.png, with "locked" in place of
    // the key when no tier is held, so the silhouette below is cut from that locked texture.
    val badgeTexture = cobbleBadgesResource("textures/badge/${badge.id.method_12836()}/${badge.id.method_12832()}/${currentTier?.id?.toTextureKey() ?: "locked"}.png")
    val unknownTexture = cobbleBadgesResource("textures/gui/badge_case/badge_slot_unknown.png")

    if (isUnlocked)
        // Starts 2 pixels higher with depth 2, so an unpushed face sits at y-2 over shadows at y
        // and y-1, while a pushed face lands at y.
        blit3D(
            matrixStack = guiGraphics.method_51448(),
            texture = badgeTexture,
            x = x,
            y = y - 2,
            width = width,
            height = height,
            isPushed = isPushed,
            darkness = darkness,
            alpha = opacity,
            depth = 2
        )
    else if (isHidden)
        blitk(
            matrixStack = guiGraphics.method_51448(),
            texture = unknownTexture,
            x = x,
            y = y,
            width = width,
            height = height,
            alpha = opacity,
            red = darkness,
            green = darkness,
            blue = darkness
        )
    else {
        // First silhouette layer: the full-size image in black at half opacity.
        blitk(
            matrixStack = guiGraphics.method_51448(),
            texture = badgeTexture,
            x = x,
            y = y,
            width = width,
            height = height,
            red = 0,
            green = 0,
            blue = 0,
            alpha = opacity / 2
        )

        // Second black layer, shifted down 2 pixels and 2 shorter, at full opacity. Its texture
        // size is given as the drawn size, so the whole image is fitted into the shorter area over
        // the half-opacity layer.
        blitk(
            matrixStack = guiGraphics.method_51448(),
            texture = badgeTexture,
            x = x,
            y = y + 2,
            width = width,
            height = height - 2,
            textureHeight = height - 2,
            textureWidth = width,
            red = 0,
            green = 0,
            blue = 0,
            alpha = opacity
        )
    }
}

/**
 * Draws the slot first so the badge is painted over it.
 */
fun renderBadgeWithSlot(
    guiGraphics: class_332,
    x: Double,
    y: Double,
    width: Int,
    height: Int,
    badgeData: PlayerCobbleBadgesData,
    badge: Badge,
    isHovered: Boolean,
    isPushed: Boolean,
    opacity: Float = 1f,
    darkness: Float = 1f
) {
    renderSlot(
        guiGraphics = guiGraphics,
        x = x,
        y = y,
        width = width,
        height = height,
        badgeData = badgeData,
        badge = badge,
        isHovered = isHovered,
        opacity = opacity,
        darkness = darkness
    )

    // Inset by 4 pixels on the left, right and top and by 6 at the bottom, e.g. a 32x32 slot gets
    // a 24x22 badge at (x+4, y+4).
    renderBadge(
        guiGraphics = guiGraphics,
        x = x + 4,
        y = y + 4,
        width = width - 8,
        height = height - 10,
        badgeData = badgeData,
        badge = badge,
        isPushed = isPushed,
        opacity = opacity,
        darkness = darkness
    )
}

/**
 * Builds and draws the hover tooltip for one badge: a title with a progress bar toward the next
 * tier, one row per requirement with its own bar and checkbox, and the effects of the current
 * tier.
 */
fun renderBadgeTooltip(
    guiGraphics: class_332,
    badge: Badge,
    player: class_746,
    mouseX: Int,
    mouseY: Int,
    screenWidth: Int,
    screenHeight: Int,
    partialTick: Float
) {
    val poseStack = guiGraphics.method_51448()

    val currentTier = player.cobbleBadgesData.getTier(badge)
    val nextTier = player.cobbleBadgesData.getNextTier(badge)
    // Secrecy comes from the badge itself or from the badge tier that matches the next tier. A
    // secret badge reports full progress and lists no criteria.
    val isSecret = if (badge.isSecret) true else badge.getBadgeTier(nextTier)?.isSecret ?: false

    // With no next tier, or when secret, the value is 1, so the bar under the title is drawn full.
    val progressPercentage = if (nextTier != null && !isSecret)
        ClientBadgesProgressManager.getCompletedPercentage(player, badge, nextTier)
    else 1f

    val badgeName = bold(badge.getDisplayName(player)).font(CobblemonResources.DEFAULT_LARGE)
    // Under the advanced tooltips option the title gains a colored percentage suffix, e.g.
    // progress 0.4567 shows " [45.67%]".
    if (class_310.method_1551().field_1690.field_1827) {
        badgeName.method_10852(text(" [${PERCENT_FORMAT.format(progressPercentage * 100)}%]").method_54663(class_124.field_1080.method_532()!!))
    }

    // Stays empty unless criteria are gathered. Each criterion line object is linked to its
    // progress from 0 to 1, which sizes that row's bar.
    var criteriaProgress = mapOf<class_2561, Float>();
    val criteriaLines = mutableListOf<class_5250>()
    // Criteria are only gathered when the next tier ranks above the current one.
    if (nextTier != null && nextTier.compareTo(currentTier) > 0 && !isSecret) {
        criteriaProgress = gatherCriteriaTooltip(criteriaLines, badge, nextTier, player)
    }

    val currentEffectsLines = mutableListOf<class_5250>()
    // Effects come from the badge tier matching the current tier. Each becomes a bullet, green
    // when active and red otherwise, followed by its bold description and, under advanced
    // tooltips, its effect holder id.
    val currentEffects = player.cobbleBadgesData.getEffectsFromBadgeTier(badge.getBadgeTier(currentTier))
    if (currentEffects.isNotEmpty()) {
        val currentEffectTitle = bold(cobbleBadgesTooltip("current_effects")).font(CobblemonResources.DEFAULT_LARGE)
        currentEffectsLines.add(currentEffectTitle)

        currentEffects.forEach {
            var point = text("●")
            point = if (it.isActive) point.green() else point.red()
            val effect = bold(it.effectHolder.instanceHolder.instance.displayText(it.value.getOrNull()))
                .font(CobblemonResources.DEFAULT_LARGE)
            if (class_310.method_1551().field_1690.field_1827) {
                effect.method_10852(text(" [${it.effectHolder.id}]").gray())
            }

            currentEffectsLines.add(point.method_10852(" ".white().method_10852(effect)))
        }
    }

    // Counts one row beyond the criteria lines, which covers the title row above them.
    val criteriaLength = criteriaLines.size + 1
    val currentEffectLength = currentEffectsLines.size

    val titleWidth = class_310.method_1551().field_1772.method_27525(badgeName)
    val lineHeight = class_310.method_1551().field_1772.field_2000

    // Width candidates are the title, the widest criterion plus room for the checkbox drawn left
    // of it, and the widest effect. getWidestLine already adds PADDING to each.
    val widthList = intArrayOf(
        titleWidth, criteriaLines.getWidestLine() + 14,
        currentEffectsLines.getWidestLine() + PADDING
    )

    // Never narrower than 100 pixels.
    val minWidth = maxOf(100, *widthList)
    // Each row takes lineHeight+PADDING, plus one more PADDING between the criteria and effects
    // when both exist. With lineHeight 9, three criteria lines (criteriaLength 4) and two effect
    // lines, this gives 3 + 6*12 + 3 = 78.
    val height =
        PADDING + (criteriaLength + currentEffectLength) * (PADDING + lineHeight) + if (criteriaLines.isNotEmpty() && currentEffectsLines.isNotEmpty()) PADDING else 0

    // The tooltip positioner picks the top-left corner from the mouse position, the screen size
    // and the box size.
    val coords: Vector2ic =
        class_8001.field_41687.method_47944(screenWidth, screenHeight, mouseX, mouseY, minWidth, height)
    val x = coords.x();
    val y = coords.y()

    // Pushed here and popped at the end of this function, so the z shift of 400 applies only to
    // the tooltip and draws it in front of the badge case.
    poseStack.method_22903()
    poseStack.method_22904(0.0, 0.0, 400.0)
    // Draw overall border
    renderRectangle(guiGraphics, x - PADDING, y - PADDING, minWidth + PADDING * 2, height + PADDING * 2, 0, 0xaa000000.toInt())

    // Draw Badge Title
    renderBackground(
        guiGraphics = guiGraphics,
        x = x,
        y = y,
        width = minWidth,
        height = height,
        z = 0
    )
    // Title centered across the box at its top edge.
    drawScaledText(
        context = guiGraphics,
        font = CobblemonResources.DEFAULT_LARGE,
        text = badgeName,
        x = x + minWidth / 2,
        y = y,
        centered = true,
        shadow = true
    )

    // Draw line
    guiGraphics.method_25294(x + PADDING, y + lineHeight + PADDING, x + PADDING + (minWidth - PADDING * 2), y + lineHeight + PADDING + 1, 0xFFFFFFFF.toInt())

    // Draw line progress
    guiGraphics.method_25294(
        x + PADDING,
        y + lineHeight + PADDING,
        (x + PADDING + (minWidth - PADDING * 2) * progressPercentage).toInt(),
        y + lineHeight + PADDING + 1,
        0xFF55FF55.toInt()
    )

    // First row starts below the title, the divider line and a double PADDING gap, e.g. y+18 with
    // lineHeight 9.
    val initY = y + PADDING + lineHeight + PADDING * 2
    // Each call to nextRowY() returns the next row's y, advancing by one line height plus PADDING,
    // so the call order below fixes the layout.
    val nextRowY = AdjustY(initY, PADDING + lineHeight)
    // Rows and bars span the box minus PADDING on both sides; a minWidth of 100 gives 94.
    val lineWidth = minWidth - 2 * PADDING

    // Draw criteria line
    if (criteriaLines.size > 1) {
        // Runs only when at least one criterion follows the header line. The header is centered on
        // lineWidth/2 rather than minWidth/2.
        drawScaledText(
            context = guiGraphics,
            font = CobblemonResources.DEFAULT_LARGE,
            text = criteriaLines.first().method_27661(),
            x = x + lineWidth / 2,
            y = nextRowY(),
            centered = true
        )

        // Lines absent from the progress map count as 0. A bar's filled share is its progress
        // times lineWidth, e.g. 0.4 of 94 fills 37 pixels.
        for (criterion in criteriaLines.drop(1)) {
            val criterionY = nextRowY()
            val criterionProgress = criteriaProgress[criterion] ?: 0f
            val criterionWriteLength = (lineWidth * criterionProgress).toInt()

            // Draw line background / progress
            renderRectangle(guiGraphics, x, criterionY, lineWidth, lineHeight + 1, 0, 0x40000000)
            // Drawn over the background bar from the same origin, so the green share grows from
            // the left.
            renderRectangle(guiGraphics, x, criterionY, criterionWriteLength, lineHeight + 1, 0, 0x8055FF55.toInt())

            // Draw checkbox border
            renderFrame(guiGraphics, x + PADDING - 1, criterionY + PADDING, 6, 6, 0, 0xffffffff.toInt())

            // Draw checkbox fill
            if (criterionProgress == 1f)
                // Only exact completion fills the box. A 2x2 frame has zero-length sides and
                // reduces to two 2-pixel rows, making a solid dot centered in the 6x6 border.
                renderFrame(guiGraphics, x + PADDING + 1, criterionY + PADDING + 2, 2, 2, 0, 0xffffffff.toInt())

            // Draw criterion translatable
            drawScaledText(
                context = guiGraphics,
                font = CobblemonResources.DEFAULT_LARGE,
                text = criterion.method_27661(),
                x = x + PADDING + 7,
                y = criterionY,
                centered = false,
                shadow = true
            )
        }
    }

    // Runs only when at least one effect follows the title line, and continues from wherever the
    // criteria rows left nextRowY.
    if (currentEffectsLines.size > 1) {
        // Matches the extra PADDING added to height when criteria are present.
        val paddingY = if (criteriaLines.isNotEmpty()) PADDING else 0
        drawScaledText(
            context = guiGraphics,
            font = CobblemonResources.DEFAULT_LARGE,
            text = currentEffectsLines.first(),
            x = x + lineWidth / 2,
            y = nextRowY() + paddingY,
            centered = true
        )

        for (currentEffect in currentEffectsLines.drop(1)) {
            val yPos = nextRowY() + paddingY

            drawScaledText(
                context = guiGraphics,
                font = CobblemonResources.DEFAULT_LARGE,
                text = currentEffect,
                x = x + PADDING,
                y = yPos,
                centered = false,
                shadow = true
            )
        }
    }
    // Restores the pose stack pushed before the z shift.
    poseStack.method_22909()
}

/**
 * Draws a panel grown by PADDING on each side. It puts a 1-pixel outline just outside each edge,
 * leaving the four corner pixels empty, then a translucent fill and an opaque frame along the
 * fill's own edge. Every color has its alpha scaled by opacity.
 */
fun renderBackground(
    guiGraphics: class_332,
    x: Int,
    y: Int,
    width: Int,
    height: Int,
    z: Int,
    opacity: Float = 1f
) {
    // E.g. a width of 100 at x becomes 106 starting at x-3.
    val actualX = x - PADDING
    val actualY = y - PADDING
    val actualWidth = width + PADDING * 2
    val actualHeight = height + PADDING * 2

    val outline = applyOpacity(0x9684FEFF.toInt(), opacity)
    val fill = applyOpacity(0xB46FDFE7.toInt(), opacity)
    val fill2 = applyOpacity(0xFF84FEFF.toInt(), opacity)

    renderHorizontalLine(guiGraphics, actualX, actualY - 1, actualWidth, z, outline)
    renderHorizontalLine(guiGraphics, actualX, actualY + actualHeight, actualWidth, z, outline)
    renderRectangle(guiGraphics, actualX, actualY, actualWidth, actualHeight, z, fill)
    renderVerticalLine(guiGraphics, actualX - 1, actualY, actualHeight, z, outline)
    renderVerticalLine(guiGraphics, actualX + actualWidth, actualY, actualHeight, z, outline)
    // Shifted down 1 because renderFrame draws its top line at y-1. This puts the frame's top on
    // actualY and its bottom on the last fill row.
    renderFrame(guiGraphics, actualX, actualY + 1, actualWidth, actualHeight, z, fill2)
}

/**
 * The helpers below pass both corners and z to the fill call. The far corner is exclusive, so a
 * line of length n covers n pixels and is one pixel thick.
 */
fun renderHorizontalLine(guiGraphics: class_332, x: Int, y: Int, length: Int, z: Int, color: Int) {
    guiGraphics.method_51737(x, y, x + length, y + 1, z, color)
}

fun renderRectangle(guiGraphics: class_332, x: Int, y: Int, width: Int, height: Int, z: Int, color: Int) {
    guiGraphics.method_51737(x, y, x + width, y + height, z, color)
}

fun renderVerticalLine(guiGraphics: class_332, x: Int, y: Int, length: Int, z: Int, color: Int) {
    guiGraphics.method_51737(x, y, x + 1, y + length, z, color)
}

fun renderFrame(guiGraphics: class_332, x: Int, y: Int, width: Int, height: Int, z: Int, color: Int) {
    renderHorizontalLine(guiGraphics, x, y - 1, width, z, color)
    // With height h, the top line sits at y-1 and the bottom at y+h-2, and the side lines cover
    // the h-2 rows between them.
    renderHorizontalLine(guiGraphics, x, y - 1 + height - 1, width, z, color)

    // Sides start at y and stop one row above the bottom line, so the corners are drawn only by
    // the horizontal lines.
    renderVerticalLine(guiGraphics, x, y, height - 2, z, color)
    renderVerticalLine(guiGraphics, x + width - 1, y, height - 2, z, color)
}

/**
 * Scales the alpha channel of an ARGB color by the given opacity.
 */
fun applyOpacity(color: Int, opacity: Float): Int {
    // Opacity outside 0..1 is clamped first, so the result never exceeds the original alpha.
    val clampedOpacity = opacity.coerceIn(0f, 1f)
    val alpha = (color ushr 24 and 0xFF)
    val red = (color ushr 16 and 0xFF)
    val green = (color ushr 8 and 0xFF)
    val blue = (color and 0xFF)
    // E.g. alpha 0x96 (150) at opacity 0.5 becomes 75, turning 0x9684FEFF into 0x4B84FEFF while
    // RGB stays unchanged.
    val newAlpha = (alpha * clampedOpacity).toInt().coerceIn(0, 255)
    return (newAlpha shl 24) or (red shl 16) or (green shl 8) or blue
}

/**
 * Widest rendered text width in the list plus PADDING, or 0 for an empty list.
 */
private fun List<class_2561>.getWidestLine() = maxOfOrNull { class_310.method_1551().field_1772.method_27525(it) + PADDING } ?: 0

/**
 * Fills criteriaLines with a header naming the tier, then one line per point type required and one
 * per other criterion. It returns each added line's progress keyed by that line object. When the
 * badge or tier is hidden, unmet entries and the tier name are masked as "? ? ?".
 */
private fun gatherCriteriaTooltip(
    criteriaLines: MutableList<class_5250>,
    badge: Badge,
    tier: Tier,
    player: class_746
): MutableMap<class_2561, Float> {
    val criteriaProgress = mutableMapOf<class_2561, Float>()
    val hidden = if (badge.isHidden) true else badge.getBadgeTier(tier)?.isHidden == true
    val lineText = bold(cobbleBadgesTooltip("next_tier")).font(CobblemonResources.DEFAULT_LARGE)
    lineText.method_27693(" - ")

    // A color of -1 sets every bit, i.e. opaque white.
    val name = (if (hidden) text("? ? ?") else tier.name.method_27661()).method_54663(-1)
    lineText.method_10852(name)
    criteriaLines.add(lineText)

    // If the tier lookup returns nothing, no criteria follow and only the header is added.
    val criteria = badge.getBadgeTier(tier)?.acquiredBy ?: mapOf()
    val pointsCriteria = criteria.filter { it.value.comp_1924() is PointsOwnedCriterion }.mapValues { (_, c) -> c.comp_1924() as PointsOwnedCriterion }
    val otherCriteria = criteria.filter { it.value.comp_1924() !is PointsOwnedCriterion }
    // Requirements from all points-owned criteria are summed per point id, so criteria asking 10
    // and 5 of the same points show one line needing 15.
    val totalPointsRequired = pointsCriteria.values.flatMap { it.pointsRequired.entries }
        .groupBy(
            { it.key },
            { it.value }
        )
        .mapValues { (_, values) -> values.sum() }
    // Keeps which criteria asked how much of each point id, for the advanced suffix, e.g. " [a:
    // 10] [b: 5]".
    val pointsCriteriaMap = pointsCriteria
        .flatMap { (k, v) -> v.pointsRequired.map { it.key to (k to it.value) } }
        .groupBy({ (pointId, _) -> pointId }, { (_, criterionPair) -> criterionPair })

    totalPointsRequired.forEach { (pointId, pointsRequired) ->
        val point = Points.getById(pointId)
        // Falls back to the raw id text when no points entry is registered for it.
        val pointLineText = point?.name?.method_27661() ?: text(pointId.toString())
        val playerPoints = player.cobbleBadgesData.points.getInt(pointId)
        // Capped at 1, e.g. 6 of 15 gives 0.4 and 20 of 15 gives 1.
        val criterionProgress = (playerPoints.toFloat() / pointsRequired).coerceIn(0f, 1f)
        val completed = criterionProgress == 1f
        pointLineText.method_27693(" Points ")
        val progressText = text("[$playerPoints/$pointsRequired]").method_54663(-1)
        // The count is set to non-bold so it stays plain inside the bold line it is appended to.
        progressText.method_10862(progressText.method_10866().method_10982(false))
        pointLineText.method_10852(progressText)

        // A hidden tier masks unmet point lines but shows met ones in full.
        val finalLineText = if (hidden && !completed) text("? ? ?") else pointLineText
        bold(finalLineText).font(CobblemonResources.DEFAULT_LARGE)

        if (class_310.method_1551().field_1690.field_1827) {
            val contributingCriteria = pointsCriteriaMap[pointId] ?: listOf()
            contributingCriteria.forEach { c ->
                val criterionText = if (hidden) "? ? ?" else "${c.first}: ${c.second}"
                finalLineText.method_10852(text(" [$criterionText]").method_54663(class_124.field_1080.method_532()!!))
            }
        }

        criteriaLines.add(finalLineText)
        // Keyed by the line object just added, which is what the draw loop looks up. Lines that
        // compare equal would share one entry.
        criteriaProgress[criteriaLines.last()] = criterionProgress
    }

    // Other criteria only report done or not done from the client progress manager, so their bars
    // are either empty or full.
    otherCriteria.forEach { (criterionName, _) ->
        val criterionProgress = ClientBadgesProgressManager.getCriterionProgress(badge, tier, criterionName)
        val criteriaText = if (hidden && !criterionProgress) text("? ? ?") else cobbleBadgesCriterion(criterionName)
        val finalCriteriaText = bold(criteriaText).font(CobblemonResources.DEFAULT_LARGE)

        if (class_310.method_1551().field_1690.field_1827) {
            // The suffix shows the raw criterion name unless the line is masked.
            finalCriteriaText.method_10852(text(" [${if (hidden && !criterionProgress) "? ? ?" else criterionName}]").method_54663(
                class_124.field_1080.method_532()!!))
        }

        criteriaLines.add(finalCriteriaText)

        criteriaProgress[criteriaLines.last()] = if (criterionProgress) 1f else 0f
    }

    return criteriaProgress
}

/**
 * Cubic ease-in-out: slow at both ends and exactly 0.5 at the midpoint, e.g. 0.25 gives 0.0625 and
 * 0.75 gives 0.9375. The input is not clamped.
 */
fun easeInOutCubic(progress: Double): Double {
    return if (progress < 0.5) {
        4 * progress * progress * progress
    } else {
        1 - (-2 * progress + 2).let { it * it * it } / 2
    }
}

/**
 * Cubic ease-out: fast at the start and slowing to the end, mapping 0 to 0 and 1 to 1, e.g. 0.5
 * gives 0.875.
 */
fun easeOutCubic(progress: Double): Double = 1 - (1 - progress).let { it * it * it }
