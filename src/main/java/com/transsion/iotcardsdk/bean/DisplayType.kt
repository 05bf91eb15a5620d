package com.transsion.iotcardsdk.bean

/** How the host draws a card; a card without one gets the host's own layout. */
enum class DisplayType {
    CUSTOM_TEMPLATE
}
