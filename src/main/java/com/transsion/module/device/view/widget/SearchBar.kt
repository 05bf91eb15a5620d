/*
 * Collapsible search bar: a tappable text view that, when tapped or when startSearch runs, gives
 * way to an AutoCompleteTextView while a back button slides in and the field shifts and narrows;
 * endSearch plays the reverse. The init block inflates the layout, then initView looks up the
 * child views and initEvent wires their listeners, so both must finish before any public setter,
 * since most setters dereference those views with !!. onSizeChanged computes the three widths that
 * the enter and exit animations share, and isOnSearch stops startSearch from running twice. A text
 * watcher toggles the clear button from the trimmed text, and listeners let callers observe search
 * start, search end and suggestion taps.
 */
package com.transsion.module.device.view.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.TextView
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.R
import com.transsion.widgetslib.R.layout
import logging.LogHelper
import com.transsion.common.utils.BezierInterpolator
import java.util.Locale

/**
 * The context must be non-null; the !! throws a NullPointerException during construction
 * otherwise.
 */
class SearchBar(context: Context?, attributeSet: AttributeSet?) : FrameLayout(context!!, attributeSet) {
    private var mSearchView: AutoCompleteTextView? = null
    private var mRlRootView: ViewGroup? = null
    private var mBackView: ImageView? = null
    private var mClickView: TextView? = null
    private var mSearchIcon: ImageView? = null
    private var mDeleteAll: ImageView? = null
    /**
     * Default watcher; setTextWatcher detaches whatever this field holds before storing and
     * attaching its replacement.
     */
    private var mTextWatcher: TextWatcher = SearchBarTextWatcher()
    private var mBackClickListener: View.OnClickListener = BackClickListener()
    /**
     * Distance the search field and icon travel when the back button enters; it is set in
     * onSizeChanged and stays zero until the first size change.
     */
    private var mMoveWidth: Int = 0
    private var mClickWidth: Int = 0
    /**
     * Width of the field while searching: mClickWidth minus mMoveWidth, so the shifted field keeps
     * its far edge where the click view's edge was.
     */
    private var mExpandedWidth: Int = 0
    private var mStateChangeListener: OnStateChangeListener? = null
    private var mItemClickListener: OnItemClickListener? = null
    /**
     * True between startSearch and endSearch; startSearch returns early while it is set.
     */
    private var isOnSearch = false
    /**
     * Set only while setText writes to the field, so watcher callbacks can tell that write apart
     * from typing.
     */
    private var mCompleteInput = false

    fun getMSearchView(): AutoCompleteTextView? {
        return this.mSearchView
    }

    fun isOnSearch(): Boolean {
        return this.isOnSearch
    }

    /**
     * The bound requires an adapter that is both a ListAdapter and Filterable, which
     * AutoCompleteTextView needs to filter its suggestions.
     */
    fun <T> setAdapter(adapter: T?) where T : ListAdapter, T : Filterable {
        this.mSearchView!!.setAdapter(adapter)
    }

    /**
     * This replaces the default listener, which calls endSearch, so a custom listener has to call
     * endSearch itself for the bar to collapse.
     */
    fun setBackClickListener(clickListener: View.OnClickListener) {
        this.mBackClickListener = clickListener
        this.mBackView!!.setOnClickListener(this.mBackClickListener)
    }

