/*
 * Supplies the badminton sport codes, empty-state icon and title consumed by
 * SportBaseWatchHomeFragment.
 */
package com.transsion.module.sport.view

import com.transsion.module.sport.R

class SportBadmintonFragment : SportBaseWatchHomeFragment() {
    override val sportType: Int
        get() = 32

    /**
     * Resolved by name at runtime; getIdentifier returns 0 when no such mipmap exists.
     */
    override val emptyIconRes: Int
        get() = resources.getIdentifier("sport_bg_badminton_empty", "mipmap", requireContext().packageName)
    override val watchSportType: Int
        get() = 4
    override val deviceName: String
        get() = getString(R.string.sport_badminton)
}
