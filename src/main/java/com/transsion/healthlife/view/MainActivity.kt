/*
 * Hosts the app's main tabbed screen, where a footer bar picks pages in a ViewPager2 whose
 * fragments come from MainFragmentSpi implementations loaded at runtime and sorted by index.
 * onCreate builds the view binding by hand, restores the selected tab and then calls init. init
 * wires the footer to the pager, sends open events, and either shows a goal-recommendation dialog
 * or goes straight on. Both paths lead to afterTargetDialog, which starts the privacy, third-party
 * SDK and sign-in reminder steps. mCurrentItemId holds the selected tab across footer clicks, new
 * intents and saved state, and the questionnaire client gets this activity on a tap and loses it
 * in onStop.
 */
package com.transsion.healthlife.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.transsion.baselib.update.UpdateUtil
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.bean.DialogBean
import com.transsion.common.manager.AnimationPlayManager
import com.transsion.common.step.HealthNotifyManager
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.LoginDetectUtil
import com.transsion.common.utils.StatusBarUtil
import com.transsion.common.utils.setThrottledClickListener
import com.transsion.common.utils.showDialog
import com.transsion.common.view.CurrencyDialog
import com.transsion.healthlife.utils.ToMainUtil
import com.transsion.module.mine.utils.GdprHelper
import com.transsion.module.sport.repository.SportRunningRecordRepo
import com.transsion.spi.common.MainFragmentSpi
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.widgetslib.widget.FootOperationBar
import com.zaidothman.tecnowatch2.R
import athena.AthenaConfig
import app.debug.databinding.IncludedLayoutBinding
import executor.TaskExecutor
import foldadapt.BaseFoldActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import questionnaire.PostUploadTask
import questionnaire.QuestionnaireCallbackTask
import questionnaire.QuestionnaireClient
import questionnaire.QuestionnaireShowTask
import app.text.MathTextHelper
import app.text.TextLogHelper
import androidx.viewbinding.ViewBindings
import java.util.Locale
import java.util.ServiceLoader
import kotlin.jvm.internal.Ref

/**
 * 新首页Activity
 */
class MainActivity : BaseFoldActivity() {

    /**
     * dialogShowed lives in the companion, so it outlasts one activity instance: once the
     * recommendation callback sets it, later MainActivity instances in the same process take the
     * non-dialog path even when ToMainUtil.jumpedToMain is set again.
     */
    companion object {
        /**
         * 弹过设置目标对话框
         */
        var dialogShowed = false
    }

    val tag = "view.MainActivity"

    /**
     * Assigned in onCreate before init runs; init, the lifecycle overrides and onDestroy all read
     * it.
     */
    lateinit var binding: IncludedLayoutBinding

    /**
     * Filled once in init and read by the pager adapter by position; onDestroy clears it and
     * detaches the adapter.
     */
    private val mFragments: ArrayList<MainFragmentSpi> = arrayListOf()

    /**
     * 内容Id提交使用
     */
    var sourceId = ""

    /**
     * 1000 * 60 * 60 * 24 = 86,400,000, the milliseconds in one day, which fits in an Int.
     */
    val dayMillis = 1000 * 60 * 60 * 24

    /**
     * Index of the selected tab and page. onCreate sets it from saved state or the intent, footer
     * clicks and onNewIntent change it, and onSaveInstanceState stores it under "CURRENT_ITEM".
     */
    var mCurrentItemId: Int = 0

    /**
     * Both are loaded on an IO coroutine in onCreate that is not awaited, so reads made right
     * after onCreate may still see 0.
     */
    var questionCount = 0
    var questionTime = 0L

