package unnamed

import app.ble4.IndexListener
import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.tasks.OnSuccessListener
import com.caltenex.ble.conn.callback.CRPTempUnitCallback
import com.transsion.common.utils.LogUtil
import com.transsion.devices.watchcrp.CrpWatchConnection
import com.transsion.module.health.R
import com.transsion.module.health.view.activity.BloodOxygenAboutActivity
import com.transsion.module.health.view.activity.BloodOxygenDataActivity
import com.transsion.watchute.UteWatchDevice
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import java.util.concurrent.atomic.AtomicReference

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
    Toolbar.OnMenuItemClickListener,
    IndexListener {
    override fun subscribe(emitter: CompletableEmitter) {
        // A null error means completion without failure.
        val error = (target as AtomicReference<Throwable?>).get()
        if (error != null) {
            emitter.onError(error)
        } else {
            emitter.onComplete()
        }
    }
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val a = target as BloodOxygenDataActivity
        if (item.itemId == R.id.action_information) {
            val intent = Intent(a, BloodOxygenAboutActivity::class.java)
            intent.putExtra("ISSHOWADDDEVICE", false)
            a.startActivity(intent)
        }
        // Returns true for every item, so all menu clicks count as handled.
        return true
    }
    override fun onSuccess(value: Any?) {
        // The target must be a one-argument function, and it receives the success value unchanged.
        val a = target as (Any?) -> Unit
        a(value)
    }
    override fun onTempUnitChange(unit: Int) {
        val a = target as CrpWatchConnection
        a.currentTemperatureFormat = unit
        LogUtil.e("currentTemperatureFormat = $unit")
    }
    override fun onIndexChanged(index: Int) {
        UteWatchDevice.handleStateChange(target as UteWatchDevice?, index)
    }
}
