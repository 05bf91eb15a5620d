/*
 * Adapts a single target object to six listener interfaces. Each override casts target to the type
 * its handler needs and passes the event on. Completable subscription reports a stored error or
 * completes. Tab selection sends an analytics bundle, animates the tab icon and switches the page.
 * The remaining overrides open the about screen, forward success values to a function, and update
 * a watch connection or device.
 */
package unnamed

import android.view.animation.PathInterpolator
import app.text.TextLogHelper
import athena.AthenaConfig
import app.ble4.IndexListener
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.tasks.OnSuccessListener
import com.transsion.baselib.utils.BaseLibConfig
import com.caltenex.ble.conn.callback.CRPTempUnitCallback
import com.transsion.common.utils.LogUtil
import com.transsion.devices.watchcrp.CrpWatchConnection
import com.transsion.healthlife.view.MainActivity
import com.transsion.healthlife.view.MainAnimatorListener
import com.transsion.module.health.R
import com.transsion.module.health.view.activity.BloodOxygenAboutActivity
import com.transsion.module.health.view.activity.BloodOxygenDataActivity
import com.transsion.watchute.UteWatchDevice
import com.transsion.widgetslib.widget.FootOperationBar
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import java.util.concurrent.atomic.AtomicReference
import com.zaidothman.tecnowatch2.R as AppR

/**
 * A callback shared by several call sites: [kind] picks which handler runs,
 * and [target] is the object that handler works on.
 */
class TaggedDispatcher(
    val target: Any?,
    val kind: Int,
) : CompletableOnSubscribe,
    CRPTempUnitCallback,
    OnSuccessListener<Any?>,
    FootOperationBar.OnTabSelectedListener,
    Toolbar.OnMenuItemClickListener,
    IndexListener {
    /**
     * The AtomicReference is read once, at subscription. An error stored later does not reach this
     * emitter, and a null value means completion.
     */
    override fun subscribe(emitter: CompletableEmitter) {
        val error = (target as AtomicReference<Throwable?>).get()
        if (error != null) {
            emitter.onError(error)
        } else {
            emitter.onComplete()
        }
    }
    /**
     * target must be a MainActivity. Indices 0 to 3 map to health, sport, device and my, and any
     * other index sends an empty type string.
     */
    override fun selectTab(index: Int) {
        val a = target as MainActivity
        LogUtil.info("replace fragment to $index")
        val bundle = Bundle()
        bundle.putString(
            "type",
            when (index) {
                0 -> "health"
                1 -> "sport"
                2 -> "device"
                3 -> "my"
                else -> ""
            }
        )
        BaseLibConfig.logInfo("health_tab_open" + "sendAthenaData:")
        val trackingId = AthenaConfig.appId
        // The analytics bundle is sent only when an app id is set, and the id is converted with
        // toInt before use.
        if (trackingId != null) {
            TextLogHelper.sendBundleMessage("health_tab_open", trackingId.toInt(), bundle)
        }
        val footer: View = a.binding.viewTop
        // Animates the selected tab's icon; any failure is ignored.
        runCatching {
            val childAt = footer.findViewById<LinearLayout>(AppR.id.os_foot_opt_bar_container).getChildAt(index)
            val icon = (childAt as RelativeLayout).findViewById<ImageView>(AppR.id.os_foot_opt_bar_item_icon)
            icon.animate().translationY(10.0f).setDuration(100L).setInterpolator(PathInterpolator(0.33f, 0.66f))
                .setListener(MainAnimatorListener(a, icon)).start()
        }
        // The selected index is recorded before the pager switches. Passing false makes the switch
        // jump without a smooth scroll.
        a.mCurrentItemId = index
        a.binding.viewBottom.setCurrentItem(index, false)
    }
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val a = target as BloodOxygenDataActivity
        // target must be a BloodOxygenDataActivity. Every item returns true, so other menu items
        // are also reported as handled.
        if (item.itemId == R.id.action_information) {
            val intent = Intent(a, BloodOxygenAboutActivity::class.java)
            intent.putExtra("ISSHOWADDDEVICE", false)
            a.startActivity(intent)
        }
        return true
    }
    override fun onSuccess(value: Any?) {
        // target must be a one-argument function. The success value, which may be null, is passed
        // to it unchanged.
        val a = target as (Any?) -> Unit
        a(value)
    }
    override fun onTempUnitChange(unit: Int) {
        val a = target as CrpWatchConnection
        // The raw unit code from the callback is stored as is and logged at error level.
        a.currentTemperatureFormat = unit
        LogUtil.e("currentTemperatureFormat = $unit")
    }
    override fun onIndexChanged(index: Int) {
        // The nullable cast lets a null target through, so handleStateChange can receive null
        // here.
        UteWatchDevice.handleStateChange(target as UteWatchDevice?, index)
    }
}
