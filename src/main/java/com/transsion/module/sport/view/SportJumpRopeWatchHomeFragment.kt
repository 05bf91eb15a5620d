/*
 * Watch home screen for jump rope, built on SportBaseWatchHomeFragment. It supplies sport type 8,
 * watch sport type 3, an empty icon and a localized device name.
 */
package com.transsion.module.sport.view

import com.transsion.module.sport.R

class SportJumpRopeWatchHomeFragment:SportBaseWatchHomeFragment() {
    override val sportType: Int
        get() {
        return 8
    }

    override val emptyIconRes: Int
        get() = resources.getIdentifier(
            "sport_bg_rope_empty",
            "mipmap",
            requireContext().packageName
        )


    override val watchSportType: Int
        get() {
        return 3
    }

    override val deviceName: String
        get() {
        return getString(R.string.sport_jumprose)
    }

}
