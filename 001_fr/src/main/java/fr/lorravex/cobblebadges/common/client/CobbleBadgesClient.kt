/*
 * Client-side singleton whose init takes a modloader-specific CobbleBadgesClientImplementation;
 * its body does nothing.
 */
package fr.lorravex.cobblebadges.common.client

object CobbleBadgesClient {

    fun init(implementation: CobbleBadgesClientImplementation) {

    }
}
