/*
 * Supplies the football sport codes, empty-state icon and title read by
 * SportBaseWatchHomeFragment.
 */
package com.transsion.module.sport.view

import com.transsion.module.sport.R

class SportFootballFragment : SportBaseWatchHomeFragment() {

    override val sportType: Int
        get() = 1

    /**
     * Resolved by name at runtime; getIdentifier returns 0 when the mipmap is absent.
     */
    override val emptyIconRes: Int
        get() = resources.getIdentifier("sport_football_not_connect", "mipmap", requireContext().packageName)
    override val watchSportType: Int
        get() = 6
    override val deviceName: String
        get() = getString(R.string.sport_football)
}
