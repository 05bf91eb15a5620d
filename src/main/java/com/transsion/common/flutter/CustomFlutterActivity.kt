/*
 * Hosts Flutter pages in a fragment activity and keeps the system bars in step with the current
 * page's navigation type and the night mode. On foldable devices it follows a hinge sensor,
 * locking portrait when the hinge is nearly closed. onSaveInstanceState stores the current page id
 * and navigation type. onRestoreInstanceState reads them back, and onResume relaunches that page
 * once, unless the LibraryInitialize.initialized flag is set, in which case it clears the flag and
 * skips the relaunch. The companion instance points at the live activity from onCreate until
 * onDestroy.
 */
package com.transsion.common.flutter

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.annotation.ColorRes
import androidx.core.view.WindowCompat
import com.transsion.common.R
import com.transsion.common.global.LibraryInitialize
import com.transsion.common.utils.KolunDataChanelUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.isFoldScreen
import com.transsion.spi.common.GdprSpi
import com.transsion.widgetslib.dialog.DateTimeDialog
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.ServiceLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.transsion.widgetslib.dialog.PromptDialog

open class CustomFlutterActivity : FlutterFragmentActivity() {
    /**
     * Page id restored from saved state; onResume clears it before launching the page, so a
     * restored page is launched at most once.
     */
    private var mLastId: String? = null
    var gdprDialog: DateTimeDialog? = null
    var helper: PromptDialog? = null
    private var mSensorManager: SensorManager? = null
    private var hingeAngleSensor: Sensor? = null

    /**
     * Navigation bar color used only with button navigation; the default equals the "type_chart"
     * mapping, and setNavigationType replaces it.
     */
    @ColorRes
    var backgroundColorRes: Int = R.color.health_bg_bottom
    /**
     * Saved under "navigation_type" and passed back to setNavigationType on restore, so the bar
     * color survives recreation.
     */
    var routeName: String = "type_normal"