    /**
     * Must run after binding is set, because every step here uses it; the pager adapter is
     * installed only after mFragments is filled and sorted.
     */
    fun init() {
        LogUtil.info("$tag init")
        var footerPosition = 0
        val itemCount = binding.viewTop.itemCount
        // Scans child indexes 0 through itemCount inclusive. Past the last child getChildAt gives
        // null, so the title never matches and the loop stops at i == itemCount; with 4 items, i
        // runs 0..4 at most.
        if (itemCount >= 0) {
            var i = 0
            do {
                val childAt = binding.viewTop.itemContainer.getChildAt(i)
                val textViewTitle =
                    childAt?.findViewById<TextView>(com.transsion.widgetslib.R.id.os_foot_opt_bar_item_text)
                // The sport tab is found by its visible label, not by a fixed position, so the
                // match follows whatever order the menu has.
                if (TextUtils.equals(
                        textViewTitle?.text,
                        getString(R.string.sport_title)
                    )
                ) {
                    footerPosition = i
                    val sportTabItem = binding.viewTop.itemContainer.getChildAt(footerPosition)
                    val bottomNavigationItemView =
                        sportTabItem?.findViewById<ImageView>(com.transsion.widgetslib.R.id.os_foot_opt_bar_item_icon)
                            ?: break
                    // Under an RTL locale the sport icon is mirrored with scaleX -1 so it faces
                    // the reading direction; LTR keeps 1.
                    bottomNavigationItemView.scaleX =
                        if (TextUtils.getLayoutDirectionFromLocale(
                                Locale.getDefault()
                            ) == View.LAYOUT_DIRECTION_RTL
                        ) {
                            -1f
                        } else {
                            1f
                        }
                    break
                } else if (i == itemCount) {
                    break
                }
                i++
            } while (true)
        }
        //通过预留接口加载fragment
        MathTextHelper.loadServices(
            MainActivity::class.java,
            MainFragmentSpi::class.java,
            "mFragmentLoader"
        ).forEach {
            mFragments.add(it)
        }
        // Page order follows each loaded fragment's index.
        if (mFragments.size > 1) {
            //按index 升序排序
            mFragments.sortBy { it.index }
        }

        // Swiping is off, so the page changes only through footer clicks, the intent's "index" or
        // restored state, all of which set mCurrentItemId first.
        binding.viewBottom.isUserInputEnabled = false
        try {
            // Writes ViewPager2's private fields by reflection: offscreen limit 0, a fixed id and
            // a cache of 3 for the inner RecyclerView. If any lookup or cast throws, the catch
            // falls back to the public offscreenPageLimit of 1.
            val mOffscreenPageLimit = ViewPager2::class.java.getDeclaredField("mOffscreenPageLimit")
            mOffscreenPageLimit.isAccessible = true
            mOffscreenPageLimit.set(binding.viewBottom, 0)
            val mRecyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            mRecyclerView.isAccessible = true
            val mRecyclerViewImpl: RecyclerView =
                mRecyclerView.get(binding.viewBottom) as RecyclerView
            // A fixed id lets the inner RecyclerView take part in view state saving, which Android
            // keys by view id.
            mRecyclerViewImpl.id = R.id.main_recycler_view
            mRecyclerViewImpl.setItemViewCacheSize(3)
        } catch (e: Throwable) {
            LogUtil.error("ViewPager2 set field failed $e")
            binding.viewBottom.offscreenPageLimit = 1
        }

        // The footer lists the pages in index order, so a tab's index is its page
        binding.viewTop.setOnFootOptBarClickListener { _, index, _ ->
            mCurrentItemId = index
            binding.viewBottom.setCurrentItem(mCurrentItemId, false)
            true
        }
        // Pre-selects the footer from the intent before the adapter exists; the later call with
        // mCurrentItemId overrides it.
        binding.viewTop.setItemSelectState(intent.getIntExtra("index", 0))
        // The adapter reads mFragments on each call, so its item count and fragments follow that
        // list's current contents and order.
        binding.viewBottom.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = mFragments.size
            override fun createFragment(position: Int): Fragment {
                return mFragments[position].fragment
            }
        }

