/*
 * Shows the live map while a run is being recorded. The layout is bound to two view models: the
 * running record view model, shared through LocalServiceBinder's store owner, and a MapViewModel
 * scoped to this fragment. The base class hands over the map through onMapReady. At that point the
 * fragment enables the location layer if permission was granted, draws the tracker's recorded
 * points and moves the camera. It then redraws on every new location and hides a cover view once
 * the map has loaded and a location exists.
 */
package com.transsion.module.sport.view

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.utils.StatusBarUtil
import com.transsion.common.utils.hasPermissions
import com.transsion.common.utils.isLowEndDevice
import com.transsion.module.sport.R
import com.transsion.module.sport.service.LocalServiceBinder
import com.transsion.module.sport.view.widget.MapView
import com.transsion.module.sport.viewmodel.MapViewModel
import com.transsion.module.sport.viewmodel.SportRunningRecordActivityViewModel
import sport.databinding.SportRunningRecordBinding
import app.maps.api.MapAdapter
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class SportRunningMapFragment : BaseMapFragment<SportRunningRecordBinding>() {
    /**
     * Resolved against LocalServiceBinder's store owner rather than this fragment, so the instance
     * outlives the fragment and is the same one other holders of that owner get.
     */
    private val activityViewModel: SportRunningRecordActivityViewModel by lazy {
        ViewModelProvider(
            LocalServiceBinder.viewModelStoreOwner,
            defaultViewModelProviderFactory
        ).get(SportRunningRecordActivityViewModel::class.java)
    }
    private val mapViewModel: MapViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        // Tips are recomputed on every resume, not only when the view is created.
        mapViewModel.updateTips(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().window.setNavigationBarColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.sport_color_FFF_333
            )
        )
        StatusBarUtil.setTransparentStatusBar(requireActivity(),true,true)
        StatusBarUtil.toggleStatusBarLightMode(requireActivity())
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.setRunningRecordViewModel(activityViewModel)
        mBinding.setMapViewModel(mapViewModel)
        // Status bar height, used as the top margin of the tip layout
        val context = requireContext()
        // getIdentifier returns 0 when no such resource exists, so barHeight falls back to 0 and
        // the tip layout gets no top margin.
        val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        val barHeight = if (identifier > 0) context.resources.getDimensionPixelSize(identifier) else 0
        BaseLibConfig.logInfo("${barHeight}BarHeight getStatusBarHeight :")
        (mBinding.tipLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = barHeight
        // Mutating the existing layout params in place does not trigger a relayout, so one is
        // requested explicitly.
        mBinding.tipLayout.requestLayout()
        mBinding.backIcon.setOnClickListener {
            requireActivity().finish()
        }
        mapViewModel.googleAvailable.observe(viewLifecycleOwner) {
            // The satellite icon is visible only while googleAvailable is false.
            mBinding.satelliteIcon.visibility = if (it) View.GONE else View.VISIBLE
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SportRunningRecordBinding {
        return SportRunningRecordBinding.inflate(inflater, container, false)
    }

    override fun getMapView(): MapView {
        return mBinding.mapView
    }

    override fun onMapReady(map: MapAdapter) {
        // The map can become ready asynchronously, so all binding and map work is skipped once the
        // base class reports the fragment destroyed.
        if (destroyed) return
        if (requireContext().hasPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            // Any exception from the location layer or UI settings calls is swallowed, so
            // watermark, polyline and camera setup below still run.
            runCatching {
                with(map) {
                    setMyLocationEnabled(true)
                    getUiSettings().onStart()
                    getUiSettings().onStop()
                }
            }
        }
        mapViewModel.setWatermarkVisibility(
            mBinding.mapView,
            mBinding.logoIcon,
            map.getLogoResId()
        )
        mapViewModel.bindMap(map, false, true)
        // The tracker's points are read through safe calls, so a missing binder or tracker passes
        // null to drawPolyLines.
        mapViewModel.drawPolyLines(activityViewModel.serviceBinder?.tracker?.points)
        // Move camera to last location immediately if exists
        activityViewModel.locationLiveData.value?.let {
            mapViewModel.mapController?.moveToPosition(it, false)
        } ?: mapViewModel.mapController?.let { controller ->
            controller.lastLocation?.let {
                controller.moveToPosition(it, forceMove = true)
            } ?: run {
                // With no last location yet, the move is deferred as the controller's
                // pendingAction, and it checks lastLocation again when it runs.
                controller.pendingAction = Runnable {
                    controller.lastLocation?.let { controller.moveToPosition(it, true) }
                }
            }
        }
        // A null controller also counts as not centered, but the safe call on mGoogleMap then
        // makes zoomOut a no-op.
        if (mapViewModel.mapController?.cameraCentered != true) {
            mapViewModel.mapController?.mGoogleMap?.zoomOut()
        }
        // Each location update redraws the whole polyline from the tracker and moves the camera
        // without forcing it.
        activityViewModel.locationLiveData.observe(viewLifecycleOwner) {
            mapViewModel.drawPolyLines(activityViewModel.serviceBinder?.tracker?.points)
            mapViewModel.mapController?.moveToPosition(it, false)
        }
        lifecycleScope.launch {
            val locationFlow = mapViewModel.mapController?.locationFlow
            if (locationFlow != null) {
                // This yields true only when the map has finished loading and the latest location
                // is non-null. If locationFlow is null, the cover is never hidden here.
                mapLoadCompleteFlow().combine(
                    locationFlow
                ) { mapLoadComplete, location ->
                    return@combine mapLoadComplete && location != null
                }.collectLatest {
                    if (!it) return@collectLatest
                    // collectLatest cancels an unfinished delay if a newer value arrives, so the
                    // cover hides only after a full wait.
                    if (isLowEndDevice(requireContext())) {
                        // On low-end devices, wait twice delayMillis before hiding the
                        // cover.
                        delay(delayMillis * 2)
                    }
                    mBinding.mapCover.visibility = View.GONE
                    // Cancelling the launched coroutine stops collection, so the cover is hidden
                    // once and later emissions are ignored.
                    this@launch.cancel()
                }
            }
        }
    }
}
