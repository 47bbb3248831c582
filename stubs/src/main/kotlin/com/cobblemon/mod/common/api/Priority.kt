// Stand-in for Cobblemon com.cobblemon.mod.common.api.Priority: subscription order, HIGHEST handled first.
package com.cobblemon.mod.common.api

enum class Priority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
