package com.transsion.module.sport.utils

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.transsion.common.db.entity.WatchSportListEntity
import com.transsion.module.sport.R
import com.transsion.module.sport.view.SportWatchShareActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Names and icons of the sport types: 0 walk, 1 run, 2 cycling, 3 rope, 4 badminton,
 * 5 basketball, 6 football, 7 swim, 8 mountain, 10 indoor cycling, 11 elliptical, 12 yoga,
 * 13 cricket, 14 dance, 15 strength, 16 indoor run. Unknown types get the running ones.
 */
object SportResUtil {

    class SportRes(val type: Int, val strRes: Int)

    private val nameRes = mapOf(
        0 to R.string.sport_Walk,
        1 to R.string.sport_outdoor_running,
        2 to R.string.sport_outdoor_cycling,
        3 to R.string.sport_jumprose,
        4 to R.string.sport_badminton,
        5 to R.string.sport_baskedball,
        6 to R.string.sport_football,
        7 to R.string.sport_swim,
        8 to R.string.sport_mountain,
        10 to R.string.sport_indoor_cycling,
        11 to R.string.sport_elliptical,
        12 to R.string.sport_yoga,
        13 to R.string.sport_cricket_type,
        14 to R.string.sport_dance,
        15 to R.string.sport_strength_training,
        16 to R.string.sport_indoor_running
    )

    val resList: StateFlow<List<SportRes>> =
        MutableStateFlow(nameRes.map { (type, res) -> SportRes(type, res) })

    // Sports with a position track: outdoor walk, run, cycling and mountain
    private val locationSports = setOf(0, 1, 2, 8)

    private val indoorSports = setOf(10, 11, 16)

    @JvmStatic
    fun getNameRes(type: Int): Int = nameRes[type] ?: R.string.sport_outdoor_running

    /** The name spoken by the voice prompts. */
    @JvmStatic
    fun getSportNameRes(type: Int): Int = when (type) {
        0 -> R.string.sport_walk
        1 -> R.string.sport_run
        2 -> R.string.sport_ridding
        else -> getNameRes(type)
    }

    @JvmStatic
    fun getIconRes(type: Int): Int = when (type) {
        0 -> R.drawable.sport_ic_walk
        2 -> R.drawable.sport_ic_outdoor_cylcing
        3 -> R.mipmap.sport_ic_rope
        4 -> R.mipmap.sport_ic_badminton
        5 -> R.mipmap.sport_ic_basket
        6 -> R.drawable.sport_ic_ball
        7 -> R.mipmap.sport_ic_swim
        8 -> R.mipmap.sport_ic_montain
        10 -> R.drawable.sport_ic_cycling
        11 -> R.drawable.sport_ic_elliptical
        12 -> R.drawable.sport_ic_yoga_
        13 -> R.drawable.sport_ic_cricket
        14 -> R.drawable.sport_ic_dance_
        15 -> R.drawable.sport_ic_strength
        16 -> R.drawable.sport_ic_indoor_running
        else -> R.drawable.sport_ic_run
    }

    /** Walk, run and cycling have no share icon of their own and share their list icon. */
    @JvmStatic
    fun getShareIconRes(type: Int): Int = when (type) {
        3 -> R.drawable.sport_ic_rope_share
        4 -> R.drawable.sport_ic_badm_share
        5 -> R.drawable.sport_ic_bask_share
        6 -> R.drawable.sport_ic_ball_share
        7 -> R.drawable.sport_ic_swim_share
        8 -> R.drawable.sport_ic_montain_share
        10 -> R.drawable.sport_ic_indoor_cycling_share
        11 -> R.drawable.sport_ic_elliptica_share
        12 -> R.drawable.sport_ic_yoga_share
        13 -> R.drawable.sport_ic_cricket_share
        14 -> R.drawable.sport_ic_dance_share
        15 -> R.drawable.sport_ic_strength_share
        16 -> R.drawable.sport_ic_indoor_running_share
        else -> getIconRes(type)
    }

    @JvmStatic
    fun isLocationSport(type: Int): Boolean = type in locationSports

    @JvmStatic
    fun isIndoorSport(type: Int): Boolean = type in indoorSports

    /** Cycling is shown as speed (km/h), the other sports as pace. */
    @JvmStatic
    fun formatSpeedOrPaceLabel(context: Context, motionType: Int): String =
        context.getString(if (motionType == 2) R.string.sport_speed else R.string.sport_pace)

    /** Opens the share preview of a watch workout. */
    @JvmStatic
    fun handleShare(fragment: Fragment, selectedIndex: Int, entity: WatchSportListEntity) {
        fragment.startActivity(
            Intent(fragment.requireContext(), SportWatchShareActivity::class.java).putExtra("data", entity)
        )
    }
}
