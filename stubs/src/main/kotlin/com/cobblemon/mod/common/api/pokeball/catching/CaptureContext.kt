// Stand-in for Cobblemon com.cobblemon.mod.common.api.pokeball.catching.CaptureContext: the result of one capture calculation.
package com.cobblemon.mod.common.api.pokeball.catching

data class CaptureContext(val numberOfShakes: Int, val isSuccessfulCapture: Boolean)