    fun setDeleteButtonVisibility(visibility: Int) {
        this.mDeleteAll!!.visibility = visibility
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP; toInt truncates the pixel result toward zero.
     */
    private fun applyDp(dp: Int) = TypedValue.applyDimension(1, dp.toFloat(), resources.displayMetrics).toInt()

    /**
     * Plays four 150 ms animators together: the back button slides in from beyond the start edge,
     * the field narrows from mClickWidth to mExpandedWidth, and the field and icon shift by
     * mMoveWidth to make room.
     */
    private fun backEnterAnim() {
        val rtl: Int = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) 1 else 0
        var backWidth = mMoveWidth
        val backOffset = mBackView!!.width
        var backTransX = (-backOffset).toFloat()
        // In RTL the back button starts beyond the right edge, so the offset sign flips; the field
        // shift below flips the same way.
        if (rtl != 0) {
            backTransX = backOffset.toFloat()
        }
        val backAnim = ObjectAnimator.ofFloat(this.mBackView, "translationX", backTransX, 0.0f)
        // Each frame, ObjectAnimator calls WidthWrapper.setWidth, which changes layoutParams.width
        // and requests a new layout.
        val searchWidthAnim = ObjectAnimator.ofInt(WidthWrapper(mSearchView), "width", this.mClickWidth, this.mExpandedWidth)
        if (rtl != 0) {
            backWidth = -this.mMoveWidth
        }
        val searchTransX = backWidth.toFloat()
        val searchAnim = ObjectAnimator.ofFloat(this.mSearchView, "translationX", 0.0f, searchTransX)
        val iconAnim = ObjectAnimator.ofFloat(this.mSearchIcon, "translationX", 0.0f, searchTransX)
        AnimatorSet().apply {
            duration = 150
            interpolator = BezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f)
            playTogether(backAnim, searchWidthAnim, searchAnim, iconAnim)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Re-enables the back button, which endSearch makes unclickable, once it has
                    // finished sliding in.
                    this@SearchBar.mBackView!!.isClickable = true
                }

