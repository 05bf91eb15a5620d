/*
 * Builds a shareable image of a finished workout by drawing a map snapshot, or a bundled cover
 * image, behind the rendered share card and passing the result to the system share sheet. The
 * activity-scoped run detail view model supplies the record and track locations, which feed the
 * share and map view models bound into the layout. Track polylines are drawn only after both the
 * show-map flag and the map load signal are true, and only once. Both share paths end in
 * drawShareBitmap.
 */
package com.transsion.module.sport.view

import athena.sendAthenaData
import athena.motionTypeTag
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.isTablet
import com.transsion.common.utils.shareBitmap
import com.transsion.common.view.DispatchingObserver
import com.transsion.common.view.HealthDeviceObserver
import com.transsion.common.view.SportWatchObserver
import com.transsion.module.sport.R
import com.transsion.module.sport.view.widget.DebouncedClickListener
import com.transsion.module.sport.view.widget.MapView
import com.transsion.module.sport.viewmodel.ActivityScopeShareViewModel
import com.transsion.module.sport.viewmodel.MapViewModel
import com.transsion.module.sport.viewmodel.SportActivityShareViewModel
import com.transsion.module.sport.viewmodel.SportRunDetailViewModel
import com.transsion.module.sport.viewmodel.UserInfoViewModel
import app.maps.api.MapAdapter
import app.device7.CommonUtils
import sport.databinding.SportShareBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class SportTrackerShareFragment : BaseMapFragment<SportShareBinding>() {
    override fun getMapHeightRatio(): Float {
        return 0.68f
    }

    override fun getMapView(): MapView {
        return binding.mapView
    }

    /**
     * Both activity-scoped delegates request the same class from the activity's store with the
     * default key, so they resolve to one shared instance; the factory only matters when that
     * instance is first created.
     */
    private val activityScopeViewModel by activityViewModels<SportRunDetailViewModel> {
        ActivityScopeShareViewModel.ShareViewModelFactory(defaultViewModelProviderFactory)
    }
    val mapViewModel by viewModels<MapViewModel>()
    private val userInfoViewModel by viewModels<UserInfoViewModel>()
    val sportActivityShareViewModel by viewModels<SportActivityShareViewModel>()
    private val activityScopeRunViewModel by activityViewModels<SportRunDetailViewModel> {
        ActivityScopeShareViewModel.ShareViewModelFactory(defaultViewModelProviderFactory)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            lifecycleOwner = viewLifecycleOwner
            setSportViewModel(activityScopeViewModel)
            setUserInfoViewModel(this@SportTrackerShareFragment.userInfoViewModel)
            setSportShareViewModel(sportActivityShareViewModel)
            setMapViewModel(this@SportTrackerShareFragment.mapViewModel)
        }
        // postValue delivers the flag on the main thread later, not before the bindings below run.
        sportActivityShareViewModel.isWatchData.postValue(true)

        binding.userDetailText.post(SportChartAndShareRunnable(this, binding, 1))
        binding.shareButton.setOnClickListener(DebouncedClickListener {
            val record = activityScopeViewModel.recordLiveData.value
            sendAthenaData(
                "second_click_of_share_button",
                "button",
                (record?.type ?: 0).motionTypeTag(),
                null,
                null
            )
            // Snapshots need a loaded map; the callback is asynchronous and may fire after the
            // view is torn down, hence the destroyed check inside it.
            if (mapLoaded) {
                map?.setSnapshotCallback { bitmap ->
                    if (destroyed) {
                        return@setSnapshotCallback
                    }
                    val screenShot = drawShareBitmap(binding.shareFrame, bitmap)
                    screenShot?.let { requireActivity().shareBitmap(it, getString(R.string.common_share)) }
                }
            } else {
                // Without a loaded map, a packaged cover image takes the snapshot's place, so
                // sharing still works when the map is hidden or unavailable.
                val bitmap =
                    BitmapFactory.decodeResource(resources, R.mipmap.sport_bg_map_cover_share)
                val screenShot = drawShareBitmap(binding.shareFrame, bitmap)
                screenShot?.let { requireActivity().shareBitmap(it, getString(R.string.common_share)) }
            }
        })
        binding.userAvatar.post(SportGoalSettingRunnable(binding, 1))
        activityScopeRunViewModel.run {
            // Null records are skipped, so loadMotionRecord only ever receives a
            // MotionRecordEntity.
            recordLiveData.observe(viewLifecycleOwner, DispatchingObserver(10) {
                if (it == null) {
                    return@DispatchingObserver
                }
                sportActivityShareViewModel.loadMotionRecord(it as MotionRecordEntity)
            })
        }
        // combine re-evaluates whenever either flow emits, so the pair passes only while the map
        // should be shown and the load signal is true.
        lifecycleScope.launch(Dispatchers.IO) {
            // Draw the track once the map is shown and loaded, then stop collecting
            activityScopeRunViewModel.showMapFlow.combine(mapLoadCompleteFlow()) { a, b -> a && b }
                .collectLatest {
                    if (it && isActive) {
                        // Collection runs on IO, but polylines and cover removal touch views, so
                        // this work is relaunched on lifecycleScope's main dispatcher.
                        lifecycleScope.launch {
                            LogUtil.debug("receive map complete")
                            map?.let {
                                LogUtil.debug("updatePolyLines")
                                // The track is fitted to the map view's current width and a fixed
                                // 400dp height, converted to pixels.
                                mapViewModel.updatePolyLines(
                                    activityScopeViewModel.getMotionType(),
                                    activityScopeViewModel.trackLocations.value.orEmpty(),
                                    binding.mapView.width,
                                    CommonUtils.dpToPx(400f)
                                )
                            }
                            this@SportTrackerShareFragment.removeCover()
                        }
                        // Cancels the IO coroutine that owns the collection, so later emissions
                        // from either flow never redraw the track.
                        cancel()
                    }
                }
        }
        // Map availability decides whether the map is shown, which in turn drives the visibility
        // swap below.
        mapViewModel.googleAvailable.observe(viewLifecycleOwner, HealthDeviceObserver(11) {
            activityScopeViewModel.showMap.value = it as Boolean
        })
        activityScopeViewModel.showMapState.observe(
            viewLifecycleOwner,
            SportWatchObserver(8) {
                LogUtil.debug("isShowMap $it")
                val showMap = it as Boolean
                binding.mapBackground.visibility = if (showMap) View.GONE else View.VISIBLE
                binding.mapView.visibility = if (showMap) View.VISIBLE else View.GONE
            })
        binding.cardData.post(SportShareRunnable(this, 1))
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): SportShareBinding {
        return SportShareBinding.inflate(
            layoutInflater,
            group,
            false
        )
    }

    /**
     * Ignores late callbacks after destruction; otherwise stores the adapter so the share button
     * and track drawing can reach it, then binds it to the view model with the saved-state flag.
     */
    override fun onMapReady(map: MapAdapter) {
        if (destroyed) {
            return
        }
        LogUtil.debug("onMapReady $hasSavedState,${binding.mapView.width}")
        this.map = map
        with(map) {
            val settings = getUiSettings()
            settings.onStart()
            settings.onStop()
            mapViewModel.setWatermarkVisibility(
                binding.mapView,
                binding.mapLogo as ImageView,
                getLogoResId()
            )
        }
        mapViewModel.bindMap(map, hasSavedState, false)
    }

    /**
     * Returns null until the layout has been measured, so a share tap before layout does nothing.
     */
    private fun drawShareBitmap(layout: FrameLayout, bitmap: Bitmap?): Bitmap? {
        if (layout.width == 0 || layout.height == 0) {
            return null
        }
        // On phones the share button's height is cut from the bottom; for example, a 1080x2000
        // layout with a 150px button yields a 1080x1850 bitmap, so the button falls outside it.
        val destBitmap = Bitmap.createBitmap(
            layout.width,
            layout.height - if (requireContext().isTablet()) 0 else binding.shareButton.height,
            Bitmap.Config.RGB_565
        )
        destBitmap.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(destBitmap)
        // RGB_565 has no alpha channel, so this opaque fill is what actually sets the background.
        canvas.drawColor(requireActivity().getColor(R.color.sport_color_FFF_111))
        bitmap?.let {
            // Example: a 540px-wide cover on a 1080px layout gives scale 2.0, so a 300px-tall
            // image becomes 1080x600.
            val scale = layout.width.toFloat() / it.width
            // Scale the bitmap to the layout width unless the map service is available
            val scaledBitmap = if (mapViewModel.googleAvailable.value != true) {
                val height = it.height
                Bitmap.createScaledBitmap(it, layout.width, (height * scale).toInt(), true)
            } else {
                it
            }
            canvas.drawBitmap(scaledBitmap, 0f, 0f, null)
        }
        // The card's views are drawn over the image, anchored at the top-left corner.
        layout.draw(canvas)
        return destBitmap
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
