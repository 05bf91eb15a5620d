/*
 * Pairs a package's PackageInfo with a mutable LiveData Boolean that observers can watch.
 */
package com.transsion.module.device.bean

import android.content.pm.PackageInfo
import androidx.lifecycle.MutableLiveData

data class NotifyAppUIBean(
    var packageInfo: PackageInfo,
    var enable: MutableLiveData<Boolean>,
)