                override fun onAnimationStart(animation: Animator) {
                    // 0 is View.VISIBLE; the button has been GONE since onSizeChanged or the last
                    // exit animation.
                    this@SearchBar.mBackView!!.visibility = 0
                }
            })
        }.start()
    }

    /**
     * Mirror of backEnterAnim with each animator's start and end values swapped.
     */
    private fun backExitAnim() {
        val rtl: Int = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) 1 else 0
        var backWidth = mMoveWidth
        val backOffset = mBackView!!.width
        var backTransX = (-backOffset).toFloat()
        if (rtl != 0) {
            backTransX = backOffset.toFloat()
        }
        val backAnimator = ObjectAnimator.ofFloat(this.mBackView, "translationX", 0.0f, backTransX)
        val wrapperAnimator = ObjectAnimator.ofInt(WidthWrapper(mSearchView), "width", this.mExpandedWidth, this.mClickWidth)
        if (rtl != 0) {
            backWidth = -this.mMoveWidth
        }
        val searchTransX = backWidth.toFloat()
        val textMoveAnimator = ObjectAnimator.ofFloat(this.mSearchView, "translationX", searchTransX, 0.0f)
        val iconMoveAnimator = ObjectAnimator.ofFloat(this.mSearchIcon, "translationX", searchTransX, 0.0f)
        AnimatorSet().apply {
            duration = 150
            interpolator = BezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f)
            this.playTogether(backAnimator, wrapperAnimator, textMoveAnimator, iconMoveAnimator)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // 8 is View.GONE; the field is hidden and the tappable text shown again only
                    // after the slide has finished.
                    this@SearchBar.mBackView!!.visibility = 8
                    this@SearchBar.getMSearchView()!!.visibility = 8
                    this@SearchBar.mClickView!!.visibility = 0
                }

                override fun onAnimationStart(animation: Animator) {
                    // The keyboard is hidden as the collapse begins rather than after it.
                    val inputMethodManager = context.getSystemService(InputMethodManager::class.java) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
                }
            })
        }.start()
    }

    private fun initEvent() {
        this.mClickView!!.setOnClickListener { view -> handleSearchClick(view) }
        this.mBackView!!.setOnClickListener(this.mBackClickListener)
        this.mSearchView!!.setOnItemClickListener { parent, view, position, id -> handleItemClick(parent, view, position, id) }
        this.mDeleteAll!!.setOnClickListener { view -> handleClearClick(view) }
        this.mSearchView!!.addTextChangedListener(this.mTextWatcher)
        // Because initEvent runs after initView, this assignment replaces the
        // IME_FLAG_NO_FULLSCREEN value set there.
        this.mSearchView!!.imeOptions = EditorInfo.IME_ACTION_SEARCH
    }

    private fun initView() {
        val relativeId = R.id.relative_root
        this.mRlRootView = findViewById(relativeId)
        val textId = R.id.text_click
        this.mClickView = findViewById<View>(textId) as TextView
        val searchId = R.id.text_search
        this.mSearchView = findViewById<View>(searchId) as AutoCompleteTextView
        val btnId = R.id.img_btn_back
        this.mBackView = findViewById<View>(btnId) as ImageView
        val iconId = R.id.img_search_icon
        this.mSearchIcon = findViewById<View>(iconId) as ImageView
        val deleteId = R.id.img_delete_all
        this.mDeleteAll = findViewById<View>(deleteId) as ImageView
        this.mSearchView!!.imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN
        this.mSearchView!!.setHint(R.string.device_search_cities)
        this.mClickView!!.setText(R.string.device_search_cities)
        this.mRlRootView!!.setBackgroundColor(resources.getColor(R.color.color_search_bar_bg))
        // 1 is View.LAYOUT_DIRECTION_RTL, and the icon is mirrored for right-to-left locales; this
        // reads the default locale, while the animations read the view's own layoutDirection.
        val layoutIsRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1
        if (layoutIsRtl) {
            this.mSearchIcon?.scaleX = -1.0f
        } else {
            this.mSearchIcon?.scaleX = 1.0f
        }
    }

    private fun preDraw() {
    }

    private fun showSoftInput() {
        if (this.mSearchView != null) {
            this.mSearchView!!.requestFocus()
            val manager = context.getSystemService(InputMethodManager::class.java) as InputMethodManager
            // showSoftInput returns false when the request is not accepted; in that case one retry
            // runs 500 ms later.
            if (!manager.showSoftInput(this.mSearchView, 0)) {
                // keyboard not shown yet: try once more after a short delay
                this.mSearchView?.postDelayed({ handleRetrySearchInput(manager) }, 500)
            }
            // The clear button is shown only if the field already holds text when the search
            // opens.
            if (TextUtils.isEmpty(this.mSearchView!!.text) && this.mSearchView!!.text.length <= 0) {
                this.mDeleteAll!!.visibility = 8
                return
            }
            this.mDeleteAll!!.visibility = 0
        }
    }

    inner class BackClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            endSearch()
        }
    }

    /**
     * Clearing the text fires the text watcher, and the back button is made unclickable before the
     * exit animation, so it cannot be tapped again during the collapse.
     */
    fun endSearch() {
        this.isOnSearch = false
        this.mDeleteAll!!.visibility = 8
        this.mSearchView!!.setText(null)
        this.mBackView!!.isClickable = false
        backExitAnim()
        this.mStateChangeListener?.onSearchEnd()
    }

    /**
     * Parks the back button just beyond the start edge and hides it, then derives the animation
     * widths. Example: a 96 px back button at density 2 gives applyDp(16) = 32, so mMoveWidth is
     * 64; with a 600 px click view, mExpandedWidth is 536, and the field shifted by 64 still ends
     * at 600.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.mBackView!!.left = -this.mBackView!!.measuredWidth
        this.mBackView!!.right = this.mBackView!!.measuredWidth + this.mBackView!!.left
        this.mBackView!!.visibility = 8
        this.mClickWidth = this.mClickView!!.measuredWidth
        this.mMoveWidth = this.mBackView!!.measuredWidth - applyDp(16)
        this.mExpandedWidth = this.mClickWidth - this.mMoveWidth
    }

    fun removeTextWatcher(textWatcher: TextWatcher?) {
        mSearchView!!.removeTextChangedListener(textWatcher)
    }

    /**
     * The flag is true only during this write, so watcher callbacks it triggers see it set;
     * passing textChanged as true also opens the bar, which startSearch ignores if the bar is
     * already open.
     */
    fun setText(text: CharSequence?, textChanged: Boolean) {
        this.mCompleteInput = true
        this.mSearchView!!.setText(text)
        this.mCompleteInput = false
        if (textChanged) {
            startSearch()
        }
    }

    /**
     * A null argument is ignored and the current watcher stays attached.
     */
    fun setTextWatcher(textWatcher: TextWatcher?) {
        if (textWatcher != null) {
            this.mSearchView!!.removeTextChangedListener(this.mTextWatcher)
            this.mTextWatcher = textWatcher
            this.mSearchView!!.addTextChangedListener(this.mTextWatcher)
        }
    }

    fun setOnStateChangeListener(listener: OnStateChangeListener?) {
        mStateChangeListener = listener
    }

    fun setOnItemClickListener(clickListener: OnItemClickListener?) {
        mItemClickListener = clickListener
    }

    fun startSearch() {
        if (this.isOnSearch) {
            return
        }
        this.isOnSearch = true
        // The click view is hidden and the field shown before animating, so the field is the view
        // that slides.
        this.mClickView!!.visibility = 8
        this.mSearchView!!.visibility = 0
        backEnterAnim()
        showSoftInput()
        this.mStateChangeListener?.onSearchStart()
    }

    fun setHint(res: Int) {
        val hint = resources.getString(res)
        setHint(hint)
    }

    fun setHint(hint: CharSequence?) {
        this.mClickView!!.text = hint
        this.mSearchView!!.setHint(hint)
    }

    fun setMSearchView(searchView: AutoCompleteTextView?) {
        this.mSearchView = searchView
    }

    inner class SearchBarTextWatcher : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            if (mCompleteInput) {
            }
        }

        override fun beforeTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {
            if (mCompleteInput) {
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // count is never negative, so this branch runs on every call; the loop trims
            // characters at or below a space from both ends.
            if (count >= 0) {
                // trim characters <= ' ' from both ends
                var start_i = 0
                var end_i = s.toString().length - 1
                var first = false
                while (start_i <= end_i) {
                    // first flips once start_i reaches a non-blank character; after that, the loop
                    // walks end_i backward.
                    val charAt = s.toString()[if (!first) start_i else end_i]
                    val cmp = charAt <= ' '
                    if (!first) {
                        if (!cmp) {
                            first = true
                        } else {
                            ++start_i
                        }
                    } else if (!cmp) {
                        break
                    } else {
                        --end_i
                    }
                }
                // Example: "  ab " leaves start_i at 2 and end_i at 3, so "ab" shows the clear
                // button; "   " drives start_i past end_i, the substring is empty and the button
                // is hidden.
                if (s.toString().subSequence(start_i, end_i + 1).toString().isNotEmpty()) {
                    this@SearchBar.mDeleteAll!!.visibility = 0
                } else {
                    this@SearchBar.mDeleteAll!!.visibility = 8
                }
            } else {
                this@SearchBar.mDeleteAll!!.visibility = 8
            }
            if (mCompleteInput) {
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long)
    }

    /**
     * Exposes a width property for ObjectAnimator; getWidth reads layoutParams, so the field's
     * layout params must exist when the animator reads it.
     */
    inner class WidthWrapper(private val view: View?) {
        fun getWidth(): Int {
            return this.view!!.layoutParams.width
        }

        fun setWidth(width: Int) {
            this.view!!.layoutParams.width = width
            // Setting layoutParams.width alone does not remeasure the view; requestLayout triggers
            // that.
            this.view.requestLayout()
        }
    }

    interface OnStateChangeListener {
        fun onSearchEnd()

        fun onSearchStart()
    }

    init {
        // The layout has to be inflated into this view before initView looks up its children by
        // id.
        LayoutInflater.from(context).inflate(layout.os_search_bar_layout, this)
        initView()
        initEvent()
        preDraw()
    }

    companion object {
        private const val LEFT_MARGIN = 16
        private const val ANIM_TIME = 250
    }

    /**
     * Forwards suggestion taps unchanged; nothing happens while no listener is set.
     */
    fun handleItemClick(parent: AdapterView<*>, view: View, i: Int, j: Long) {
        this.mItemClickListener?.onItemClick(parent, view, i, j)
    }

    private fun handleSearchClick(view: View) {
        startSearch()
    }

    private fun handleClearClick(view: View) {
        // Clearing the text fires the watcher, which then hides the clear button.
        if (!TextUtils.isEmpty(this.mSearchView!!.text) || this.mSearchView!!.length() > 0) {
            this.mSearchView!!.setText(null as CharSequence?)
        }
    }

    /**
     * The retry is skipped if the bar left the window during the 500 ms wait; the second attempt's
     * result is only logged.
     */
    fun handleRetrySearchInput(manager: InputMethodManager) {
        if (isAttachedToWindow) {
            LogHelper.logWithFlag("showInput false retry ", manager.showSoftInput(mSearchView, 0), LogUtil)
        }
    }
}
