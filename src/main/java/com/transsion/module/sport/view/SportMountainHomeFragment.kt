package com.transsion.module.sport.view

import com.transsion.module.sport.R

/**
 * Mountain variant of the watch home page. Its type codes 2 and 8 are passed to the base class
 * unchanged.
 */
class SportMountainHomeFragment : SportBaseWatchHomeFragment() {
    override fun getSportType(): Int = 2

    override fun getEmptyIconRes(): Int {
        // getIdentifier returns 0 when no such mipmap exists in this package.
        return resources.getIdentifier(
            "sport_bg_mountain_empty", "mipmap", requireContext().packageName
        )
    }

    override fun getWatchSportType(): Int = 8

    override fun getDeviceName(): String = getString(R.string.sport_mountain)
}
