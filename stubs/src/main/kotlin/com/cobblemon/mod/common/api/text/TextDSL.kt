// Stand-in for Cobblemon com.cobblemon.mod.common.api.text helpers: text(), add, bold, colours and font; style helpers change the text in place and return it.
package com.cobblemon.mod.common.api.text

import net.minecraft.class_124
import net.minecraft.class_2561
import net.minecraft.class_2583
import net.minecraft.class_2960
import net.minecraft.class_5250

fun text(text: String): class_5250 = class_2561.method_43470(text)

@JvmName("stringText")
fun String.text(): class_5250 = text(this)

fun class_5250.add(other: class_2561): class_5250 = method_10852(other)

private fun class_5250.restyle(change: (class_2583) -> class_2583) = method_10862(change(method_10866()))

fun class_5250.bold(): class_5250 = restyle { it.method_10982(true) }

@JvmName("boldText")
fun bold(text: class_5250): class_5250 = text.bold()

fun class_5250.font(font: class_2960): class_5250 = restyle { it.withFont(font) }

fun class_5250.red(): class_5250 = method_27692(class_124.RED)

fun class_5250.green(): class_5250 = method_27692(class_124.GREEN)

fun class_5250.gray(): class_5250 = method_27692(class_124.field_1080)

fun String.white(): class_5250 = text().method_27692(class_124.WHITE)
