package fr.lorravex.cobblebadges.common.utils

import com.cobblemon.mod.common.util.asTranslated
import fr.lorravex.cobblebadges.common.api.effect.effects.AttributeModifierBadgeEffect

import net.minecraft.class_1322
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_5134
import net.minecraft.class_5250
import net.minecraft.class_9285

/**
 * Creates a resource location with the CobbleBadges namespace.
 *
 * @param path the path of the resource
 */
fun cobbleBadgesResource(path: String): class_2960 {
    return class_2960.method_60655("cobblebadges", path)
}

/**
 * Creates a translatable component for the given key and name, using Cobblemon's
 * translation system.
 *
 * @param key the key prefix of the translation
 * @param name the name of the translation
 * @param objects additional objects to insert into the translation
 */
fun cobbleBadgesLang(key: String, name: String, vararg objects: Any): class_5250 =
    "$key.cobblebadges.$name".asTranslated(*objects)

fun cobbleBadgesAttribute(name: String, vararg objects: Any): class_5250 =
    cobbleBadgesLang("attribute", name, *objects)

fun cobbleBadgesChat(name: String, vararg objects: Any): class_5250 =
    cobbleBadgesLang("chat.type", name, *objects)

fun cobbleBadgesCommand(name: String, vararg objects: Any): class_5250 =
    cobbleBadgesLang("commands", name, *objects)

/**
 * Returns a translated category name.
 */
fun cobbleBadgesCategory(id: class_2960): class_5250 =
    "badge_category.${id.method_12836()}.${id.method_12832()}".asTranslated()

fun cobbleBadgesBadgeEffect(name: String, vararg objects: Any): class_5250 =
    cobbleBadgesLang("badge_effect", name, *objects)

fun cobbleBadgesTooltip(name: String, vararg objects: Any): class_5250 =
    cobbleBadgesLang("tooltip", name, *objects)

fun cobbleBadgesCriterion(name: String, vararg objects: Any): class_5250 =
    cobbleBadgesLang("criterion", name, *objects)


/**
 * Builds the tooltip line for an attribute modifier, using [value] or the instance's maximum value.
 */
fun getAttributeTooltipComponent(
    instance: AttributeModifierBadgeEffect.Instance,
    value: Double?
): class_2561 {
    val attribute = instance.attribute
    // With no explicit value, the instance's maximum value is shown.
    var amount = value ?: instance.maxValue()
    val operation = instance.modifier.operation

    // These two operations hold fractions, so they are shown as percentages: 0.15 becomes 15.
    if (operation == class_1322.class_1323.field_6330 || operation == class_1322.class_1323.field_6331) {
        amount *= 100.0
    } else if (attribute.method_55838(class_5134.field_23718)) {
        amount *= 10.0
    }
    // Negative amounts use the "take" key with the magnitude, so -2.0 shows as 2 rather than a
    // double sign; the flag to method_60494 picks the colour for the sign.
    return if (amount >= 0.0) {
        "attribute.modifier.plus.${operation.method_56082()}".asTranslated(
            class_9285.field_49329.format(amount),
            attribute.comp_349().method_26830().asTranslated()
        ).method_27692(attribute.comp_349().method_60494(true))
    } else "attribute.modifier.take.${operation.method_56082()}".asTranslated(
        class_9285.field_49329.format(-amount),
        attribute.comp_349().method_26830().asTranslated()
    ).method_27692(attribute.comp_349().method_60494(false))


}
