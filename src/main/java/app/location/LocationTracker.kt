/*
 * Turns a stream of Android Location fixes into a filtered track split into segments, reporting
 * each dispatched point and the metres it adds to a PointListener. addLocation tests each fix
 * against the last accepted point at speedLimit: reachable points collect in primaryBuffer, while
 * a jump starts a candidate run in secondaryBuffer that is accepted once it holds three mutually
 * reachable points, possibly as a new segment. Both buffers reach processLocations in batches.
 * There, stationary clusters can collapse into one averaged point and points lying over 10 m off
 * the line through their neighbours can be dropped, before the rest are dispatched and appended to
 * the current segment. All of this state persists between calls; reset clears it and flush drains
 * primaryBuffer.
 */
package app.location

import android.location.Location
import app.ble.util.BleUtils
import com.transsion.common.utils.LogUtil
import kotlin.math.abs
import kotlin.math.max

class LocationTracker {

    var listener: PointListener? = null

    /**
     * Running sum in metres of the distances reported to the listener; cleared by reset and flush.
     */
    private var totalDistance = 0f

    /**
     * When false, addLocation skips jump buffering and sends each point straight to
     * processLocations with noise filtering off.
     */
    var active = true

    /**
     * Plausible speed limit in metres per second; a point farther than speedLimit times the
     * elapsed seconds (at least 1) from its reference counts as a jump.
     */
    var speedLimit = 30f

    private val stayDetectionEnabled = true  // 是否开启驻留点检测
    private val stayAnchors = StayState()

    private val primaryBuffer = ArrayList<Location>()
    /**
     * Candidate run that starts at a jump point; it is accepted once it holds three mutually
     * reachable points and restarts when that chain breaks.
     */
    private val secondaryBuffer = ArrayList<Location>()
    private var firstPoint = true
    /**
     * Every segment started so far; currentSegment is the last one added and is what stay
     * detection and distance dispatch compare against.
     */
    private val segments = arrayListOf(mutableListOf<Location>())
    private var currentSegment = segments.last()

    /**
     * Last accepted point, the reference for the next jump test.
     */
    private var anchorLocation: Location? = null
    /**
     * Last point of the candidate run; while it is non-null, new points are tested against the run
     * instead of the anchor.
     */
    private var pendingLocation: Location? = null
    /**
     * Not reset after a batch is processed, so once it reaches 3 each further accepted point is
     * processed on its own.
     */
    private var pointCount = 0

    private val noiseFilter = NoiseFilter()
    private var filterNoise = true

