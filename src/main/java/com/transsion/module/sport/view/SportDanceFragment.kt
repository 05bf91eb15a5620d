/*
 * Supplies the dance sport codes, empty-state icon and title read by SportBaseWatchHomeFragment.
 */
package com.transsion.module.sport.view

import com.transsion.module.sport.R

class SportDanceFragment : SportBaseWatchHomeFragment() {
    override val sportType: Int
        get() = 1024

    /**
     * Looked up by name at runtime; a missing mipmap yields id 0.
     */
    override val emptyIconRes: Int
        get() = resources.getIdentifier("sport_bg_dance_empty", "mipmap", requireContext().packageName)
    override val watchSportType: Int
        get() = 14
    override val deviceName: String
        get() = getString(R.string.sport_dance)
}
