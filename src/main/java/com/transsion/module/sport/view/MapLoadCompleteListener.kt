package com.transsion.module.sport.view

/** Told once the map has finished drawing its tiles. */
fun interface MapLoadCompleteListener {
    fun onMapLoadComplete()
}
