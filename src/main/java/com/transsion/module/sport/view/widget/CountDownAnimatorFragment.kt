/*
 * Shows a full-screen countdown over a gradient background, speaking each number through the view
 * model's speech manager and calling onFinished at the end. onViewCreated restores countDown and
 * recordTime from saved state and starts location tracking. It then launches, only once per
 * instance, a flow that emits the remaining count about once a second. onEach updates the text,
 * replays the scale animation and speaks the number, while onCompletion plays the final cue and
 * releases audio focus unless the activity is changing configuration. onDestroyView cancels the
 * animators, location tracking and the collecting job.
 */
package com.transsion.module.sport.view.widget

import android.animation.ValueAnimator
import android.app.Application
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.DefaultLifecycleObserver
import app.ui.listeners.FadeAnimationListener
import app.ui.listeners.ScaleAnimationListener
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.StatusBarUtil
import com.transsion.common.view.BaseSensorFragment
import com.transsion.module.sport.R
import com.transsion.module.sport.utils.TextSpeechManager
import com.transsion.module.sport.viewmodel.SportRunningRecordActivityViewModel
import sport.databinding.SportItemBinding
import interpolator.FadeInterpolator
import interpolator.ScaleInterpolator
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import factory.LocationProviders

class CountDownAnimatorFragment() : BaseSensorFragment<SportItemBinding>(), DefaultLifecycleObserver {

    private val viewModel by viewModels<SportRunningRecordActivityViewModel>()

    /**
     * Read through the view model on every access, so it always uses the view model's current
     * speechManager.
     */
    private val speechManager: TextSpeechManager
        get() = viewModel.speechManager
    /**
     * Numbers still to show, starting at 3. It is decremented in onEach and saved in
     * onSaveInstanceState so a recreated fragment resumes from it. At 0 or less the flow ends
     * without emitting.
     */
    private var countDown = 3
    /**
     * Runs in the activity's lifecycleScope rather than the fragment's, so it is cancelled
     * explicitly before a relaunch and in onDestroyView.
     */
    private var collectJob: Job? = null

    /**
     * Lazy because requireContext only works once the fragment is attached. It is first touched by
     * start() in onViewCreated.
     */
    private val locationTracker by lazy {
        LocationProviders.createFusedProvider(requireContext(), 0, 6)

    }

