/*
 * Text helpers: withColor turns a string into a colored literal component, and prepend adds the
 * receiver onto the argument so the argument comes first.
 */
package fr.lorravex.cobblebadges.common.utils.extensions

import com.cobblemon.mod.common.api.text.add
import net.minecraft.class_2561
import net.minecraft.class_5250

fun String.withColor(color: Int): class_5250 = class_2561.method_43470(this).method_54663(color)
fun class_5250.prepend(component: class_5250) = component.add(this)
