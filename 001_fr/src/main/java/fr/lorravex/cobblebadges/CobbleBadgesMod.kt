package fr.lorravex.cobblebadges

object CobbleBadgesMod {
    /**
     * Compile-time constant, so callers inline its value.
     */
    const val MOD_ID = "cobblebadges"

    /**
     * Empty body: calling it has no effect.
     */
    fun init() {
    }
}
