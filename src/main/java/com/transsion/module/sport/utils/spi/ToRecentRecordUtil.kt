/*
 * Provides entry points into the sport screens from elsewhere in the app. It starts a plan workout
 * once permissions are handled, opens the record list, and opens a single record's detail screen
 * chosen by where the record came from.
 */
package com.transsion.module.sport.utils.spi

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.transsion.common.utils.LogUtil
import com.transsion.module.sport.utils.PermissionProcess
import com.transsion.module.sport.view.SportMotionRecordListActivity
import com.transsion.module.sport.view.SportRunningDetailActivity
import com.transsion.module.sport.view.SportRunningRecordActivity
import com.transsion.module.sport.view.SportWatchDetailActivity
import com.transsion.spi.sport.ISportTodayDistSpi
import com.transsion.spi.sport.ToSportActivitySpi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ToRecentRecordUtil : ToSportActivitySpi {

    override fun startSport(activity: FragmentActivity, motionType: Int) {
        // Main.immediate skips the redispatch when the caller is already on the main thread. The
        // job is tied to the activity's lifecycle, so it is cancelled if the activity is
        // destroyed.
        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
            LogUtil.debug("startSport")
            PermissionProcess.Factory.getOrAddInstance(
                activity.supportFragmentManager,
                "sportPlan"
            ).apply {
                // pendingLaunch and sportType are both assigned before processPermissions is
                // called, so they are in place when the permission handling runs.
                pendingLaunch = {
                    LogUtil.debug("from plan startSport motionType = $motionType")
                    SportRunningRecordActivity.launch(
                        activity,
                        motionType,
                        null,
                        source = SportRunningRecordActivity.Companion.Source.SPORT_PLAN
                    )
                }
                sportType = motionType
                processPermissions()
            }
        }
    }

    override fun toRecentRecord(context: Context) {
        val intent = Intent(context, SportMotionRecordListActivity::class.java)
        // A context that is not an Activity, such as an application or service context, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    override fun toRecordDetail(context: Context, entity: ISportTodayDistSpi.SportCommonEntity) {
        // Phone records open the running detail screen, keyed by start time and type. Watch and
        // extra records both open the watch detail screen, which receives the whole entity as an
        // extra.
        if (entity.source == ISportTodayDistSpi.SportSource.MOBILE) {
            SportRunningDetailActivity.start(
                context,
                entity.startTime,
                false,
                entity.type,
            )
        } else {
            context.startActivity(Intent(context, SportWatchDetailActivity::class.java).apply {
                putExtra("KEY_WACTH", entity)
            })
        }
    }

}
