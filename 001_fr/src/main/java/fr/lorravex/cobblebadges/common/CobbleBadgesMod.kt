/*
 * Holds the shared mod ID; init is an empty hook.
 */
package fr.lorravex.cobblebadges.common

object CobbleBadgesMod {

    const val MOD_ID = "cobblebadges"

    fun init() {}
}
