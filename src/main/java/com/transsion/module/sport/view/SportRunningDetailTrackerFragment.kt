/*
 * Shows a finished workout's route on a map and animates it, with the view models supplying the
 * record, track points and loading state. onViewCreated connects the binding models and sets up
 * observers that update the weak-GPS tip, the map visibility and the share data. onMapReady binds
 * the map on its first call only. It hides the loading view once loading ends and the map has
 * loaded or three seconds have passed. When the map is shown and loaded, it fits the camera to the
 * track and starts an animated polyline a single time, and onPause cancels that animation.
 */
package com.transsion.module.sport.view

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.createBitmapFromDrawable
import com.transsion.common.utils.isTablet
import com.transsion.module.sport.R
import com.transsion.module.sport.maps.util.MapAnimatedPolyline
import com.transsion.module.sport.service.LocalServiceBinder
import com.transsion.module.sport.view.widget.MapView
import com.transsion.module.sport.viewmodel.ActivityScopeShareViewModel
import com.transsion.module.sport.viewmodel.MapViewModel
import com.transsion.module.sport.viewmodel.SportActivityShareViewModel
import com.transsion.module.sport.viewmodel.SportRunDetailViewModel
import sport.databinding.SportMapBinding
import app.device7.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.maps.api.MapAdapter as MapController
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SportRunningDetailTrackerFragment: BaseMapFragment<SportMapBinding>() {
    /**
     * Kept as a field so onPause can cancel its animation.
     */
    private var mapPolyline: MapAnimatedPolyline? = null
    /**
     * Set on the first onMapReady call; because it is then non-null, later calls skip all setup.
     */
    private var googleMap: MapController? = null
    /**
     * Koin view model shared with the host activity; it supplies settings, track locations and
     * showMap.
     */
    private val sportViewModel: SportRunDetailViewModel by sharedViewModel()

    private val mapViewModel: MapViewModel by viewModels()

    private val shareViewModel: SportActivityShareViewModel by viewModels()
    private val activityViewModel: SportRunDetailViewModel by activityViewModels {
        ActivityScopeShareViewModel.ShareViewModelFactory(defaultViewModelProviderFactory)
    }
    /**
     * Null until onViewCreated runs, then true if the view was rebuilt from saved state; passed to
     * bindMap.
     */
    private var hasSavedState2: Boolean? = null
    /**
     * Cancelled before each relaunch so only one collector of isLoading is active at a time.
     */
    private var mapHiddenJob: Job? = null

    override fun onPause() {
        super.onPause()
        mapPolyline?.cancelAnimation()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
    override fun onResume(){
        super.onResume()
        // Refreshes the tips whenever the screen returns.
        mapViewModel.updateTips(requireContext())
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.setSettingsModel(sportViewModel)
        mBinding.setMapModel(mapViewModel)
        mBinding.setShareModel(shareViewModel)
        mBinding.loadingView.mVisibilityChangedReStartAnim = true
        // A missing key leaves the tips disabled.
        mapViewModel.tipsEnabled = sportViewModel.savedStateHandle.get<Boolean>("save_state_from") ?: false
        hasSavedState2 = savedInstanceState != null
        updateMapHeight()
        sportViewModel.recordLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            // lastRecordInfo pairs a start time with a bad-tracker flag. For example, (1700, true)
            // marks a record with mStartTime 1700 as weak. A null pair, or a false flag, gives
            // false.
            val isLastRecordTrackerBad = LocalServiceBinder.lastRecordInfo?.first?.toLong() == it.mStartTime && LocalServiceBinder.lastRecordInfo?.second == true
            LogUtil.debug("isLastRecordTrackerBad $isLastRecordTrackerBad")
            mapViewModel.gpsWeak = isLastRecordTrackerBad
            mapViewModel.updateTips(requireContext())
        }
        sportViewModel.showMapState.observe(viewLifecycleOwner) {
            // The icon shows only while the map is hidden.
            mBinding.iconView.isVisible = !it
            if (!it){
                mapHiddenJob?.cancel()
                // Waits until the shared loading flag turns false, then clears the map foregrounds
                // and hides the loading view.
                mapHiddenJob = viewLifecycleOwner.lifecycleScope.launch {
                    activityViewModel.isLoading.collectLatest {
                        if (!it) {
                            mapHolder?.getMapView()?.foreground = null
                            getMapView().foreground = null
                            mBinding.loadingView.isVisible = false
                        }
                    }
                }
            }
        }

        activityViewModel.recordLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            // Feeds the activity-scoped record to the share model.
            shareViewModel.loadMotionRecord(it)
        }

        mapViewModel.googleAvailable.observe(viewLifecycleOwner) {
            // Whether the map service is available decides whether the map is shown.
            sportViewModel.showMap.value = it
        }
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SportMapBinding {
       return SportMapBinding.inflate(inflater, container, false)
    }

    override fun getMapHeightRatio(): Float {
        // Height ratio supplied to the base class for the map.
        return 0.95f
    }

    override fun getMapView(): MapView {
        return mBinding.mapView
    }
    override fun onMapReady(map: MapController) {
        if (!destroyed && googleMap == null){
            viewLifecycleOwner.lifecycleScope.launch {
                // The loading view hides when loading is false and the merged flow's latest value
                // is true. If the map never reports load completion, the 3000 ms fallback emits
                // true, so the view still hides.
                combine(
                    activityViewModel.isLoading,
                    merge(mapLoadCompleteFlow(), flow {
                        delay(3000)
                        emit(true)
                    })
                ) { loading: Boolean, complete: Boolean ->
                    loading.not() && complete
                }.collectLatest {
                    if (it) {
                        mBinding.loadingView.isVisible = false
                    }
                }
            }
            googleMap = map
            // The map must be stored before the polyline block below reads googleMap.
            mapViewModel.bindMap(map, hasSavedState2, false)
            val headerViewLocation = IntArray(2)
            val iconViewLocation = IntArray(2)
            mBinding.headerView.contentLayout.getLocationOnScreen(headerViewLocation)
            mBinding.pagerContainer.getLocationOnScreen(iconViewLocation)
            CommonUtils.dpToPx(82f)
            CommonUtils.dpToPx(32f)
            // Uses the logo resource of the map implementation.
            mapViewModel.setWatermarkVisibility(
                mBinding.mapView,
                mBinding.headerView.mapLogo,
                map.getLogoResId()
            )
            googleMap?.let {
                // Tied to the fragment's lifecycleScope and drawn relative to pagerContainer.
                val googleMapAnimatedPolyline = MapAnimatedPolyline(lifecycleScope, mBinding.pagerContainer, it)
                mapPolyline = googleMapAnimatedPolyline
                // Collection runs on IO; every view access is switched to Main below.
                lifecycleScope.launch(Dispatchers.IO) {
                    combine(activityViewModel.showMapFlow, mapLoadCompleteFlow()) { showMap, complete ->
                        showMap and complete
                    }.collectLatest {
                        LogUtil.debug("receive map complete $it")
                        // Keeps waiting until the map is both shown and loaded.
                        if (!it) {
                            return@collectLatest
                        }
                        if (!isActive) {
                            return@collectLatest
                        }
                        LogUtil.debug("start anim")
                        // A null result skips the animation, but the cancel below still runs.
                        val latLngs = mapViewModel.toLatLngSegments(sportViewModel.trackLocations.value)
                        if (latLngs != null) {
                            withContext(Dispatchers.Main) {
                                // On phones the top padding is a third of the space above the
                                // header. For example, a 2000 px map with an 800 px header gives
                                // 400. Tablets use a fixed 100.
                                val paddingTop = if (requireContext().isTablet()) {
                                    100f
                                } else {
                                    (mBinding.mapView.height - mBinding.headerView.contentLayout.height) / 3f
                                }
                                // Fits the route into the area from the top of the map down to the
                                // header, so the header does not cover the line.
                                mapViewModel.clipBounds(latLngs, 0f, paddingTop, mBinding.mapView.width,
                                    mBinding.mapView.height - mBinding.headerView.contentLayout.height, 0)
                                val sportType = sportViewModel.getMotionType()
                                val application = mapViewModel.getApplication<Application>()
                                // the animation asset depends on the sport type
                                googleMapAnimatedPolyline.createAnimator(
                                    latLngs,
                                    application.createBitmapFromDrawable(R.drawable.sport_ic_marker_end),
                                    when (sportType) {
                                        // Type 1, like any other value except 0 and 2, uses the
                                        // running asset.
                                        0 -> "walk.json"
                                        2 -> "ridding.json"
                                        else -> "running.json"
                                    }
                                )
                                // The cover is removed just before the animation starts, so the
                                // route appears as it draws.
                                removeCover()
                                googleMapAnimatedPolyline.start()
                            }
                        }
                        // Ends this coroutine after the first shown-and-loaded emission, so the
                        // animation never restarts on later emissions.
                        cancel()
                    }
                }
            }
        }
    }
}