    // Hinge nearly closed locks portrait, otherwise the orientation is left free
    private val foldListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            // The first event value is read as the hinge angle in degrees; a null event or values
            // array gives null, and then the orientation is left unchanged.
            val degress: Float? = event?.values?.get(0)
            LogUtil.info("onSensorChanged: $degress")
            // Checked on every event, so while isFoldScreen() is false the orientation set in
            // onCreate stays in place.
            if (!this@CustomFlutterActivity.isFoldScreen()) {
                LogUtil.info("onSensorChanged, the screen is not opened or not fold screen")
                return
            }
            if (degress != null) {
                // Example: 10° or exactly 15° locks portrait, while 90° sets unspecified and lets
                // the system rotate freely.
                if (degress <= 15f) {
                    this@CustomFlutterActivity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    this@CustomFlutterActivity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, p1: Int) {
            LogUtil.info("CustomFlutterActivity#onAccuracyChanged")
        }
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.enter_anim_start, R.anim.exit_anim_start)
    }

    private fun applySystemBarStyle(config: Configuration) {
        // Only UI_MODE_NIGHT_NO requests light bar appearance (dark icons), so both NIGHT_YES and
        // NIGHT_UNDEFINED get light icons.
        val nightMode = config.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK
        // A nonzero "navigation_mode" secure setting counts as gesture navigation, and a missing
        // setting defaults to 0 (buttons); in gesture mode the bar color is left to onPostResume,
        // which makes it transparent.
        val isGesture = Settings.Secure.getInt(
            contentResolver,
            "navigation_mode",
            0
        ) != 0
        if (!isGesture) {
            window.navigationBarColor = getColor(backgroundColorRes)
        }
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            nightMode == android.content.res.Configuration.UI_MODE_NIGHT_NO
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars =
            nightMode == android.content.res.Configuration.UI_MODE_NIGHT_NO
    }


    /**
     * Records the type and maps it to a color; any other string, including "type_normal", falls to
     * bg_window. The color is applied at once only with button navigation, and the icon appearance
     * is not touched here.
     */
    fun setNavigationType(type: String) {
        //仅支持 "type_normal", "type_chart", "type_dialog", "white_ff282828"
        LogUtil.info("setNavigationIsChart:$type")
        routeName = type
        backgroundColorRes = when (type) {
            "type_chart" -> R.color.health_bg_bottom
            "type_dialog" -> R.color.health_bg_dialog
            "white_ff282828" -> R.color.bar_color_white_ff282828
            else -> R.color.bg_window
        }
        val isGesture = Settings.Secure.getInt(
            contentResolver,
            "navigation_mode",
            0
        ) != 0
        if (!isGesture) {
            window.navigationBarColor = getColor(backgroundColorRes)
        }
    }

    /**
     * Reads "isShow" (default false), then launches each GdprSpi implementation found by
     * ServiceLoader on the main dispatcher; its two callbacks answer the Flutter call with true or
     * false.
     */
    fun showGdprDialog(call: MethodCall, result: MethodChannel.Result) {
        val isShow = call.argument<Boolean>("isShow") ?: false
        LogUtil.info("CustomFlutterActivity# showGdprDialog isShow:$isShow")
        ServiceLoader.load(
            GdprSpi::class.java,
            this.javaClass.classLoader
        ).forEach { gdprImpl ->
            CoroutineScope(Dispatchers.Main).launch {
                gdprImpl.showGdpr(this@CustomFlutterActivity,
                    supportFragmentManager,
                    {
                        result.success(true)
                    },
                    {
                        result.success(false)
                    },
                    isShow, true)
            }
        }

    }

    /**
     * Reapplies the bar style from newConfig, so icon contrast follows night-mode changes without
     * recreation; a showing gdprDialog is dismissed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        LogUtil.info("CustomFlutterActivity# onConfigurationChanged")
        super.onConfigurationChanged(newConfig)
        applySystemBarStyle(newConfig)
        if (gdprDialog?.dialog?.isShowing == true) {
            if (gdprDialog?.dialog?.isShowing == true) {
                gdprDialog?.dialog?.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the engine work is done before FlutterFragmentActivity
        // sets up its content.
        FlutterUtil.refreshEngine(applicationContext)
        super.onCreate(savedInstanceState)
        LogUtil.info("CustomFlutterActivity# onCreate")
        // Cleared again in onDestroy.
        instance = this
        window.statusBarColor = getColor(R.color.color_transparent)
        resources?.configuration?.let { applySystemBarStyle(it) }
        mSensorManager =
            baseContext.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The hinge sensor is looked up only on API 30 and above, where Sensor.TYPE_HINGE_ANGLE
        // exists; when isSupportKolun() is true, sensor type 65615 is requested instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            hingeAngleSensor = if (KolunDataChanelUtil.isSupportKolun()) {
                mSensorManager?.getDefaultSensor(65615)
            } else {
                mSensorManager?.getDefaultSensor(Sensor.TYPE_HINGE_ANGLE)
            }
        }
        LogUtil.info("hingeAngleSensor = $hingeAngleSensor")
        LogUtil.info("CustomFlutter orientation = ${this@CustomFlutterActivity.resources?.configuration?.orientation}")
        // The listener is registered only when a sensor was found; otherwise the orientation
        // chosen below is final.
        if (hingeAngleSensor != null && null != mSensorManager) {
            mSensorManager?.registerListener(
                foldListener,
                hingeAngleSensor,
                SensorManager.SENSOR_DELAY_NORMAL)
        }
        // Initial orientation: portrait for non-fold screens, unspecified for fold screens, which
        // later hinge events may change.
        if (!isFoldScreen()) {
            this@CustomFlutterActivity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            this@CustomFlutterActivity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun onDestroy() {
        // All teardown runs inside try, so an exception is logged instead of thrown; if
        // super.onDestroy throws, the later clean-up steps are skipped.
        try {
            LogUtil.info("CustomFlutterActivity# onDestroy")
            super.onDestroy()
            instance = null
            mSensorManager?.unregisterListener(foldListener)
            FlutterDataUtil.unregisterHeartRateBloodOxygenSensorListener()
            gdprDialog = null
            helper = null
        } catch (ex: Exception) {
            LogUtil.info("CustomFlutterActivity# ${ex.message}")
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtil.info("CustomFlutterActivity# onPause")
    }

    override fun onPostResume() {
        super.onPostResume()
        // On every resume in gesture mode, the navigation bar becomes transparent, the contrast
        // scrim is turned off on Q and above, and layout flags let content draw behind both bars.
        val isGesture = Settings.Secure.getInt(
            contentResolver,
            "navigation_mode",
            0
        ) != 0
        if (isGesture) {
            window.apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) isNavigationBarContrastEnforced = false
                this.navigationBarColor = Color.TRANSPARENT
                this.decorView.systemUiVisibility =
                    this.decorView.systemUiVisibility or android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        LogUtil.info("CustomFlutterActivity# onRestoreInstanceState")
        // Reads the keys written by onSaveInstanceState; a missing navigation type falls back to
        // "type_normal", which gives the bg_window color.
        mLastId = savedInstanceState.getString("last_id")
        setNavigationType(savedInstanceState.getString("navigation_type") ?: "type_normal")
    }

    override fun onResume() {
        super.onResume()
        LogUtil.info("CustomFlutterActivity# onResume mLastId:$mLastId")
        // A set flag makes this resume clear the flag and mLastId and return, skipping the engine
        // check and the page relaunch.
        if (LibraryInitialize.initialized) {
            LogUtil.info("CustomFlutterActivity# screenChange")
            LibraryInitialize.initialized = false
            mLastId = null
            return
        }
        // The engine is ensured again only when "id_main" is not cached.
        if (FlutterEngineCache.getInstance().contains("id_main")) {
            LogUtil.info("CustomFlutterActivity# contains")
        } else {
            LogUtil.info("CustomFlutterActivity# not contains")
            FlutterUtil.refreshEngine(applicationContext)
        }
        // mLastId is cleared once used, so the saved page is launched only once.
        mLastId?.let {
            mLastId = null
            LogUtil.info("CustomFlutterActivity# lastId:$it")
            FlutterUtil.launchPage(it, null)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtil.info("CustomFlutterActivity# onSaveInstanceState")
        // If FlutterUtil.currentPage is null, the restore yields a null mLastId and no page is
        // relaunched.
        outState.putString("last_id", FlutterUtil.currentPage)
        outState.putString("navigation_type", routeName)
    }

    override fun onStop() {
        super.onStop()
        LogUtil.info("CustomFlutterActivity# onStop")
    }

    companion object {
        /**
         * Exposed as a plain static field for Java callers; it is null before onCreate and after
         * onDestroy.
         */
        @JvmField
        var instance: CustomFlutterActivity? = null
    }
}
