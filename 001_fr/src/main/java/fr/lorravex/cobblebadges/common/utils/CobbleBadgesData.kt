/*
 * Declares an empty singleton object that holds no state or members.
 */
package fr.lorravex.cobblebadges.common.utils

object CobbleBadgesData
