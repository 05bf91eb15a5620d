/*
 * Shows the details of one sport record: a title bar above two tabbed pages, a tracker page and a
 * chart page, held in a ViewPager2. Callers open it through Launcher.start, which puts the record
 * id, the motion type and a from flag into the Intent. onCreate reads these back, stores them in
 * the view model's savedStateHandle and asks the view model to load the record with getRecord. The
 * title bar's right click opens the share screen and its long click opens a Flutter measuring
 * page. onResume logs a page-show event tagged with the motion type.
 */
package com.transsion.module.sport.view

import athena.sendAthenaData
import athena.motionTypeTag
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import sport.databinding.SportTabsBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.transsion.common.flutter.FlutterDataUtil
import com.transsion.common.flutter.FlutterUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.view.BaseSensorFragment
import com.transsion.module.sport.R
import com.transsion.module.sport.utils.SportResUtil
import com.transsion.module.sport.view.widget.TitleBarProperty
import com.transsion.module.sport.viewmodel.ActivityScopeShareViewModel
import com.transsion.module.sport.viewmodel.SportRunDetailViewModel
import app.format.WatchDialLayoutListener
import java.util.Locale

class SportRunningDetailActivity : BaseActivity<SportTabsBinding>() {
    // 定义Fragment类列表
    val fragmentClasses: List<Class<out BaseSensorFragment<out ViewDataBinding>>> = listOf(
        SportRunningDetailTrackerFragment::class.java,
        SportDetailChartFragment::class.java
    )

    /**
     * Filled in onCreate before TabLayoutMediator attaches, so the tab configurator can read it;
     * reading it earlier throws because it is lateinit.
     */
    lateinit var titles: List<String>
    /**
     * Comes from KEY_FROM and, together with sensor support, decides backgroundAlpha on the title
     * bar.
     */
    var fromMotionActivity = false

    /**
     * Created lazily through ShareViewModelFactory wrapping the default factory; its first use is
     * inside onCreate.
     */
    val sportViewModel: SportRunDetailViewModel by viewModels {
        ActivityScopeShareViewModel.ShareViewModelFactory(defaultViewModelProviderFactory)
    }