    /**
     * Scale animation that onEach restarts for each number shown.
     */
    private val numberAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 250L
        interpolator = ScaleInterpolator()
        addUpdateListener(ScaleAnimationListener(this@CountDownAnimatorFragment, 1))
    }

    /**
     * Waits 450 ms, then fades over 250 ms. It is cancelled in onDestroyView together with
     * numberAnimator.
     */
    val delayedAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 250L
        interpolator = FadeInterpolator()
        startDelay = 450
        addUpdateListener(FadeAnimationListener(this@CountDownAnimatorFragment, 3))
    }

    // elapsed realtime at the start of the current tick, used to resume the countdown
    private var recordTime = 0L
    /**
     * Wall-clock milliseconds the last onEach took, subtracted from the next one-second tick. For
     * example, 30 ms spent in onEach gives a 970 ms delay.
     */
    private var tickCost = 0L
    /**
     * Elapsed realtime when the last number was spoken, used to keep clips about one second apart.
     */
    private var speakTime = 0L
    /**
     * Invoked only when the countdown completes while the fragment is not destroyed and the
     * activity is not changing configuration.
     */
    var onFinished: (() -> Unit)? = null
    private var voiceEnabled = true

    override fun onDestroyView() {
        delayedAnimator.cancel()
        numberAnimator.cancel()
        locationTracker.stop()
        LogUtil.debug("onDestroyView")
        collectJob?.cancel()
        super.onDestroyView()
    }

    /**
     * Keeps a repeated onViewCreated on the same instance from starting a second countdown flow.
     */
    private val countDownStarted = AtomicBoolean(false)
    /**
     * Stores the remaining count and the start time of the current tick, which onViewCreated reads
     * back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("record", countDown)
        outState.putLong("recordTime", recordTime)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Writes the preference on the Default dispatcher so the main thread is not blocked.
        lifecycleScope.launch(Dispatchers.Default) {
            DataStoreUtil.input(requireContext(), "key_motion_interrupt", 3)
        }
        // With no saved state, recordTime stays 0, which marks a fresh start below.
        if (savedInstanceState != null) {
            countDown = savedInstanceState.getInt("record", 3)
            recordTime = savedInstanceState.getLong("recordTime", 0L)
        }
        locationTracker.start()
        StatusBarUtil.setTransparentStatusBar(requireActivity(), true, true)
        val currentWindow = requireActivity().window
        // Lays content out behind the system bars and hides the navigation bar.
        currentWindow.decorView.systemUiVisibility =
            currentWindow.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        val windowParams = WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION)
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT
        val gd = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.parseColor("#FD9D00"), Color.parseColor("#FA6400"))
        )
        gd.gradientType = GradientDrawable.RECTANGLE
        binding.rootView.background = gd

        if (countDownStarted.compareAndSet(false, true)) {
            LogUtil.debug("startCountDown")
            lifecycleScope.launch {
                val application = viewModel.getApplication<Application>()
                // Read before preLoad because preLoad checks voiceEnabled. Defaults to true.
                voiceEnabled = DataStoreUtil.output(application, "key_voice_notify", true)
                // On a fresh start, preloads the first clip but waits at most 1 s. The result is
                // null on timeout and the countdown then starts anyway.
                if (recordTime == 0L) {
                    val result = withTimeoutOrNull(1000) {
                        preLoad(countDown)
                    }
                    LogUtil.debug("preLoad result ${result}")
                }
                collectJob?.cancel()
                val countFlow = flow {
                    val now = SystemClock.elapsedRealtime()
                    val delta = now - recordTime
                    LogUtil.debug("mTimeStart ${this@CountDownAnimatorFragment} , $delta,$countDown")
                    // When resuming mid-count, waits only the rest of the interrupted second. A
                    // tick started 400 ms ago waits 600 ms; if more than 1000 ms have passed the
                    // value is negative and delay returns at once.
                    if (countDown < 3 && recordTime != 0L) {
                        val minOf = minOf(1000L, (1000 - (SystemClock.elapsedRealtime() - recordTime)))
                        delay(minOf)
                    }
                    // Local copy, because the countDown field is decremented separately in onEach.
                    var count = countDown
                    if (count <= 0) return@flow
                    emit(count)
                    while (true) {
                        // Stamps the start of each tick so saved state can compute the remainder
                        // after recreation.
                        recordTime = SystemClock.elapsedRealtime()
                        delay(((1000 - tickCost)))
                        // Starting from 3, this emits 3, 2 and 1, then ends after the third delay
                        // without emitting 0.
                        if (--count <= 0) {
                            return@flow
                        } else {
                            emit(count)
                        }

                    }
                }
                    .onStart {
                        // Takes audio focus before the first number is emitted.
                        speechManager.requestFocusAlways(true)
                    }
                    .onCompletion {
                        if (destroyed) return@onCompletion
                        // On a configuration change the final cue and onFinished are skipped here.
                        if (requireActivity().isChangingConfigurations) {
                        } else {
                            if (voiceEnabled) {
                                speechManager.speakLocal(R.raw.go)
                            }
                            speechManager.requestFocusAlways(false)
                            onFinished?.invoke()
                        }
                    }
                    .onEach {
                        LogUtil.debug("onEach start")
                        val start = System.currentTimeMillis()
                        // Speaks only while not destroyed and voice is enabled.
                        if (!destroyed && !voiceEnabled.not()) {
                            LogUtil.debug("speak start " + it)
                            val resId = when (it) {
                                1 -> R.raw.one
                                2 -> R.raw.two
                                3 -> R.raw.three
                                else -> R.raw.go
                            }
                            // Runs in its own coroutine so speaking does not delay the tick. It
                            // preloads the next clip in parallel; at 1 it preloads the go cue.
                            lifecycleScope.launch(Dispatchers.Main.immediate) {
                                launch {
                                    preLoad(it - 1)
                                }
                                val delayForSpeak =
                                    1000L - (SystemClock.elapsedRealtime() - speakTime)//语音间隔1s
                                // Waits at most 200 ms, and only if more than 100 ms of the
                                // one-second gap remain. Speaking 700 ms after the last clip
                                // leaves 300 ms, so it waits 200 ms.
                                if (delayForSpeak > 100L) {
                                    LogUtil.debug("speak delay $delayForSpeak")
                                    delay(minOf(delayForSpeak, 200L))
                                }
                                LogUtil.debug("speak real start  ${speakTime}")
                                speechManager.speakLocal(resId)
                                speakTime = SystemClock.elapsedRealtime()
                                LogUtil.debug("speak real end $it")
                            }
                        }
                        countDown--
                        binding.textView.text = it.toString()
                        numberAnimator.start()
                        // Measures only the synchronous work, because speech runs in the launched
                        // coroutine.
                        tickCost = System.currentTimeMillis() - start
                        LogUtil.debug("onEach cost $tickCost")
                    }
                // Collection lasts until the activity's scope ends or collectJob is cancelled.
                collectJob = countFlow.launchIn(requireActivity().lifecycleScope)
            }
        }
    }

    /**
     * Uses the same number-to-clip mapping as onEach, where 0 or less maps to the go cue. Does
     * nothing when voice is disabled.
     */
    private suspend fun preLoad(index: Int) {
        if (voiceEnabled) {
            LogUtil.debug("speak preLoad $index")
            val resId = when (index) {
                1 -> R.raw.one
                2 -> R.raw.two
                3 -> R.raw.three
                else -> R.raw.go
            }
            if (resId > 0) speechManager.prepareLocalSource(resId)
            LogUtil.debug("speak preLoad over $index")
        }
    }

    /**
     * Inflates the layout by hand and throws if tv_count is missing. The cast throws if the root
     * is not a FrameLayout.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SportItemBinding {
        val root = LayoutInflater.from(context).inflate(R.layout.sport_count_down_mask, null, false)
        val tvCount = root.findViewById<TextView>(R.id.tv_count)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tv_count)
            )
        return SportItemBinding(root as FrameLayout, tvCount)
    }


}
