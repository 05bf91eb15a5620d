package com.transsion.baselib.net

// Release build flag: the GSLB lookup is only cut short once it has found a host
object DebugFinal {
    const val FINAL = true
}
