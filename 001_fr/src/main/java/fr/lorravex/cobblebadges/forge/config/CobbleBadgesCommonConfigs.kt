/*
 * Declares common config values: a toggle for whether killing wild Pokémon raises type-badge kill
 * counts, and the kill totals required for normal, great, ultra and master type badges. Each field
 * is a ConfigValue handle, so callers read the current setting through it.
 */
package fr.lorravex.cobblebadges.forge.config

import net.minecraftforge.common.ForgeConfigSpec

object CobbleBadgesCommonConfigs {

    private val BUILDER = ForgeConfigSpec.Builder()

    var DOES_KILL_COUNT_INCREASE: ForgeConfigSpec.ConfigValue<Boolean>
    var KILL_COUNT_NORMAL: ForgeConfigSpec.ConfigValue<Int>
    var KILL_COUNT_GREAT: ForgeConfigSpec.ConfigValue<Int>
    var KILL_COUNT_ULTRA: ForgeConfigSpec.ConfigValue<Int>
    var KILL_COUNT_MASTER: ForgeConfigSpec.ConfigValue<Int>

    var SPEC: ForgeConfigSpec

    init {
        // All five values below are defined between this push and the matching pop, so they sit
        // under this one section.
        BUILDER.push("Common Configs for CobbleBadges")

        DOES_KILL_COUNT_INCREASE = BUILDER
            .comment("Does kill count for type badges increase when killing wild pokemons")
            .define("Does Kill Count Increase", true)

        KILL_COUNT_NORMAL = BUILDER
            .comment("Number of kills to obtain normal type badges (! Must be lower than Great !)")
            .define("Kill Count Normal", 100)

        KILL_COUNT_GREAT = BUILDER
            .comment("Number of kills to obtain great type badges (! Must be higher than Normal & lower than Ultra !)")
            .define("Kill Count Great", 250)

        KILL_COUNT_ULTRA = BUILDER
            .comment("Number of kills to obtain ultra type badges (! Must be higher than Great & lower than Master !)")
            .define("Kill Count Ultra", 500)

        KILL_COUNT_MASTER = BUILDER
            .comment("Number of kills to obtain master type badges (! Must be higher than Ultra !)")
            .define("Kill Count Master", 1000)

        BUILDER.pop()
        // build() runs after every define call, so SPEC contains all five values.
        SPEC = BUILDER.build()
    }

}
