/*
 * Contract for a startable, stoppable location source whose default add and remove edit the
 * listener set each implementation returns from getListeners, while registerListener defaults to
 * doing nothing.
 */
package com.transsion.module.sport.maps.lcoation

import java.util.concurrent.CopyOnWriteArraySet

interface LocationUpdateProvider {

    fun isAvailable(): Boolean

    /**
     * 开始定位
     */
    fun start(): Boolean

    /**
     * 停止定位
     */
    fun stop()

    /**
     * 注册定位回调
     *
     * @param listener 定位回调
     */
    fun registerListener(listener: LocationChangeListener) {}

    /**
     * 注册定位回调
     *
     * @param listener 定位回调
     */
    fun addListener(listener: LocationChangeListener) {
        println("gsa addLocationListener ${getListeners()}")
        getListeners().add(listener)
    }

    fun removeListener(listener: LocationChangeListener) {
        getListeners().remove(listener)
    }

    /**
     * Should return the same set on every call, since the defaults change whatever set it returns.
     */
    fun getListeners(): CopyOnWriteArraySet<LocationChangeListener>
}
