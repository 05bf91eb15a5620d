/*
 * Offers two LiveData flags that start at false and true, for views bound to fixed off and on
 * states.
 */
package com.transsion.module.device.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class ToggleViewModel(application: Application) : AndroidViewModel(application) {

    val offState: MutableLiveData<Boolean> = MutableLiveData(false)

    val onState: MutableLiveData<Boolean> = MutableLiveData(true)


}
