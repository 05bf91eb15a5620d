/*
 * Reacts to each LiveData change in one of two ways, chosen by kind. With 0, target must be a
 * MultipleTypeAdapter, and it is refreshed. Any other kind treats target as a CameraActivity and
 * shows the emitted value in its album view through Glide. target is cast on every change, so a
 * kind that does not match target's real type throws.
 */
package app.camera

import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.transsion.baselib.view.MultipleTypeAdapter
import com.transsion.module.device.view.activity.CameraActivity

internal class CameraStateObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                (target as MultipleTypeAdapter<*>).notifyDataSetChanged()
            }
            else -> {
                // Show the new thumbnail in the round image view, or clear it when there is none
                val activity = target as CameraActivity
                with(activity) {
                    if (t == null) {
                        // Dropping the listener keeps an empty album view from reacting to taps.
                        mBinding.deviceCameraAlbum.setOnClickListener(null)
                        mBinding.deviceCameraAlbum.setImageDrawable(null)
                    } else {
                        // With disk and memory caching off, the image is fetched from its source
                        // on every change, not served from a cache.
                        Glide.with(activity).load(t).listener(CameraActivity.AlbumLoadListener(activity))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(mBinding.deviceCameraAlbum)
                    }
                }
            }
        }
    }
}
