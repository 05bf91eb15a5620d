package com.transsion.common.utils

import android.content.Context

/**
 * Phones shrink the share card to fit above the share button; tablets show it at full size, as the
 * share picture leaves the button out only on phones.
 */
fun shouldScaleShareCard(context: Context): Boolean = !context.isTablet()