        // "health_tab_open" is sent only when the intent carries "launch_by", while "health_open"
        // is sent on every init; a null appId skips the event.
        val launchBy = intent.getStringExtra("launch_by")
        if (!TextUtils.isEmpty(launchBy)) {
            val bundle = Bundle().apply { putString("launch_by", launchBy) }
            BaseLibConfig.logInfo("health_tab_open" + "sendAthenaData:")
            val appId = AthenaConfig.appId
            if (appId != null) {
                TextLogHelper.sendBundleMessage("health_tab_open", appId.toInt(), bundle)
            }
        }
        val openBundle = Bundle().apply { putString("type", "health") }
        BaseLibConfig.logInfo("health_open" + "sendAthenaData:")
        val openAppId = AthenaConfig.appId
        if (openAppId != null) {
            TextLogHelper.sendBundleMessage("health_open", openAppId.toInt(), openBundle)
        }

        // This runs after the intent's "index" was applied, so the restored mCurrentItemId (the
        // intent's "index" on a fresh start) decides the selected tab and page.
        binding.viewTop.setItemSelectState(mCurrentItemId)
        binding.viewBottom.setCurrentItem(mCurrentItemId, false)

        // 初始化数据
        lifecycleScope.launchWhenCreated {
            startMainService()
        }

        lifecycleScope.launch {
            val isFirstUsed = DataStoreUtil.output(this@MainActivity, "first_use", false)
            LogUtil.debug("$tag init() isFirstUsed: $isFirstUsed")
        }
        LogUtil.debug("$tag, init() showDialogFlag: ${ToMainUtil.jumpedToMain}, dialogShowed: $dialogShowed")
        // First jump to main with the dialog not yet shown: save the goals and show the
        // recommendation dialog, whose callback runs afterTargetDialog. Otherwise
        // afterTargetDialog runs at once, followed by the update check and the interrupted-sport
        // check.
        if (ToMainUtil.jumpedToMain && !dialogShowed) {
            // Missing extras fall back to 4000 steps, 300 calories and 30 for sport duration.
            val stepGoal = intent.getIntExtra("step_goal", 4000)
            val caloriesGoal = intent.getIntExtra("calories_goal", 300)
            val durationGoal = intent.getIntExtra("sport_duration_goal", 30)
            val contentId = intent.getIntExtra("content_id", 0)
            intent.getIntExtra("tip_id", 0)

            lifecycleScope.launch(Dispatchers.IO) {
                saveThreeCircleGoal(stepGoal, caloriesGoal, durationGoal)
            }
            val cb = object : DialogReadyCallback {
                override fun onDialogReady(b: AlertDialog) {
                    // Dismisses first, runs the follow-up steps, then sets both flags so later
                    // init calls take the else path.
                    b.dismiss()
                    afterTargetDialog()
                    dialogShowed = true
                    ToMainUtil.jumpedToMain = false
                }
            }
            RecommendDialogFragment().apply {
                this.stepGoal = stepGoal
                this.contentId = contentId
                this.callback = cb
            }.showDialog(supportFragmentManager, "recommend_dialog", true)
        } else {
            afterTargetDialog()
            lifecycleScope.launch(Dispatchers.IO) {
                UpdateUtil.checkUpdate(this@MainActivity, false, null)

                // When the last motion was interrupted, the key is reset to -1 and
                // afterInterruptCheck runs on Main. resumeAfterInterrupt is launched as a child
                // either way, after that check.
                val isTaskInterrupt = SportRunningRecordRepo.isLastMotionInterrupt(application)
                if (isTaskInterrupt) {
                    DataStoreUtil.input(this@MainActivity, "key_motion_interrupt", -1)
                    withContext(Dispatchers.Main) {
                        afterInterruptCheck(this@MainActivity)
                    }
                }
                launch {
                    resumeAfterInterrupt(this@MainActivity)
                }
            }
        }

        // The callback task is wrapped in PostUploadTask and posted to the client's own handler,
        // so it runs on whatever thread that handler uses, not inline here.
        val mQuestClient = QuestionnaireClient.getInstance(this)
        val mQuestCallback = MainActivityQuestionnaireCallback(this)
        val task: Runnable = QuestionnaireCallbackTask(mQuestClient, mQuestCallback)
        mQuestClient.handler.post(PostUploadTask(mQuestClient, task))

