package nt

import android.util.Log
import io.grpc.stub.StreamObserver

/** Reply observer of the provider service's calls; it logs what the service answers. */
class LogConfig<T> : StreamObserver<T> {
    override fun onNext(value: T) {
        Log.d(TAG, "onNext $value")
    }

    override fun onError(t: Throwable) {
        Log.e(TAG, "onError " + t.message)
    }

    override fun onCompleted() {
        Log.d(TAG, "onCompleted")
    }

    private companion object {
        const val TAG = "DeviceProviderService"
    }
}
