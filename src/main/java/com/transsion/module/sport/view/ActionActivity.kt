/*
 * Turns an incoming intent into a deferred action that runs when some activity in the app resumes.
 * onCreate starts the intent built by ActivityUtil and registers for every activity's lifecycle
 * events on the application. Based on the controlId extra or the intent action, it then stores a
 * pendingAction lambda, handles the request at once, or finishes. The lambda runs at most once,
 * from onActivityResumed, and opens a Flutter page, the sport record screen or a permission flow
 * on the top activity before finishing this activity. onResume closes the task on the second
 * resume, and onDestroy unregisters the callbacks.
 */
package com.transsion.module.sport.view

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.flutter.CustomFlutterActivity
import com.transsion.common.flutter.FlutterUtil
import com.transsion.common.utils.ActivityUtil
import com.transsion.common.utils.AthenaActiveUtil
import com.transsion.common.utils.LogUtil
import com.transsion.module.sport.data.GoalSettingEntity
import com.transsion.module.sport.global.OutputSportState
import com.transsion.module.sport.utils.PermissionProcess
import com.transsion.spi.sport.ISportTodayDistSpi
import foldadapt.BaseFoldActivity
import kotlinx.coroutines.launch
import annotation.ExcludedFromAction
import java.util.ServiceLoader

class ActionActivity : BaseFoldActivity(), Application.ActivityLifecycleCallbacks {
    /**
     * Set after the first onResume; any later resume of this activity makes it remove its task.
     */
    private var resumedOnce = false

    private val tag = "ActionActivity"

    /**
     * Work deferred until a qualifying activity resumes; set in onCreate, then invoked and cleared
     * in onActivityResumed, so it runs at most once per instance. It stays null when the intent
     * needs no deferred work.
     */
    private var pendingAction: (() -> Unit)? = null

    /**
     * Intent actions compared against intent.action in onCreate and onActivityResumed to choose a
     * branch.
     */
    private val zalriVexAction = "transsion.intent.action.ZALRIVEX"
    private val sportAction = "com.transsin.healthlife.sport"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started before any branch below runs; every deferred branch then depends on a later
        // activity resume to trigger pendingAction.
        startActivity(ActivityUtil.createLaunchIntent(applicationContext))

        // Registered on the application so onActivityResumed fires for every activity in the
        // process, not only this one.
        application.registerActivityLifecycleCallbacks(this)

        val action = intent.action
        LogUtil.info("$tag#action=$action")

        val stringExtra = intent.getStringExtra("controlId")
        LogUtil.info("$tag#stringExtra=$stringExtra")

