package com.transsion.watchute

internal suspend fun handleOxygenStatus(value: Int) {
    // Nothing is emitted when the manager or its flow is null.
    WatchUteConnection.getDeviceManager()?.getBloodOxyMeasureResulFlow()?.emit(value)
}
