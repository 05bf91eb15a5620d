/*
 * Hosts a map inside a sensor fragment. onViewCreated takes the MapView from the subclass and
 * forwards creation, and later start, resume, pause, stop and destroy, to its controller. It also
 * asynchronously receives a MapAdapter, which is stored and handed to onMapReady. Load completion
 * is exposed as a cached StateFlow built on the adapter's load listener, with mapLoaded recording
 * it. onDestroyView tears the controller down and resets the load state so a recreated view starts
 * fresh.
 */
package com.transsion.module.sport.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.transsion.baselib.utils.ToastUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.NetworkUtil
import com.transsion.common.utils.isLowEndDevice
import com.transsion.common.view.BaseSensorFragment
import com.transsion.module.sport.R
import com.transsion.module.sport.view.widget.MapView
import app.map.MapViewController
import app.maps.api.MapAdapter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Base fragment that hosts a map view and forwards the fragment lifecycle to it.
 */
abstract class BaseMapFragment<T : ViewBinding> : BaseSensorFragment<T>() {


    val mBinding: T
        get() = binding

    var map: MapAdapter? = null
    var mapLoaded = false
    private var mapLoadCompleteFlow: StateFlow<Boolean>? = null
    var mapHolder: MapViewController? = null
    private var mapView: MapView? = null

    /**
     * True when the view was rebuilt from a saved bundle; reassigned on every onViewCreated.
     */
    var hasSavedState = false

    val delayMillis = 500L


    override fun onDestroyView() {
        super.onDestroyView()
        mapHolder?.onDestroy()
        mapHolder?.getMapView()?.removeAllViews()
        map?.clear()
        mapLoaded = false
        // Dropping the cached flow makes the next mapLoadCompleteFlow call build a new one tied to
        // the next adapter instead of reusing one whose listener was set on the cleared map.
        mapLoadCompleteFlow = null
    }

    override fun onResume() {
        super.onResume()
        mapHolder?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapHolder?.onPause()
    }

    override fun onStart() {
        super.onStart()
        mapHolder?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapHolder?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hasSavedState = savedInstanceState != null

        mapView = getMapView()
        mapHolder = mapView?.mapView
        mapHolder?.getMapAsync { readyMap ->
            LogUtil.debug("onMapReady")
            // A map delivered after destroyed is set is ignored, so it is neither stored nor
            // passed to onMapReady.
            if (!destroyed) {
                map = readyMap
                mapHolder?.getWatermarkView()?.visibility = View.INVISIBLE

                if (!NetworkUtil.isNetworkValidated(requireContext())) {
                    ToastUtil.showForceRes(requireContext(), R.string.common_network_not_available)
                }

                lifecycleScope
                    .launch {
                        // The StateFlow starts at false, so only the first true emission flips
                        // mapLoaded; later values change nothing.
                        mapLoadCompleteFlow().collectLatest { mapComplete ->
                            if (!mapLoaded && mapComplete) {
                                LogUtil.debug("onMapLoaded")
                                mapLoaded = true
                            }
                        }
                    }
                onMapReady(readyMap)
            }
        }

        updateMapHeight()
        mapHolder?.onCreate(savedInstanceState)
    }

    abstract fun getMapView(): MapView


    open fun getMapHeightRatio(): Float = 0f

    /**
     * Returns the same StateFlow until onDestroyView resets it. Call it only after map is set:
     * with a null map no listener is registered, and the flow stays false unless mapLoaded was
     * already true.
     */
    fun mapLoadCompleteFlow(): Flow<Boolean> {
        if (mapLoadCompleteFlow == null) {
            mapLoadCompleteFlow = callbackFlow<Boolean> {
                // When loading already finished, true is sent at once and no listener is
                // registered.
                if (mapLoaded) {
                    LogUtil.debug("send mapComplete 1")
                    channel.trySend(true)
                } else {
                    map?.setOnMapLoadedListener(object : MapLoadCompleteListener {
                        override fun onMapLoadComplete() {
                            mapLoaded = true
                            LogUtil.debug("send mapComplete 2")
                            channel.trySend(true)
                        }
                    })
                }

                // With WhileSubscribed the upstream runs only while collected, so the listener is
                // removed once the last collector stops.
                awaitClose {
                    map?.setOnMapLoadedListener(null)
                }
            }
                .stateIn(
                    lifecycleScope,
                    SharingStarted.WhileSubscribed(),
                    false,
                )
        }
        return mapLoadCompleteFlow!!
    }

    open fun onMapReady(map: MapAdapter) {

    }

    /**
     * Determine the minimum delay time as needed
     */
    suspend fun removeCover() {
        // Waits 1000 ms on low-end devices and 250 ms otherwise, then clears the foreground on
        // both the controller's view and the wrapper view.
        delay(if (isLowEndDevice(requireContext())) 1000 else 250)
        LogUtil.debug("removeCover")
        mapHolder?.getMapView()?.foreground = null
        mapView?.foreground = null
    }

    fun updateMapHeight() {
        val heightRatio = getMapHeightRatio()
        // The default ratio of 0 leaves the map height untouched.
        if (heightRatio <= 0f)
            return

        val screenHeight = resources.displayMetrics.heightPixels
        // For example, a 2400 px screen with a ratio of 0.4 gives a 960 px map.
        val mapHeight = (screenHeight * heightRatio).roundToInt()
        mapHolder?.getMapView()?.run {
            // The height is applied only when layout params already exist; otherwise nothing
            // changes.
            layoutParams?.let { lp ->
                lp.height = mapHeight
                mapHolder?.getMapView()?.requestLayout()
            }
        }
    }

}
