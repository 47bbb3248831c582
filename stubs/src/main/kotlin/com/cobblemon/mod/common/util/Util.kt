// Stand-in for Cobblemon com.cobblemon.mod.common.util helpers: server(), asTranslated, asResource, identifier buffers, permission(...), isInventoryKeyPressed.
package com.cobblemon.mod.common.util

import com.cobblemon.mod.common.api.permission.Permission
import com.mojang.brigadier.builder.ArgumentBuilder
import io.netty.buffer.ByteBuf
import net.minecraft.class_2168
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_5250
import net.minecraft.server.MinecraftServer

/** Set by CobblemonFabric from Fabric's SERVER_STARTING / SERVER_STOPPED. */
internal var runningServer: MinecraftServer? = null

fun server(): MinecraftServer? = runningServer

fun String.asTranslated(vararg data: Any): class_5250 = class_2561.method_43469(this, *data)

fun String.asResource(): class_2960 = class_2960.method_60654(this)

fun ByteBuf.readIdentifier(): class_2960 = class_2960.field_48267.decode(this)

fun ByteBuf.writeIdentifier(identifier: class_2960) = class_2960.field_48267.encode(this, identifier)

/**
 * Checks only the vanilla op level, while Cobblemon routes this through its replaceable permission
 * validator.
 */
fun <T : ArgumentBuilder<class_2168, T>> T.permission(permission: Permission): T =
    requires { it.hasPermissionLevel(permission.level.numericalValue) }

fun isInventoryKeyPressed(client: class_310?, keyCode: Int, scanCode: Int): Boolean =
    client?.field_1690?.inventoryKey?.method_1417(keyCode, scanCode) == true
