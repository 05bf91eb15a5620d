package com.transsion.baselib.update

import androidx.annotation.Keep

/**
 * The iOS part of the version config; this app reads none of it.
 */
@Keep
class Ios