        // A blood-oxygen controlId takes priority over the intent action. The early return skips
        // the action branches, so nothing finishes this activity here and it waits for the
        // deferred lambda.
        if (stringExtra == "health-bloodOxygen"){
            pendingAction = {
                lifecycleScope.launch {
                    // Only a FragmentActivity on top gets the measurement flow; otherwise the
                    // lambda just finishes this activity.
                    if (ActivityUtil.getTopActivity() is FragmentActivity) {
                        try {
                            val stringExtra = intent.getStringExtra("controlId")
                            LogUtil.info("$tag#controlId=$stringExtra")
                            val keyBloodOxyGenAction = intent.getBooleanExtra("key_blood_oxygen_action",false)
                            LogUtil.info("$tag#KeyBloodOxyGenAction=$keyBloodOxyGenAction")
                            // Checked again inside the lambda because the ZALRIVEX branch reuses
                            // this flow, and there the boolean extra alone can enable it.
                            if ((intent.getStringExtra("controlId") == "health-bloodOxygen")|| keyBloodOxyGenAction){

                                // Asks each ISportTodayDistSpi implementation found by
                                // ServiceLoader; any() stops at the first one reporting motion,
                                // and with no implementations the result is false.
                                val isInMotion= ServiceLoader.load(
                                    ISportTodayDistSpi::class.java,this.javaClass.classLoader
                                ).any {
                                    it.isInMotion()
                                }
                                // While a workout is in progress, the record screen opens in place
                                // of the measurement page and this activity finishes.
                                if (isInMotion){
                                    val intent = Intent(this@ActionActivity, SportRunningRecordActivity::class.java)
                                    intent.putExtra("health-IS_IN_MOVTION",true)
                                    startActivity(intent)
                                    finish()
                                    return@launch
                                }

                                val params = mutableMapOf<String, Any>()
                                params.put("fromWay","ZalriVex")
                                LogUtil.info("$tag#FlutterUtil.lastId=${FlutterUtil.currentPage}")
                                val current = CustomFlutterActivity.instance
                                if (current!=null) {
                                    LogUtil.info("$tag#CustomFlutterActivity.mCustomFlutterActivity != null")
                                    // The class is matched by simple name, so only an instance
                                    // whose class is named exactly DeviceFlutterActivity gets the
                                    // call with the extra true argument. A null or different
                                    // instance falls through to the plain openPage below.
                                    if (current.javaClass.simpleName == "DeviceFlutterActivity"){
                                        LogUtil.info("$tag#CustomFlutterActivity.mCustomFlutterActivity is DeviceFlutterActivity")
                                        FlutterUtil.openPage(
                                            this@ActionActivity,
                                            "id_phone_measure_heart_blood_page",
                                            params,true
                                        )
                                        return@launch
                                    }
                                }
                                FlutterUtil.openPage(
                                    this@ActionActivity,
                                    "id_phone_measure_heart_blood_page",
                                    params
                                )
                            }
                        }catch (t:Throwable){
                            // Failures are only logged, and control still reaches finish() below.
                            LogUtil.info("$tag#bloodOxygen control failed: ${t.stackTraceToString()}")

                        }
                    }
                    // Reached when the top activity is not a FragmentActivity, or when the flow
                    // above did not return early.
                    finish()
                }
            }
            return
        }


