/*
 * Shows the detail of one sport record sent in by intent. onCreate reads the entity, sets the
 * sport type and loads the record, then builds a title from the sport name and adds a share
 * action. It inflates one of two stubs, depending on whether the sport is location based. The
 * share action logs an analytics event and opens the share activity with the latest loaded record.
 * Each resume logs a page-show event with the sport type.
 */
package com.transsion.module.sport.view

import athena.motionTypeTag
import athena.sendAthenaData
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.transsion.common.utils.isTablet
import com.transsion.module.sport.R
import sport.databinding.WatchDetailBinding
import com.transsion.module.sport.utils.SportResUtil
import com.transsion.module.sport.view.widget.TitleBarProperty
import com.transsion.module.sport.viewmodel.SportWatchDetailViewModel
import com.transsion.spi.sport.ISportTodayDistSpi
import app.format.WatchDialLayoutListener
import java.util.Locale

class SportWatchDetailActivity : BaseActivity<WatchDetailBinding>() {


    companion object{
        /**
         * Intent extra key under which callers pass the Parcelable sport entity.
         */
        const val KEY_WACTH = "KEY_WACTH"
    }

    val mWatchViewModel by viewModels<SportWatchDetailViewModel>()

    override fun createBinding(layoutInflater: LayoutInflater): WatchDetailBinding {
        return WatchDetailBinding.inflate(layoutInflater)
    }

    fun getViewModel(): SportWatchDetailViewModel {
        return mWatchViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigation bar colour is set only on non-tablet devices.
        if (!isTablet()) {
            window.navigationBarColor = ContextCompat.getColor(this, R.color.sport_color_FFF_333)
        }
        // Any exception while reading the extra or loading is swallowed, and the view model then
        // keeps its default sport type.
        runCatching {
            intent.getParcelableExtra<ISportTodayDistSpi.SportCommonEntity>(KEY_WACTH)?.let { detailEntity ->
                mWatchViewModel.setSportType(detailEntity.type)
                mWatchViewModel.getRecord(detailEntity)
            }
        }
        // Inflates a new binding and binds the view model to it, then makes its root the content
        // view.
        mBinding = WatchDetailBinding.inflate(layoutInflater)
        binding.setViewModel(mWatchViewModel)
        binding.lifecycleOwner = this
        setContentView(binding.root)

        // For Vietnamese the sport name is lowercased with the default locale before it is put
        // into the title, e.g. "Walking" becomes "walking".
        val sportName = getString(SportResUtil.getNameRes(mWatchViewModel.sportType)).run {
            if (WatchDialLayoutListener.isLanguage("vi")) {
                lowercase(Locale.getDefault())
            } else {
                this
            }
        }
        val titleBarProperty = TitleBarProperty(
            String.format(getString(R.string.sport_detail_title), sportName)
        ) {
            finish()
        }
        titleBarProperty.titleColor = R.drawable.sport_ic_share
        // Logs the tapped sport (0 walking, 1 jogging, 2 riding, else others), then opens the
        // share screen.
        titleBarProperty.onRightClick = {
            val type = mWatchViewModel.sportType
            sendAthenaData(
                "share_button_cl",
                "button",
                when (type) {
                    0 -> "walking"
                    1 -> "jogging"
                    2 -> "riding"
                    else -> "others"
                },
                null,
                null
            )
            val latestRecord = mWatchViewModel.latestRecord.value
            val intent = Intent(this@SportWatchDetailActivity, SportWatchShareActivity::class.java)
            if (latestRecord != null) {
                // The extra is added only once a record has loaded; otherwise the share activity
                // starts with no data extra.
                intent.putExtra("data", latestRecord)
            }
            startActivity(intent)
        }
        binding.titleBar.setTitleBarProperty(titleBarProperty)
        // Location sports use the mountain layout and all others use the common layout.
        if (SportResUtil.isLocationSport(mWatchViewModel.sportType)) {
            // A ViewStub can be inflated only once, so an already inflated stub ends onCreate
            // here; the listener is set before inflate so it receives the inflated view.
            if (binding.mountainStub.isInflated) return
            binding.mountainStub.setOnInflateListener(WatchDetailLayoutInflater(this))
            // The safe call covers the stub reference being null after inflation.
            binding.mountainStub.viewStub?.inflate()
        } else {
            if (binding.commonStub.isInflated) return
            binding.commonStub.setOnInflateListener(
                WatchDetailBindingInflater(
                    this@SportWatchDetailActivity
                )
            )
            binding.commonStub.viewStub?.inflate()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the share screen, so the page-show event
        // can be logged more than once per visit.
        sendAthenaData(
            "run_details_page_show",
            "type",
            (mWatchViewModel.sportType).motionTypeTag(),
            null,
            null
        )
    }
}
