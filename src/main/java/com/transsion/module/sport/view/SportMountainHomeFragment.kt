/*
 * Configures the shared watch home fragment for mountain sport, supplying its type codes and
 * display name, and an empty-state image found by resource name at run time.
 */
package com.transsion.module.sport.view

import com.transsion.module.sport.R

class SportMountainHomeFragment : SportBaseWatchHomeFragment() {
    override val sportType: Int
        get() = 2

    override val emptyIconRes: Int
        get() {
        return resources.getIdentifier(
            "sport_bg_mountain_empty", "mipmap", requireContext().packageName
        )
    }

    override val watchSportType: Int
        get() = 8

    override val deviceName: String
        get() = getString(R.string.sport_mountain)
}
