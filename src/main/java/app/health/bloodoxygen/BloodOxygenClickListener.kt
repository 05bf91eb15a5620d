package app.health.bloodoxygen

import android.view.View
import app.text.MathTextHelper
import com.transsion.common.utils.LogUtil
import com.transsion.module.health.viewmodel.BloodOxygenViewModel
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import health.databinding.BloodOxygenBinding
import java.util.ServiceLoader

/**
 * 点击测量血氧
 */
class BloodOxygenClickListener(private val host: BloodOxygenHost): View.OnClickListener {
    interface BloodOxygenHost

    override fun onClick(v: View?) {
        host.apply {
            val viewModel = (host as BloodOxygenBinding).viewModel ?: return
            val isMeasuring = viewModel.isMeasuring
            // A null from isMeasuring.value counts as not measuring, so the tap starts a
            // measurement.
            val newState = isMeasuring.value ?: false
            if (!newState) {
                //开始测量
                LogUtil.debug("--startMeasureBloodOxygen...")
                ServiceLoader.load(
                    IDeviceManagerSpi::class.java,
                    BloodOxygenViewModel::class.java.classLoader
                ).forEach {
                    // This return leaves onClick itself: with no connected device,
                    // isMeasuring.setValue(true) is skipped and later providers are not visited.
                    val connectedDevice = it.connectedDevice ?: return
                    isMeasuring.setValue(true)
                    connectedDevice.startMeasureBloodOxygen()
                }

            } else {
                //停止测量
                MathTextHelper.loadServices(
                    BloodOxygenViewModel::class.java,
                    IDeviceManagerSpi::class.java,
                    "load(IDeviceManagerSpi::\u2026a, javaClass.classLoader)"
                ).forEach {
                    LogUtil.debug("--stopMeasureBloodOxygen...")
                    it.connectedDevice.apply {
                        // isMeasuring.setValue(false) runs even when connectedDevice is null; only the
                        // stop call is skipped.
                        isMeasuring.setValue(false)
                        this?.stopMeasureBloodOxygen()
                    }
                }
            }
        }
    }
}