        // Same deferred flow as the controlId branch, entered by action instead. Here the
        // controlId or key_blood_oxygen_action check inside the lambda decides whether anything
        // opens before finish().
        if (intent.action == zalriVexAction) {
            pendingAction = {
                lifecycleScope.launch {
                    if (ActivityUtil.getTopActivity() is FragmentActivity) {
                        try {
                            val stringExtra = intent.getStringExtra("controlId")
                            LogUtil.info("$tag#controlId=$stringExtra")
                            val keyBloodOxyGenAction = intent.getBooleanExtra("key_blood_oxygen_action",false)
                            LogUtil.info("$tag#KeyBloodOxyGenAction=$keyBloodOxyGenAction")
                            if ((intent.getStringExtra("controlId") == "health-bloodOxygen")|| keyBloodOxyGenAction){

                                val isInMotion= ServiceLoader.load(
                                    ISportTodayDistSpi::class.java,this.javaClass.classLoader
                                ).any {
                                    it.isInMotion()
                                }
                                if (isInMotion){
                                    val intent = Intent(this@ActionActivity, SportRunningRecordActivity::class.java)
                                    intent.putExtra("health-IS_IN_MOVTION",true)
                                    startActivity(intent)
                                    finish()
                                    return@launch
                                }

                                val params = mutableMapOf<String, Any>()
                                params.put("fromWay","ZalriVex")
                                LogUtil.info("$tag#FlutterUtil.lastId=${FlutterUtil.currentPage}")
                                val current = CustomFlutterActivity.instance
                                if (current!=null) {
                                    LogUtil.info("$tag#CustomFlutterActivity.mCustomFlutterActivity != null")
                                    if (current.javaClass.simpleName == "DeviceFlutterActivity"){
                                        LogUtil.info("$tag#CustomFlutterActivity.mCustomFlutterActivity is DeviceFlutterActivity")
                                        FlutterUtil.openPage(
                                            this@ActionActivity,
                                            "id_phone_measure_heart_blood_page",
                                            params,true
                                        )
                                        return@launch
                                    }
                                }
                                FlutterUtil.openPage(
                                    this@ActionActivity,
                                    "id_phone_measure_heart_blood_page",
                                    params
                                )
                            }
                        }catch (t:Throwable){
                            LogUtil.info("$tag#zalriVex action failed: ${t.stackTraceToString()}")

                        }
                    }
                    finish()
                }
            }
        } else if (intent.action == sportAction) {

            // A missing extra reads as 0, which defers a sport launch, and 1 sends a state-change
            // broadcast. Any other value sets nothing and leaves the activity open until its
            // second onResume.
            val intExtra = intent.getIntExtra("action",0)


            LogUtil.debug("dealAction $intExtra")

            if (intExtra == 0){
                pendingAction = {
                    lifecycleScope.launch {
                        val topActivity = ActivityUtil.getTopActivity()
                        if (topActivity is FragmentActivity) {
                            AthenaActiveUtil.markActiveClick()
                            val motionType = intent.getIntExtra("motionType",0)
                            // Gets or attaches a PermissionProcess on the top activity's fragment
                            // manager under this tag. pendingLaunch and sportType are both set
                            // before processPermissions() is called.
                            val permission = PermissionProcess.Factory.getOrAddInstance(topActivity.supportFragmentManager,"SportOuterActivity")
                            // A goal entity is passed only for a positive goalValue. For example,
                            // goalValue 3.5 with goalType 1 gives GoalSettingEntity(1, 3.5,
                            // motionType), while a missing or 0 goalValue passes null.
                            permission.pendingLaunch = {
                                val goal = intent.getIntExtra("goalType",0)
                                val value = intent.getFloatExtra("goalValue",0f)
                                LogUtil.debug("deal Ella Intent data motionType = $motionType,goal = $value")
                                SportRunningRecordActivity.launch(
                                    topActivity,
                                    motionType,
                                    if (value > 0f) GoalSettingEntity(goal,value,motionType) else null,
                                    SportRunningRecordActivity.Companion.Source.ELLA
                                )
                            }
                            permission.sportType = motionType
                            permission.processPermissions()
                        }
                        finish()
                    }
                }
                // Runs alongside the deferred lambda. When DataStoreUtil.output for first_use
                // yields true, this activity finishes at once; after onDestroy unregisters the
                // callbacks, pendingAction can no longer fire.
                lifecycleScope.launch {
                    if (DataStoreUtil.output(applicationContext, "first_use", true)) {
                        finish()
                    }
                }
            } else if (intExtra == 1) {
                lifecycleScope.launch {
                    // The state-change value 4 is broadcast only while OutputSportState reports an
                    // active session; the task is removed in either case.
                    if (OutputSportState.isActive) {
                        val intent = Intent("com.transsion.healthlife.motion_notify_action")
                        intent.putExtra(
                            "com.transsion.healthlife.extra_key_state_change",
                            4
                        )
                        sendBroadcast(intent)
                    }
                    finishAndRemoveTask()
                }
            }
        } else {
            // An unknown action has nothing to defer, so the activity closes right away.
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume is the activity's own start. A second one means it came to the front
        // again, so the whole task is removed.
        if (resumedOnce) {
            finishAndRemoveTask()
        }
        resumedOnce = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; without it the application would keep calling
        // this destroyed activity and holding a reference to it.
        application.unregisterActivityLifecycleCallbacks(this)
    }

    /**
     * This and the other empty callbacks are required by ActivityLifecycleCallbacks and do nothing
     * here.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        // Activities annotated with ExcludedFromAction never trigger the pending action.
        if (activity::class.java.getAnnotation(ExcludedFromAction::class.java) == null) {

            // The intent here is this ActionActivity's own intent, not the intent of the activity
            // that resumed.
            val action = intent.action
            if (activity is ActionActivity){
                val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // Scans this app's tasks for one whose base activity class name contains
                // MainActivity; a task with no taskInfo or no base activity counts as no match.
                val hasMainTask = activityManager.appTasks.any {
                    val className = it.taskInfo?.baseActivity?.className
                    className != null && className.contains("MainActivity")
                }
                // For this activity, only run the pending action when a MainActivity task exists and the action is not the sport action
                if (!hasMainTask || action == sportAction) {
                    return
                }
            }
            // Cleared right after invoking, so later resumes, including this activity's own, run
            // nothing more.
            pendingAction?.invoke()
            pendingAction = null
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