    companion object GeoUtil {
        /**
         * One shared output array; distanceBetween writes the distance in metres into index 0,
         * which distance reads back immediately.
         */
        private val results = FloatArray(1)
        fun distance(a: Location, b: Location): Float {
            Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, results)
            return results[0]
        }
    }

    private class NoiseFilter constructor() {
        /**
         * Journal kept across calls, so a point held back at the end of one batch can be judged
         * once its next neighbour arrives.
         */
        val points = ArrayList<Location>()
        var filter = BleUtils()
    }

    private class StayState {
        var anchor: Location? = null
        var count = 0
        val cluster = mutableListOf<Location>()
        /**
         * Radius and count arrays pair by index: index 0 (2.5 m, 4 points) drives the tight check
         * and index 1 (5 m, 8 points) the wider one.
         */
        val radii = doubleArrayOf(2.5, 5.0, 10.0)
        val counts = intArrayOf(4, 8, 15)
        val baseRadius = radii[0]
        val baseCount = counts[0]
        /**
         * Caches the wider-radius hit count, so repeated wide hits increment it instead of
         * rescanning the segment.
         */
        val countCache = mutableMapOf<Double, Int>()
    }

    /**
     * 过滤离群点
     */
    fun processLocations(
        locations: List<Location>,
        newSegment: Boolean,
        applyStay: Boolean,
        applyNoise: Boolean
    ) {
        // 是否新的路径段
        if (newSegment) {
            // A new segment starts empty, so stay detection keeps every point of this batch and
            // the first dispatched distance is zero.
            currentSegment = ArrayList()
            segments.add(currentSegment)
        }

        // 过滤结果
        val buffer = ArrayList<Location>()

        // Writes kept points into this call's buffer, using stayAnchors and currentSegment, which
        // persist between calls.
        fun detectStayEvents() {
            val anchors = stayAnchors
            val resultBuffer = ArrayList<Location>()
            if (currentSegment.isEmpty()) {
                // 当前路径为空时，全部点记为有效点
                resultBuffer.addAll(locations)
            } else {
                for (location in locations) {
                    // 第一个锚点设置在上次的最后一个点位
                    if (anchors.anchor == null) {
                        // currentSegment does not grow inside this loop, so after a re-anchor
                        // within one batch the anchor falls back to the segment's last point from
                        // before the batch.
                        anchors.anchor = currentSegment.last()
                    }
                    val anchorPoint = anchors.anchor!!
                    val distance = GeoUtil.distance(anchorPoint, location)

                    // 小范围检测：距离符合，检查是否到达数量
                    if (distance <= anchors.baseRadius) {
                        // The anchor stays fixed while points stay within 2.5 m, so for example
                        // points 1 to 3 are kept and point 4 onward go into the cluster.
                        anchors.count++
                        if (anchors.count >= anchors.baseCount) {
                            // 可能存在驻留点
                            LogUtil.d("出现聚合")
                            anchors.cluster.add(location)
                            continue
                        }
                        resultBuffer.add(location)
                    } else {
                        // 检测大范围锚点
                        var validRange = false
                        // The wider check applies only when the segment already has more than 8
                        // points and the point lies within 5 m.
                        if (currentSegment.size > anchors.counts[1] && distance <= anchors.radii[1]) {
                            var largerCount = 0
                            if (anchors.countCache[anchors.radii[1]] == null) {
                                // Scans at most the last 16 segment points (twice the wider
                                // count), counting those within 5 m of the anchor.
                                val slice = currentSegment.subList(
                                    max(0, currentSegment.size - anchors.counts[1] * 2),
                                    currentSegment.size
                                )
                                for (p in slice) {
                                    val dist = GeoUtil.distance(anchorPoint, p)
                                    if (dist <= anchors.radii[1]) {
                                        largerCount++
                                    }
                                }
                            } else {
                                largerCount = anchors.countCache[anchors.radii[1]]!!
                            }
                            // The current point counts too, e.g. 7 nearby history points plus this
                            // one make 8, enough to cluster it.
                            val fcount = largerCount + 1
                            anchors.countCache[anchors.radii[1]] = fcount
                            LogUtil.d("check big radius $fcount")
                            if (fcount >= anchors.counts[1]) {
                                anchors.cluster.add(location)
                                validRange = true
                            }
                        }

                        if (validRange) {
                            LogUtil.d("check big radius stay")
                            continue
                        }

                        // 判定有效点
                        if (anchors.cluster.isNotEmpty()) {
                            // Leaving a cluster emits one point whose latitude, longitude and time
                            // are the means of the clustered points, e.g. times 1000 and 3000 ms
                            // give 2000 ms.
                            LogUtil.d("解除")
                            val clusterPoint = Location("stay")
                            for (loc in anchors.cluster) {
                                clusterPoint.longitude += loc.longitude
                                clusterPoint.latitude += loc.latitude
                                clusterPoint.time += loc.time
                            }
                            clusterPoint.longitude /= anchors.cluster.size
                            clusterPoint.latitude /= anchors.cluster.size
                            clusterPoint.time /= anchors.cluster.size
                            resultBuffer.add(clusterPoint)

                            anchors.cluster.clear()
                            anchors.count = 0
                        }

                        // A point outside both checks is kept and ends the anchor; count and cache
                        // reset, and the next point re-anchors.
                        resultBuffer.add(location)
                        anchors.anchor = null
                        anchors.count = 0
                        anchors.countCache.clear()
                    }
                }
            }
            buffer.addAll(resultBuffer)
        }

        fun dropOutliers() {
            // 滑动窗口
            val journal = noiseFilter.points
            val dropBuffer = ArrayList<Location>()
            // A new segment must not be compared against points of the previous one.
            if (newSegment) {
                journal.clear()
                noiseFilter.filter = BleUtils()
            }
            // Taken before the batch is added: the previous last point, which had no successor
            // until now, is evaluated first, and index 0 is never output because it has no
            // predecessor.
            val beginIndex = max(1, journal.size - 1)
            journal.addAll(buffer)

            // 少于三个点时暂不输出，等待后续点位
            if (journal.size >= 3) {
                // The final journal point is held back until a later batch supplies its successor.
                for (locIndex in beginIndex..<journal.size) {
                    if (locIndex == journal.size - 1) {
                        break
                    }

                    val previous = journal[locIndex - 1]
                    val current = journal[locIndex]
                    val next = journal[locIndex + 1]

                    val dx1 = current.longitude - previous.longitude
                    val dy1 = current.latitude - previous.latitude
                    val dx2 = next.longitude - previous.longitude
                    val dy2 = next.latitude - previous.latitude
                    // Projection of current onto the line from previous to next in the
                    // longitude/latitude plane; the branches below clamp it to the ends so the
                    // nearest point lies on the segment.
                    val t = (dx1 * dx2 + dy1 * dy2) / (dx2 * dx2 + dy2 * dy2)
                    val projx: Double
                    val projy: Double
                    // When previous equals next the divisor is zero and t is NaN; the equality
                    // test selects previous so the NaN is never used.
                    projx =
                        if (t < 0.0 || previous.longitude == next.longitude && previous.latitude == next.latitude) {
                            previous.longitude
                        } else if (t > 1.0) {
                            next.longitude
                        } else {
                            previous.longitude + t * dx2
                        }
                    projy =
                        if (t < 0.0 || previous.longitude == next.longitude && previous.latitude == next.latitude) {
                            previous.latitude
                        } else if (t > 1.0) {
                            next.latitude
                        } else {
                            previous.latitude + t * dy2
                        }
                    val distanceResults = FloatArray(1)
                    Location.distanceBetween(
                        current.latitude,
                        current.longitude,
                        projy,
                        projx,
                        distanceResults
                    )
                    val distance = distanceResults[0].toDouble()
                    // Points over 10 m from that nearest point are dropped but stay in the journal
                    // as neighbours for later points.
                    if (distance > 10) {
                        LogUtil.d("降噪 去除 $distance")
                    } else {
                        dropBuffer.add(current)
                    }
                }
            }

            buffer.clear()
            buffer.addAll(dropBuffer)
        }

        if (applyStay) {
            detectStayEvents()
        } else {
            buffer.addAll(locations)
        }

        if (applyNoise) {
            dropOutliers()
        }

        if (buffer.isEmpty()) return

        // 派发结果
        var preLoc = if (currentSegment.isNotEmpty() && !newSegment) {
            // Continuing a segment measures the first point from the segment's last stored point.
            currentSegment.last()
        } else {
            // For a new segment the first point is measured against itself, adding 0 m.
            buffer.first()
        }
        for ((index, location) in buffer.withIndex()) {
            val distance = GeoUtil.distance(preLoc, location)
            totalDistance += distance
            // The new-segment flag is true only for the first point dispatched into a new segment.
            listener?.onUpdate(location, distance, index == 0 && newSegment)
            LogUtil.d("onLocationResult sum = $totalDistance, dist add = $distance,$newSegment")
            preLoc = location
        }
        currentSegment.addAll(buffer)
    }


    /**
     * 添加新定位点
     */
    fun addLocation(location: Location) {
        val performStay = stayDetectionEnabled  // 是否过滤聚合点
        if (!active) {
            filterNoise = false
            processLocations(arrayListOf(location), false, performStay, filterNoise)
            return
        }
        filterNoise = true

        // 初始化首个定位点
        if (firstPoint) {
            primaryBuffer.add(location)
            // The first point is accepted unconditionally and becomes the anchor.
            anchorLocation = location
            firstPoint = false
            pointCount++
            LogUtil.d("first point add to w1")
            return
        }

        // 处理定位点
        val pending = pendingLocation
        if (pending == null) {
            // 收集备选点
            val anchor = anchorLocation!!
            val distance = GeoUtil.distance(anchor, location)
            // Seconds between the fixes, at least 1; with speedLimit 30, a fix taken 2 s later may
            // lie up to 60 m away.
            val timeGap = max(
                1f, abs(anchor.time - location.time) / 1000f
            )

            if (distance > speedLimit * timeGap) {
                LogUtil.d("出现漂移点 $distance")
                // The jump point starts the pending run and falls through to be added to
                // secondaryBuffer below.
                pendingLocation = location
            } else {
                LogUtil.d("w1++ ${distance}")
                pointCount++
                anchorLocation = location
                primaryBuffer.add(location)
                // For example, the first three accepted points are dispatched together, then each
                // later one alone.
                if (pointCount >= 3) {
                    processLocations(primaryBuffer.toList(), false, performStay, filterNoise)
                    primaryBuffer.clear()
                }
                return
            }
        } else if (isReachable(pending, location)) {
            secondaryBuffer.add(location)
            pendingLocation = location
            if (secondaryBuffer.size >= 3) {
                val anchor = anchorLocation
                // The run starts a new segment unless its first point is reachable from the anchor
                // and within 5 s of it.
                val newSegment = anchor == null || !isReachable(anchor, secondaryBuffer.first())
                        || abs(secondaryBuffer.first().time - anchor.time) > 5000L  // 5秒

                LogUtil.d("更新新轨迹 $newSegment")

                // Older accepted points are dispatched before the run so the segment receives them
                // first.
                if (!primaryBuffer.isEmpty() && pointCount >= 3) {
                    processLocations(primaryBuffer.toList(), false, performStay, filterNoise)
                }
                primaryBuffer.clear()

                processLocations(secondaryBuffer.toList(), newSegment, performStay, filterNoise)
                anchorLocation = location
                // The accepted run becomes the new chain, so the next accepted point is processed
                // immediately.
                pointCount = secondaryBuffer.size
                secondaryBuffer.clear()
                pendingLocation = null
            }
            return
        } else {
            LogUtil.d("出现漂移点 w2")
            pendingLocation = location
            // An unreachable point restarts the run with itself as its only member.
            secondaryBuffer.clear()
        }

        secondaryBuffer.add(location)
    }

    /** 判断能否合理连接 */
    fun isReachable(first: Location, second: Location): Boolean {
        // At least 1 s, so fixes with equal timestamps still allow speedLimit metres.
        val timeDelta = max(1f, abs(first.time - second.time) / 1000f)
        return speedLimit * timeDelta >= GeoUtil.distance(first, second)
    }

    /**
     * 重置所有状态
     */
    fun reset() {
        totalDistance = 0f
        pendingLocation = null
        anchorLocation = null
        firstPoint = true
        pointCount = 0
        secondaryBuffer.clear()
        primaryBuffer.clear()
        // Only the current segment's points are cleared; earlier segment lists remain in segments.
        currentSegment.clear()
        noiseFilter.points.clear()
        noiseFilter.filter = BleUtils()
        stayAnchors.anchor = null
        stayAnchors.count = 0
        stayAnchors.cluster.clear()
        stayAnchors.countCache.clear()
        LogUtil.d("dist add final,sum=${totalDistance}")
    }

    /**
     * 冲洗并将缓冲区点添加进结果中
     */
    fun flush() {
        // 处理更新剩余数据
        if (pointCount > 3) {
            // Leftover accepted points are dispatched without stay or noise filtering; here
            // pointCount must exceed 3.
            processLocations(primaryBuffer.toList(), false, false, false)
        }
        pendingLocation = null
        anchorLocation = null
        secondaryBuffer.clear()
        primaryBuffer.clear()
        totalDistance = 0f
        firstPoint = true
    }

    /**
     * 定位结果回调
     */
    interface PointListener {
        /**
         * Called once per dispatched point with the metres added since the previously dispatched
         * point.
         */
        fun onUpdate(point: Location, distAdd: Float, newSegment: Boolean)
    }
}
