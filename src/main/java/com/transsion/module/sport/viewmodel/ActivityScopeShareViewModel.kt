/*
 * Lets several view model stores share one instance of a view model class by reference counting.
 * The factory returns the cached instance or creates and registers one, raising its count on each
 * create call, and each onCleared lowers it. When the count reaches zero, the onLastReleased
 * callback removes the instance from the static cache, so the next create builds a fresh one.
 */
package com.transsion.module.sport.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

abstract class ActivityScopeShareViewModel(application: Application) :
    AndroidViewModel(application) {
    var onLastReleased: (() -> Unit)? = null
    private val refCount = AtomicInteger(0)

    override fun onCleared() {
        val current = refCount.decrementAndGet()
        when {
            current == 0 -> onLastReleased?.invoke()
            // If more clears than creates have happened, the count is reset to zero rather than
            // left negative, and onLastReleased is not invoked in that case.
            current < 0 -> refCount.set(0)
        }
    }

    /** Hands out one shared instance per view model class until every holder has cleared it. */
    class ShareViewModelFactory(private val appFactory: ViewModelProvider.Factory?) : ViewModelProvider.NewInstanceFactory() {
        companion object {
            private val instances = HashMap<Class<*>, ActivityScopeShareViewModel>()
        }

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (ActivityScopeShareViewModel::class.java.isAssignableFrom(modelClass)){
                val instance = if (instances.containsKey(modelClass)) {
                    instances[modelClass]!!
                } else {
                    val created = (if (appFactory == null) super.create(modelClass) else appFactory.create(modelClass)) as ActivityScopeShareViewModel
                    created.onLastReleased = { instances.remove(modelClass) }
                    instances[modelClass] = created
                    created
                }
                instance.refCount.incrementAndGet()
                return instance as T
            }

            return super.create(modelClass)
        }
    }
}
