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
import com.transsion.common.utils.getBitmap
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
import display.DensityUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import maps.MapController
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SportRunningDetailTrackerFragment: BaseMapFragment<SportMapBinding>() {
    private var mapPolyline: MapAnimatedPolyline? = null
    private var googleMap: MapController? = null
    private val sportViewModel: SportRunDetailViewModel by sharedViewModel()

    private val mapViewModel: MapViewModel by viewModels()

    private val shareViewModel: SportActivityShareViewModel by viewModels()
    private val activityViewModel: SportRunDetailViewModel by activityViewModels {
        ActivityScopeShareViewModel.ShareViewModelFactory(defaultViewModelProviderFactory)
    }
    private var hasSavedState2: Boolean? = null

    override fun onPause() {
        super.onPause()
        // Stops the track animation while the fragment is not in the foreground.
        mapPolyline?.cancelAnimation()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
    override fun onResume(){
        super.onResume()
        mapViewModel.updateTips(requireContext())
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.setSettingsModel(sportViewModel)
        mBinding.setMapModel(mapViewModel)
        mBinding.setShareModel(shareViewModel)
        mBinding.loadingView.mVisibilityChangedReStartAnim = true
        // Tips are off when the saved-state key is absent.
        mapViewModel.tipsEnabled = sportViewModel.savedStateHandle.get<Boolean>("save_state_from") ?: false
        // Whether the fragment is being recreated, passed to bindMap when the map loads.
        hasSavedState2 = savedInstanceState != null
        updateMapHeight()
        sportViewModel.motionRecord.observe(viewLifecycleOwner) {
            it ?: return@observe
            // GPS counts as weak only when the last tracked session's start time matches this
            // record and its flag is true.
            val isLastRecordTrackerBad = LocalServiceBinder.lastTrackerState?.first?.toLong() == it.mStartTime && LocalServiceBinder.lastTrackerState?.second == true
            LogUtil.debug("isLastRecordTrackerBad $isLastRecordTrackerBad")
            mapViewModel.gpsWeak = isLastRecordTrackerBad
            mapViewModel.updateTips(requireContext())
        }
        sportViewModel.showMapState.observe(viewLifecycleOwner) {
            mBinding.iconView.isVisible = !it
            if (!it){
                // When the map is hidden, the covers and loading view clear once loading ends,
                // since no map-load signal will hide them.
                lifecycleScope.launch {
                    activityViewModel.isLoading.collectLatest {
                        if (!it) {
                            mapHolder?.getView()?.foreground = null
                            mapContainer?.foreground = null
                            mBinding.loadingView.isVisible = false
                        }
                    }
                }
            }
        }

        activityViewModel.motionRecord.observe(viewLifecycleOwner) {
            it ?: return@observe
            shareViewModel.loadMotionRecord(it)
        }

        // Whether the map is shown follows Google map availability.
        mapViewModel.googleAvailable.observe(viewLifecycleOwner) {
            sportViewModel.showMap.value = it
        }
    }
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SportMapBinding {
       return SportMapBinding.inflate(inflater, container, false)
    }

    override fun getMapHeightRatio(): Float {
        return 0.95f
    }

    override fun getMapView(): MapView {
        return mBinding.map
    }
    override fun onMapLoaded(map: MapController) {
        // Only the first load sets up loading, camera and polyline; later calls find googleMap set
        // and do nothing.
        if (!isMapDestroyed && googleMap == null){
            lifecycleScope.launch {
                // The loading view hides once loading has ended and either the map reports
                // load-complete or 3000 ms have passed. This way a map that never signals
                // completion cannot keep it shown.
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
            mapViewModel.bindMap(map, hasSavedState2, false)
            val headerViewLocation = IntArray(2)
            val iconViewLocation = IntArray(2)
            mBinding.headerView.headerContent.getLocationOnScreen(headerViewLocation)
            mBinding.flMap.getLocationOnScreen(iconViewLocation)
            DensityUtil.dp2px(82f)
            DensityUtil.dp2px(32f)
            mapViewModel.setWatermarkVisibility(
                mBinding.map,
                mBinding.headerView.headerIcon,
                map.getMapType()
            )
            googleMap?.let {
                val googleMapAnimatedPolyline = MapAnimatedPolyline(lifecycleScope, mBinding.flMap, it)
                mapPolyline = googleMapAnimatedPolyline
                lifecycleScope.launch(Dispatchers.IO) {
                    combine(activityViewModel.showMapFlow, mapLoadCompleteFlow()) { showMap, complete ->
                        showMap and complete
                    }.collectLatest {
                        LogUtil.debug("receive map complete $it")
                        if (!it) {
                            return@collectLatest
                        }
                        // Skips the work if the collecting coroutine was cancelled before this
                        // value arrived.
                        if (!isActive) {
                            return@collectLatest
                        }
                        LogUtil.debug("start anim")
                        val latLngs = mapViewModel.toLatLngSegments(sportViewModel.trackLocations.value)
                        if (latLngs != null) {
                            // The track is gathered off the main thread, but view sizes, camera
                            // bounds and the polyline need the main thread.
                            withContext(Dispatchers.Main) {
                                // On phones the top padding is a third of the map area below the
                                // header, e.g. (1200 - 300) / 3 = 300 px. Tablets use a fixed 100.
                                val paddingTop = if (requireContext().isTablet()) {
                                    100f
                                } else {
                                    (mBinding.map.height - mBinding.headerView.headerContent.height) / 3f
                                }
                                // The bounds height leaves out the header, so the fitted track is
                                // not drawn under it.
                                mapViewModel.clipBounds(latLngs, 0f, paddingTop, mBinding.map.width,
                                    mBinding.map.height - mBinding.headerView.headerContent.height, 0)
                                val sportType = sportViewModel.getSportType()
                                val application = mapViewModel.getApplication<Application>()
                                // the animation asset depends on the sport type
                                googleMapAnimatedPolyline.setPolylines(
                                    latLngs,
                                    application.getBitmap(R.drawable.sport_ic_marker_end),
                                    when (sportType) {
                                        0 -> "walk.json"
                                        2 -> "ridding.json"
                                        else -> "running.json"
                                    }
                                )
                                removeCover()
                                googleMapAnimatedPolyline.startAnimation()
                            }
                        }
                        // This cancels the scope started by launch, so the track animates at most
                        // once: the first time showMap and load-complete are both true. It also
                        // stops collecting when there are no segments.
                        cancel()
                    }
                }
            }
        }
    }
}
