package ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Like androidx.lifecycle.map, but the result stays a MutableLiveData (a MediatorLiveData) for
 * bindings that take one.
 */
fun <X, Y> map(source: LiveData<X>, transform: (X) -> Y): MediatorLiveData<Y> {
    val result = MediatorLiveData<Y>()
    result.addSource(source) { result.value = transform(it) }
    return result
}
