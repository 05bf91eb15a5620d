package com.transsion.module.sport.maps.controller

import android.app.Application
import android.view.View
import app.maps.GoogleMapAdapter
import app.maps.PolylineHandle
import app.maps.api.LatLngPoint
import com.google.android.gms.maps.GoogleMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The workout map: each part of a track is one line, and a dashed line joins a part to the next.
@RunWith(RobolectricTestRunner::class)
class GoogleMapControllerTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val controller = GoogleMapController().apply {
        setupMap(GoogleMapAdapter(GoogleMap(View(app))), app)
    }
    private val style = MapController.LineStyle(0xFFFF8800.toInt(), 15f)

    private fun points(key: String) =
        (controller.getOrCreatePolyline(key, style) as PolylineHandle).polyline.points.map { it.latitude to it.longitude }

    @Test
    fun partsAreDrawnAndJoinedByADashedLineThatIsReusedOnRedraw() {
        val first = listOf(LatLngPoint(48.10, 11.50), LatLngPoint(48.11, 11.51))
        val second = listOf(LatLngPoint(48.12, 11.52), LatLngPoint(48.13, 11.53))
        controller.updatePolylines(listOf(first), style)
        val firstLine = controller.getOrCreatePolyline("tracker-0", style)

        controller.updatePolylines(listOf(first, second + LatLngPoint(48.14, 11.54)), style)

        assertSame(firstLine, controller.getOrCreatePolyline("tracker-0", style))
        assertEquals(3, points("tracker-1").size)
        // The join runs from the start of the new part back to the end of the previous one
        assertEquals(listOf(48.12 to 11.52, 48.11 to 11.51), points("tracker-split-1"))
        assertTrue(firstLine !== controller.getOrCreatePolyline("tracker-split-1", style))
    }

    @Test
    fun markersOfTheEndsArePushedToOppositeSidesAndOtherTypesAreIgnored() {
        val start = LatLngPoint(48.10, 11.50)
        val end = LatLngPoint(48.10, 11.60)
        val atStart = controller.addMarker(start, end, true)!!
        val atEnd = controller.addMarker(start, end, false)!!

        // On a track heading east the start marker moves west and the end marker east
        assertTrue(atStart.longitude < start.longitude)
        assertTrue(atEnd.longitude > end.longitude)
        assertNull(controller.addMarker(start, "end", true))
    }
}
