/*
 * Single-layout RecyclerView adapter. Each holder inflates its own data binding, and the item is
 * bound to brId, with optional view models and click listener bound under their own ids. Any
 * LiveData change triggers notifyDataSetChanged. Each BindingViewHolder is its own LifecycleOwner:
 * it is CREATED when built, STARTED or RESUMED while attached, and CREATED again on detach. It
 * reaches DESTROYED only through setLifecycleDestroyed.
 */
package com.transsion.baselib.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.transsion.baselib.interfaces.ItemViewClickListener
import java.util.Collections

@Keep
open class SampleAdapter<T>(
    var lifecycleOwner: LifecycleOwner,
    var datas: MutableLiveData<MutableList<T>?>,
    var layoutRes: Int,
    var brId: Int,
    var viewModelId: Int = 0,
    var viewModel: ViewModel? = null,
    var viewModelId2: Int = 0,
    var viewModel2: ViewModel? = null,
    diff: DiffCallback<T>? = null,
    var itemClickListener: ItemViewClickListener<T>? = null,
    var listenerId: Int = 0
) : RecyclerView.Adapter<SampleAdapter.BindingViewHolder>() {
    private var diff: DiffCallback<T>? = null
    /**
     * This class only appends holders here, so setLifecycleDestroyed reaches all of them.
     */
    val viewHolders: MutableList<BindingViewHolder> =
        mutableListOf()
    private var mLastList: MutableList<T>

    init {
        this.mLastList = Collections.synchronizedList(mutableListOf())
        // Observation lasts until destroy() is called or lifecycleOwner is destroyed.
        datas.observe(lifecycleOwner, { notifyDataSetChanged() })
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // attachToParent is false because RecyclerView attaches item views itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            layoutRes,
            parent,
            false,
            null
        )
        val viewHolder = BindingViewHolder(binding.root)
        viewHolder.dataBinding = binding
        // The holder owns the binding's lifecycle, so layout LiveData observers pause while the
        // item is detached.
        viewHolder.binding.lifecycleOwner = viewHolder
        viewHolders.add(viewHolder)
        viewHolder.lifecycleRegistry.currentState = State.CREATED
        return viewHolder
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.markAttached()
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.markDetached()
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Requires a non-null list. RecyclerView only passes positions below getItemCount, which
        // returns 0 for a null list.
        holder.binding.setVariable(brId, datas.value!![position])
        viewModel?.let { holder.binding.setVariable(viewModelId, it) }
        viewModel2?.let { holder.binding.setVariable(viewModelId2, it) }
        itemClickListener?.let { holder.binding.setVariable(listenerId, it) }
        holder.binding.lifecycleOwner = holder
        holder.binding.executePendingBindings()
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base implementation calls the two-argument overload, so payloads never produce
        // partial updates.
        super.onBindViewHolder(holder, position, payloads)
    }

    fun getDiff(): DiffCallback<T>? {
        return null
    }

    fun setDiff(value: DiffCallback<T>?) {
    }

    fun destroy() {
        datas.removeObservers(lifecycleOwner)
    }

    override fun getItemCount(): Int {
        return (if (null != datas.value) datas.value!!.size else 0)
    }

    /**
     * Moving holders to DESTROYED removes the LiveData observers their bindings registered, so
     * call this when the screen goes away.
     */
    fun setLifecycleDestroyed() {
        for (viewHolder in viewHolders) {
            viewHolder.lifecycleRegistry.currentState = State.DESTROYED
        }
    }

    interface DiffCallback<T>
    class BindingViewHolder(view: View?) : RecyclerView.ViewHolder(view!!), LifecycleOwner {
        val lifecycleRegistry = LifecycleRegistry(this)
        /**
         * Set on detach so that the next attach reaches RESUMED, while a first attach only reaches
         * STARTED.
         */
        private var pendingResume = false
        lateinit var dataBinding: ViewDataBinding
        val binding: ViewDataBinding
            get() = dataBinding

        override val lifecycle: Lifecycle
            get() = lifecycleRegistry

        /**
         * For example, create, attach, detach, attach gives CREATED, STARTED, CREATED, RESUMED.
         */
        fun markAttached() {
            if (pendingResume) {
                lifecycleRegistry.currentState = State.RESUMED
                pendingResume = false
            } else {
                lifecycleRegistry.currentState = State.STARTED
            }
        }

        fun markDetached() {
            pendingResume = true
            // Dropping to CREATED stops LiveData updates to the detached view but keeps its
            // observers registered.
            lifecycleRegistry.currentState = State.CREATED
        }

        init {
            lifecycleRegistry.currentState = State.INITIALIZED
        }
    }
}
