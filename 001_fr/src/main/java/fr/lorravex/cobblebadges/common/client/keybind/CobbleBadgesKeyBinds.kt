/*
 * Holds the mod's key bindings: queue adds each one to a list, register hands that list to a
 * platform registrar, and a client-tick subscription made in init calls onTick on every queued
 * binding.
 */
package fr.lorravex.cobblebadges.common.client.keybind

import com.cobblemon.mod.common.platform.events.PlatformEvents

import fr.lorravex.cobblebadges.common.client.keybind.keybinds.BadgeCaseBinding

import net.minecraft.class_304

object CobbleBadgesKeyBinds {
    private val keyBinds: MutableList<CobbleBadgesKeyBinding> = mutableListOf()

    init {
        PlatformEvents.CLIENT_TICK_POST.subscribe { onTick() }
    }

    val BADGE_CASE: class_304 = this.queue(BadgeCaseBinding)
    
    fun register(registrar: (class_304) -> Unit) = this.keyBinds.forEach(registrar)

    private fun onTick() = this.keyBinds.forEach(CobbleBadgesKeyBinding::onTick)

    private fun queue(keyBinding: CobbleBadgesKeyBinding): class_304 {
        keyBinds.add(keyBinding)
        return keyBinding
    }
}
