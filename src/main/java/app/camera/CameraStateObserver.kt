package app.camera

import androidx.lifecycle.Observer
import com.bumptech.glide.c_2
import com.transsion.baselib.view.MultipleTypeAdapter
import com.transsion.module.device.view.activity.CameraActivity
import com.transsion.xuanniao.account.comm.widget.RoundImageView
import t4.f_2

internal class CameraStateObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // The kind decides how target is cast. Kind 0 needs a MultipleTypeAdapter and every other
        // kind needs a CameraActivity, otherwise the cast throws.
        when (kind) {
            0 -> {
                MultipleTypeAdapter.notifyDatasChanged(target as MultipleTypeAdapter, t as List<*>?)
            }
            else -> {
                // Show the new thumbnail in the round image view, or clear it when there is none
                val activity = target as CameraActivity
                with(activity) {
                    // Removing the click listener too keeps a cleared thumbnail from still
                    // responding to taps.
                    if (t == null) {
                        (binding.roundImage as RoundImageView).setOnClickListener(null)
                        (binding.roundImage as RoundImageView).setImageDrawable(null)
                    } else {
                        c_2.b(activity).d(activity).g(t).U(CameraActivity.AlbumLoadListener(activity))
                            .e(f_2.b)
                            .F(true)
                            .S(binding.roundImage as RoundImageView)
                    }
                }
            }
        }
    }
}
