/*
 * Orders badges by the string form of their names, using case-sensitive natural String ordering.
 */
package fr.lorravex.cobblebadges.common.client.gui.screen

import fr.lorravex.cobblebadges.common.api.badge.Badge

class BadgeNameComparator : Comparator<Badge> {
    override fun compare(
        a: Badge,
        b: Badge
    ) = compareValues(a.name.string, b.name.string)
}