        // A tap attaches this activity to the shared client, which onStop clears, and runs the
        // show task on TaskExecutor with the current sourceId.
        binding.imgSecond.setThrottledClickListener {
            val questClient = QuestionnaireClient.getInstance(this@MainActivity)
            questClient.activity = this@MainActivity
            TaskExecutor.execute(QuestionnaireShowTask(questClient, sourceId, MainActivityClickListener(this@MainActivity)))
        }
        // A tap hides the divider and stores the tap time under "QUESTION_TIME", the key onCreate
        // loads into questionTime.
        binding.imgFirst.setThrottledClickListener {
            binding.divider.isGone = true
            CoroutineScope(Dispatchers.IO).launch {
                DataStoreUtil.input(this@MainActivity, "QUESTION_TIME", System.currentTimeMillis())
            }
        }
    }

    /**
     * Runs once per init path. It starts the privacy check off the main thread, the SDK init, the
     * sign-in reminder, and the afterTargetDialog hook of each attached fragment.
     */
    fun afterTargetDialog() {
        lifecycleScope.launch(Dispatchers.IO) {
            GdprHelper.checkPrivacyDialog(this@MainActivity)
        }
        lifecycleScope.launch {
            // repeatOnLifecycle reruns the block each time the activity enters RESUMED, so
            // initThirdSdk is called 100 ms after every resume, and a pending call is cancelled
            // when the activity leaves RESUMED.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(100)
                GdprHelper.initThirdSdk()
            }
        }

        lifecycleScope.launch {
            showLoginReminderDialog()
        }

        LogUtil.info("afterTargetDialog")
        // Only fragments already attached to the manager get this call; pages the adapter creates
        // later are not reached here.
        supportFragmentManager.fragments.forEach {
            if (it is MainFragmentSpi) {
                it.afterTargetDialog(applicationContext)
            }
        }
    }

    /**
     * Shows the sign-in reminder when LoginDetectUtil finds it due, and records when it was shown.
     */
    private suspend fun showLoginReminderDialog() {
        // first() takes only the first value the flow emits; false returns without touching the
        // stored show time.
        if (!LoginDetectUtil.checkLoginDialog().flowOn(Dispatchers.IO).first()) return
        // The show time is recorded before the dialog appears, so it counts even if the dialog is
        // never confirmed.
        LoginDetectUtil.updateDialogShowTime()
        // One mutable flag is handed to both the view binder and the dismiss listener, so what one
        // writes the other can read.
        val confirmClick = Ref.BooleanRef()
        CurrencyDialog().apply {
            mDialogBean = DialogBean().apply {
                mCustomViewRes = R.layout.app_dialog_login_remind
                mCustomsViewBinding = LoginReminderBinder(confirmClick)
                mHideBottomView = true
                mOnDismissListener = LoginReminderDismissListener(confirmClick, this@MainActivity)
            }
        }.showDialog(supportFragmentManager, "login_reminder", true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.info("$tag onCreate")
        StatusBarUtil.setTransparentStatusBar(this, true, false)
        StatusBarUtil.toggleStatusBarLightMode(this)

        //实例化activity视图
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Each required view is looked up in turn, and missingId tracks the one being sought, so
        // the exception names the first absent id; if iv_close is missing, the message names
        // iv_close.
        binding = run {
            var missingId = R.id.cs_question
            val csQuestion = ViewBindings.findChildViewById<View>(view, R.id.cs_question) as ConstraintLayout?
            if (csQuestion != null) {
                missingId = R.id.iv_close
                val ivClose = ViewBindings.findChildViewById<View>(view, R.id.iv_close) as ImageView?
                if (ivClose != null) {
                    missingId = R.id.iv_question
                    val ivQuestion = ViewBindings.findChildViewById<View>(view, R.id.iv_question) as ImageView?
                    if (ivQuestion != null) {
                        missingId = R.id.main_footer_navigation
                        val footer =
                            ViewBindings.findChildViewById<View>(view, R.id.main_footer_navigation) as FootOperationBar?
                        if (footer != null) {
                            missingId = R.id.main_view_pager
                            val pager = ViewBindings.findChildViewById<View>(view, R.id.main_view_pager) as ViewPager2?
                            if (pager != null) {
                                return@run IncludedLayoutBinding(
                                    view as RelativeLayout, csQuestion, ivClose, ivQuestion, footer, pager, 0
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Any nonzero mScreenState is treated as landscape for the footer.
        binding.viewTop.setLandscape(mScreenState != 0)
        binding.viewTop.inflateMenu(R.menu.menu_main_footer)
        setContentView(binding.root)

        window.navigationBarColor = getColor(R.color.app_nav_bg)

        // This is null on first launch, which gives the intent's "index" (0 if absent). The key matches onSaveInstanceState.
        val currentItem = savedInstanceState?.getInt("CURRENT_ITEM", 0)
        // A restored value wins over the intent, so a recreated activity keeps the tab the user
        // was on.
        mCurrentItemId = currentItem ?: intent.getIntExtra("index", 0)
        LogUtil.debug("CURRENT_ITEM, mCurrentItemId = $mCurrentItemId")

        // Not awaited: init below runs without waiting for these values.
        CoroutineScope(Dispatchers.IO).launch {
            questionCount = DataStoreUtil.output(this@MainActivity, "QUESTION_COUNT", 0)
            questionTime = DataStoreUtil.output(this@MainActivity, "QUESTION_TIME", 0L)
        }

        init()
        LogUtil.info("$tag init ${supportFragmentManager.fragments.size}")

        // Set true here and false in onDestroy.
        AnimationPlayManager.isLooping.set(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        AnimationPlayManager.isLooping.set(false)
        LogUtil.info("$tag onDestroy ${supportFragmentManager.fragments.size}")
        SeltaLioUtil.loginJob?.cancel(null)
        mFragments.clear()
        // Detaching the adapter after clearing the list leaves the pager with no reference to the
        // page fragments.
        binding.viewBottom.adapter = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtil.info("$tag onNewIntent")
        if (intent == null) {
            return
        }
        try {
            if (intent.hasExtra("index")) {
                val index = intent.getIntExtra("index", 0)
                binding.viewTop.setItemSelectState(index)
                mCurrentItemId = index
                binding.viewBottom.setCurrentItem(mCurrentItemId, false)
            }
        } catch (e: Throwable) {
            // failures here are ignored
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        LogUtil.debug("$tag onRestoreInstanceState")
        try {
            // If restoring throws, the error is logged and the pager's saving is turned off so its
            // state is not saved again; the activity carries on.
            super.onRestoreInstanceState(savedInstanceState)
        } catch (e: Throwable) {
            LogUtil.error("MainActivity onRestoreInstanceState $e")
            binding.viewBottom.isSaveEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.info("$tag onResume")
        HealthNotifyManager.serviceForbidden = false

        // Re-applies the current page without animation on every resume.
        binding.viewBottom.setCurrentItem(binding.viewBottom.currentItem, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("CURRENT_ITEM", mCurrentItemId)
        LogUtil.info("CURRENT_ITEM, onSaveInstanceState() mCurrentItemId = $mCurrentItemId")
    }

    override fun onStart() {
        super.onStart()
        // For each IDeviceManagerSpi the ServiceLoader finds: reset retry counts, enable
        // auto-connect, start the timer tagged with this caller, and check the sync timeout on a
        // connected device if there is one.
        ServiceLoader.load(IDeviceManagerSpi::class.java, classLoader)
            .forEach {
                it.resetAutoConnectWatchTimes()
                it.enableAutoConnectWatch()
                it.triggerAutoConnectTimer("$tag onStart()")
                it.connectedDevice?.checkSyncDataTimeout()
            }
    }

    override fun onStop() {
        super.onStop()
        val mQuestClient = QuestionnaireClient.getInstance(this)
        Log.w("QuestionnaireClient", "Activity onStop!")
        // Drops the activity reference so the client does not hold a stopped activity; the next
        // imgSecond tap sets it again.
        mQuestClient.activity = null
    }
}
