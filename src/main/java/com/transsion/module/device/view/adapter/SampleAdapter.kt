/*
 * A RecyclerView adapter that inflates one data-binding layout for every row and gives each row
 * its item from a LiveData list, along with optional view models and a click listener under the
 * binding variable ids it was given. Each view holder is its own LifecycleOwner, so LiveData in a
 * row's bindings is active only while the row is attached: attaching moves it to STARTED or
 * RESUMED, and detaching moves it back to CREATED. Any change to the list triggers a full
 * notifyDataSetChanged. destroy removes that observer, and setLifecycleDestroyed ends the
 * lifecycle of every holder created.
 */
package com.transsion.module.device.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.transsion.common.utils.LogUtil

@Keep
open class SampleAdapter<T>(
    var lifecycleOwner: LifecycleOwner,
    var datas: LiveData<List<T>>,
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

    // The diff callback is not retained: it always reads as null and writes are ignored
    var diff: DiffCallback<T>?
        get() = null
        set(value) {}

    /**
     * Every holder ever created is kept so that setLifecycleDestroyed can reach it. Entries are
     * never removed.
     */
    val viewHolders = mutableListOf<BindingViewHolder>()

    init {
        // Tying the observer to the owner stops updates once the owner is destroyed, and destroy
        // removes the observer before that.
        datas.observe(lifecycleOwner, Observer {
            LogUtil.verbose("AlarmViewModel, 5. size = " + it.size)
            notifyDataSetChanged()
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val dataBinding =
            DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layoutRes, parent, false)
        val holder = BindingViewHolder(dataBinding.root)
        holder.binding = dataBinding
        // Row bindings observe LiveData through the holder's own lifecycle rather than the
        // adapter's owner.
        holder.binding.setLifecycleOwner(holder)
        viewHolders.add(holder)
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
        return holder
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A first attach only reaches STARTED. After a detach sets resumePending, the next attach
        // goes to RESUMED and clears the flag.
        if (holder.resumePending) {
            holder.lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            holder.resumePending = false
        } else {
            holder.lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.resumePending = true
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // datas.value must be set here, since !! throws on null. getItemCount reports 0 rows in
        // that case, so this is not reached while the list is null.
        holder.binding.setVariable(brId, datas.value!!.get(position))
        // Each optional variable is set only when its object is non-null, using the id passed to
        // the constructor.
        viewModel?.let { holder.binding.setVariable(viewModelId, viewModel) }
        viewModel2?.let { holder.binding.setVariable(viewModelId2, viewModel2) }
        itemClickListener?.let { holder.binding.setVariable(listenerId, itemClickListener) }
        holder.binding.lifecycleOwner = holder
        // Running the pending bindings at once puts the item into the row's views before the
        // RecyclerView lays the row out.
        holder.binding.executePendingBindings()
    }

    /**
     * Delegates to the base class, which ignores payloads and rebinds the full item.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: List<Any?>) {
        super.onBindViewHolder(holder, position, payloads)
    }

    fun destroy() {
        datas.removeObservers(lifecycleOwner)
    }

    override fun getItemCount(): Int {
        return datas.value?.size ?: 0
    }

    interface DiffCallback<T> {
    }

    class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LifecycleOwner {
        lateinit var binding: ViewDataBinding
        /**
         * Starts at INITIALIZED and is moved forward by the adapter's create, attach and detach
         * callbacks.
         */
        val lifecycleRegistry = LifecycleRegistry(this)
        var resumePending = false
        override val lifecycle: Lifecycle
            get() = lifecycleRegistry

        init {
            lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        }
    }

    fun setLifecycleDestroyed() {
        viewHolders.forEach {
            it.lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
    }
}
