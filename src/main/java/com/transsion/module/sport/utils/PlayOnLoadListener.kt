/*
 * Bridges a SoundPool load callback to a suspended coroutine: once loading finishes it plays the
 * sound, detaches itself from the pool and resumes the caller.
 */
package com.transsion.module.sport.utils

import android.media.SoundPool
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PlayOnLoadListener(
    val play: (SoundPool, Int) -> Int,
    val pool: SoundPool,
    val cont: CancellableContinuation<Boolean>
) : SoundPool.OnLoadCompleteListener {
    override fun onLoadComplete(sp: SoundPool?, sound: Int, status: Int) {
        LogUtil.d("speak result ${play(pool, sound)},$sound")
        pool.setOnLoadCompleteListener(null)
        // Resumes with true whatever the load status was.
        cont.resume(true)
    }
}