    override fun createBinding(inflater: LayoutInflater): SportTabsBinding {
        return SportTabsBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.debug("saved ${savedInstanceState == null}")
        // Any exception while reading extras or calling getRecord is dropped here, so the tabs and
        // title bar are still built even if the record never loads.
        runCatching {
            // 接收参数，获取数据
            val id = intent.getLongExtra(Launcher.KEY_ID, -1)
            // Launcher.start always writes defaultFlag under this key, so this is false for
            // launches made through start.
            val isDevice = intent.getBooleanExtra(Launcher.KEY_TYPE, Launcher.defaultFlag)
            // 接收参数，判断活动是否由运动主页启动
            fromMotionActivity = intent.getBooleanExtra(Launcher.KEY_FROM, false)
            LogUtil.debug("id $id isDevice $isDevice isFromMotionActivity $fromMotionActivity")
            // Falls back to motion type 1 when the extra is missing.
            val motionType = intent.getIntExtra(Launcher.KEY_MOTION_TYPE, 1)
            sportViewModel.also {
                // The id stored here is read back by the share click, which uses -1 if the key is
                // absent.
                it.savedStateHandle["save_state_id"] = id
                it.savedStateHandle["save_state_device"] = isDevice
                it.savedStateHandle["save_state_from"] = fromMotionActivity
                it.savedStateHandle["save_state_motion_type"] = motionType
            }.getRecord(device = isDevice, id = id)
        }

        // tablayout的文字
        titles = listOf(getString(R.string.sport_motion_tracker), getString(R.string.sport_motion_chart))

        // 配置 TitleBar
        binding.titleBar.setTitleBarProperty(
            TitleBarProperty(
                if (WatchDialLayoutListener.isLanguage("vi")) {
                    // For Vietnamese the motion name is lowercased with the default locale before
                    // it is formatted into the title.
                    String.format(
                        getString(R.string.sport_detail_title),
                        // 越南语下运动类型名称使用小写
                        getString(SportResUtil.getNameRes(sportViewModel.getMotionType())).lowercase(
                            Locale.getDefault()
                        )
                    )
                } else {
                    String.format(
                        getString(R.string.sport_detail_title),
                        getString(SportResUtil.getNameRes(sportViewModel.getMotionType()))
                    )
                },
                {
                    // The back action on the title bar just finishes this activity.
                    finish()
                }).also {
                it.titleColor = R.drawable.sport_ic_share
                // Checks whether the sensor is supported. For example, support true with
                // fromMotionActivity false gives GONE; only true and true gives VISIBLE.
                val heartRate = FlutterDataUtil.isSupportHeartRateBloodOxygenSensor(this@SportRunningDetailActivity)
                it.titleVisibility = R.drawable.sport_ic_measure_heart
                it.backgroundAlpha =
                    if (heartRate && fromMotionActivity) View.VISIBLE else View.GONE
                // Logs a share event tagged with the motion type, then opens SportRunShareActivity
                // with the saved record id under the extra "id".
                it.onRightClick = {
                    sendAthenaData(
                        "share_button_cl",
                        "button",
                        (sportViewModel.getMotionType()).motionTypeTag(),
                        null,
                        null
                    )
                    val id = sportViewModel.savedStateHandle.get<Long>("save_state_id") ?: -1L
                    Intent(
                        this@SportRunningDetailActivity, SportRunShareActivity::class.java
                    ).also { intent ->
                        intent.putExtra("id", id)
                        // 开始 shareActivity
                        startActivity(intent)
                    }
                }
                // Opens a Flutter page by its route id and passes fromWay = "sport" so that page
                // knows where it was opened from.
                it.onRightLongClick = {
                    LogUtil.debug("click right left,to measure blood page")
                    val mapParam = mutableMapOf<String, Any>()
                    mapParam["fromWay"] = "sport"
                    FlutterUtil.openPage(
                        this@SportRunningDetailActivity,
                        "id_phone_measure_heart_blood_page",
                        mapParam
                    )
                }
            })
        // Swiping is disabled, so pages change only when a tab is tapped.
        binding.viewPager.isUserInputEnabled = false
        runCatching {
            // Reads ViewPager2's private inner RecyclerView by reflection to turn off the
            // overscroll glow; if the field is missing or the cast fails, runCatching swallows the
            // failure and overscroll stays unchanged.
            val field = ViewPager2::class.java.getDeclaredField("mRecyclerView") //找到此属性
            field.isAccessible = true //可以访问
            val recyclerView = field.get(binding.viewPager) as RecyclerView
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        }
        // 配置ViewPager2的adapter
        binding.viewPager.adapter = RunningDetailPagerAdapter(this)

        // 注册ViewPager2页面变化回调
        binding.viewPager.registerOnPageChangeCallback(DetailPageChangeListener(this))

        // 关联TabLayout和ViewPager2
        TabLayoutMediator(
            binding.sportTabs,
            binding.viewPager,
            RunningDetailTabConfigurator(this)
        ).attach()
        // Called after attach so the tabs created by the mediator already exist.
        adaptTabLayoutText(binding.sportTabs)

    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.debug("onDestroy")
    }

    /**
     * 启动活动
     */
    companion object Launcher {
        /**
         * These keys are private, so within this class only start writes them.
         */
        private const val KEY_ID: String = "key_id"
        private const val KEY_TYPE: String = "key_type"
        private const val KEY_FROM: String = "key_from"
        private const val KEY_MOTION_TYPE: String = "key_motion_type"
        const val defaultFlag = false

        /**
         * Builds the Intent and starts this activity from any Context.
         */
        fun start(ctx: Context, id: Long, isCloud: Boolean, recordMotion: Int) {
            // 定义Intent
            Intent(ctx, SportRunningDetailActivity::class.java).also {
                // 放入参数
                it.putExtra(KEY_TYPE, defaultFlag)
                it.putExtra(KEY_ID, id)
                it.putExtra(KEY_MOTION_TYPE, recordMotion)
                // The isCloud argument is stored under KEY_FROM, so it becomes fromMotionActivity
                // in onCreate.
                it.putExtra(KEY_FROM, isCloud)
                // ctx是否为Activity
                // 如果是Activity就不需要设置以下标记，否则需要设置标记为Intent.FLAG_ACTIVITY_NEW_TASK
                if (ctx !is Activity) {
                    // A non-Activity context has no task to launch into, so starting an activity
                    // from it needs FLAG_ACTIVITY_NEW_TASK.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // 启动活动
                ctx.startActivity(it)
            }
        }
    }

    /**
     * Runs on every resume, including a return from the share screen, so the show event can be
     * sent several times per visit.
     */
    override fun onResume() {
        super.onResume()
        sendAthenaData(
            "run_details_page_show",
            "type",
            (sportViewModel.getMotionType()).motionTypeTag(),
            null,
            null
        )
    }

}
