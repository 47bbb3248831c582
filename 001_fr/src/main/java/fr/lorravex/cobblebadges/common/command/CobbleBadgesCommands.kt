/*
 * Registers the mod's commands by handing the dispatcher alone to CobbleBadgesCommand.register.
 */
package fr.lorravex.cobblebadges.common.command

import com.mojang.brigadier.CommandDispatcher
import net.minecraft.class_2168
import net.minecraft.class_2170
import net.minecraft.class_7157

object CobbleBadgesCommands {

    fun register(
        dispatcher: CommandDispatcher<class_2168>,
        buildContext: class_7157,
        commandSelection: class_2170.class_5364
    ) {
        CobbleBadgesCommand.register(dispatcher)
    }

}
