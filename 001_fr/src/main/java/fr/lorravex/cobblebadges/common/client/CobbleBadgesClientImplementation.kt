package fr.lorravex.cobblebadges.common.client

/**
 * Interface defining the implementation of the CobbleBadges client mod for a specific modloader.
 */
interface CobbleBadgesClientImplementation {

}
