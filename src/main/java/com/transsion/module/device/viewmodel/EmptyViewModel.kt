/*
 * Declares a ViewModel with no state beyond the application reference it inherits.
 */
package com.transsion.module.device.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class EmptyViewModel(application: Application) : AndroidViewModel(application) {}
