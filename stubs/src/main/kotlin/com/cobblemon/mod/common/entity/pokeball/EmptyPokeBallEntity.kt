// Stand-in for Cobblemon com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity: the thrown ball (only passed along by the capture events).
package com.cobblemon.mod.common.entity.pokeball

class EmptyPokeBallEntity
