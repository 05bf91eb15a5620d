package com.transsion.devices.watchtopstep

import app.device8.WatchDeviceImpl

/** The watch device that every XWatch3E shares. */
internal object ByteConverter {
    var watchDevice: WatchDeviceImpl? = null
}
