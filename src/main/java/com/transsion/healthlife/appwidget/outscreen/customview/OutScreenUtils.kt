/*
 * Plays audio assets off the calling thread using one lazily built SoundPool, and launches a relay
 * activity through StandRemoteHelper. play hands updateOutScreen to a cached thread pool. The
 * first call creates the pool under a lock and registers a load listener, which plays each sample
 * once as soon as it has loaded and then unloads it. As a result, every load call produces exactly
 * one playback.
 */
package com.transsion.healthlife.appwidget.outscreen.customview

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.view.View
import com.transsion.healthlife.appwidget.outscreen.R

import com.transsion.secondaryhome.StandRemoteHelper
import com.transsion.secondaryhome.TranResManager

import logging.StringFormatter

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object OutScreenUtils {

    /**
     * Unbounded cached pool; getThread exposes it so other tasks can share it.
     */
    private val thread = Executors.newCachedThreadPool()

    fun getThread(): ExecutorService {
        return thread
    }

    fun play(context: Context, fileName: String) {
        thread.submit(Runnable { updateOutScreen(context, fileName) })
    }

    private var sharedPool: SoundPool? = null

    fun updateOutScreen(context: Context, fileName: String) {
        // The lock ensures that concurrent first calls build only one pool and one listener; later
        // calls reuse sharedPool.
        val soundPool: SoundPool? = synchronized(this) {
            sharedPool ?: run {
                val poolBuilder = SoundPool.Builder().setMaxStreams(16)
                val builder = AudioAttributes.Builder()
                builder.setContentType(2)
                poolBuilder.setAudioAttributes(builder.build()).build()?.also { pool ->
                    pool.setOnLoadCompleteListener { _: SoundPool, sampleId: Int, _: Int ->
                        val play = pool.play(sampleId, 1.0f, 1.0f, 1, 0, 1.0f)
                        // Unloading right after play frees the sample, so repeated calls with the
                        // same file load it again each time.
                        pool.unload(sampleId)
                        StringFormatter.log(null, "speak result $play,$sampleId")
                    }
                    sharedPool = pool
                }
            }
        }
        if (soundPool == null) {
            return
        }
        // use closes the file descriptor once load returns; playback happens later, in the load
        // listener.
        TranResManager.getRemoteResourceContext(context).assets.openFd(fileName).use { soundPool.load(it, 1) }
    }

    fun startActivity(context: Context, action: String, bubbleText: String? = null) {
        val intentBuilder = StandRemoteHelper.RelayIntentBuilder()
        intentBuilder.setTargetAction(action)
        // A null or empty bubbleText sets no tip text.
        if (bubbleText != null && bubbleText.isNotEmpty()) {
            intentBuilder.setTipText(bubbleText)
        }
        StandRemoteHelper.startUnfoldRelayActivity(context, intentBuilder)
    }
}

// Finds a view of the outer-screen layouts by its id in this module's R.
fun <T : View> View.findRemoteViewId(id: Int): T = TranResManager.findViewById(this, R::class.java, id)
