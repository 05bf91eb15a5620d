/*
 * Declares the callbacks a video player uses to report its lifecycle, from start and config
 * readiness through per-frame rendering to completion, teardown and failure.
 */
package animation

import com.tencent.qgame.animplayer.a_2

interface VideoEventListener {
    fun onVideoStart()

    fun onVideoConfigReady(config: a_2): Boolean

    fun onVideoRender(frame: Int, config: a_2?)

    fun onVideoComplete()

    fun onVideoDestroy()

    fun onFailed(code: Int, errorMsg: String)

    object VideoEventListenerDefaults {
        // Default: nothing to do
        fun validateConfig(videoEventListener: VideoEventListener, config: a_2) {
        }
    }
}
