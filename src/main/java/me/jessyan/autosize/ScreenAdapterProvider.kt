/*
 * Adapts the app's screen density to the screen width through AutoSize. init registers an adapt
 * strategy with AutoSizeConfig, and each strategy callback reads the application's configuration
 * and passes it to checkConfig. checkConfig keeps the last width in a companion field that all
 * callbacks share and may return early on the condition in its comment. Otherwise it converts the
 * application's resources to a design width of 360dp for narrow screens or to the real width from
 * 600dp up.
 */
package me.jessyan.autosize

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import app.ApplicationHolder
import com.transsion.common.utils.LogUtil

class ScreenAdapterProvider : InitProvider() {

    companion object {

        /**
         * Starts at 0, so the first check can skip only on a configuration that reports width 0.
         */
        private var lastScreenWith = 0

        fun onInit(context: Application, obj: Any?, initListener: Activity?) {
            initCallback(context, obj, initListener)
        }

        private fun checkConfig(config: Configuration) {
            // Unchanged width skips reconversion, so repeated configuration callbacks cost
            // nothing, unless the system has reset the density to its own since.
            if (config.screenWidthDp == lastScreenWith &&
                ApplicationHolder.sApplication.resources.displayMetrics.densityDpi != config.densityDpi
            ) {
                LogUtil.debug("ScreenAdapterProvider window size no change")
                return
            }
            // The width is recorded before converting. For example, 411dp is adapted as 360f and
            // 800dp as 800f.
            lastScreenWith = config.screenWidthDp

            //宽度小于600dp的屏幕按360dp来适配
            val width =
                if (config.screenWidthDp >= 600) config.screenWidthDp.toFloat() else 360f
            LogUtil.debug("ScreenAdapterProvider $width")
            // Applies to ApplicationHolder.sApplication's resources, not to the passed context's.
            AutoSizeCompat.autoConvertDensity(ApplicationHolder.sApplication.resources, width, true)
        }

        private fun initCallback(
            context: Application, obj: Any?,
            initListener: Activity?
        ) {
            val config = context.resources.configuration
            checkConfig(config)
        }

        /**
         * Everything is skipped when the application has no resources, and AutoSizeConfig then
         * stays uninitialised.
         */
        fun init(application: Application) {
            if (application.resources != null) {
                val screen = application.resources.configuration.screenWidthDp
                val densityDpi = application.resources.configuration.densityDpi
                LogUtil.debug("init#ScreenAdapterProvider screen dp is $screen")
                LogUtil.debug("densityDpi = $densityDpi")
                AutoSizeConfig.getInstance()
                    .init(
                        application,
                        true,
                        // Each created activity re-checks the width (the adapt strategy).
                        AutoAdaptStrategy { target, activity -> onInit(application, target, activity) }
                    )
                    .setLog(true)
                    .setUseDeviceSize(true)
                // Runs as a separate statement after the chained init and setters have finished.
                AutoSizeConfig.getInstance().setCustomFragment(true)
            }
        }
    }

    /**
     * Reports success without doing any work itself.
     */
    override fun onCreate(): Boolean {
        return true
    }
}
