/*
 * Hosts a map view made by MapFactory.instance inside a FrameLayout, passing on the layout
 * attributes and logging the class of the returned controller.
 */
package com.transsion.module.sport.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.transsion.common.utils.LogUtil
import app.map.MapViewController
import app.maps.spi.MapFactory

class MapView constructor(context: Context, attributeSet: AttributeSet) :
  FrameLayout(context, attributeSet, 0) {
  
  /**
   * This property is set before the init block runs, so init can add the controller's view at full
   * width and height.
   */
  var mapView: MapViewController =
    MapFactory.instance.createMapView(context, attributeSet, 0)
  
  init {
    LogUtil.debug("MapView is ${mapView.javaClass.name}")
    addView(mapView.getMapView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
  }

}
