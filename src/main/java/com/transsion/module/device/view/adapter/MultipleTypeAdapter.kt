/*
 * A RecyclerView adapter whose items come from a LiveData list and are drawn through data binding
 * for each view type registered with addType. Each view holder acts as its binding's lifecycle
 * owner. Attaching and detaching move it between CREATED, STARTED and RESUMED, and
 * setLifecycleDestroyed ends the lifecycle of every holder.
 */
package com.transsion.module.device.view.adapter

import android.util.Log
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import java.util.ConcurrentModificationException

@Keep
abstract class MultipleTypeAdapter<T>(
        private val datas: LiveData<List<T>>,
        var lifecycleOwner: LifecycleOwner,
        var clickListenerId: Int = 0,
        var clickListener: ItemViewClickListener<T>? = null) :
    RecyclerView.Adapter<SampleAdapter.BindingViewHolder>() {

    /**
     * Maps each view type to its binding and the binding variable id that receives the item.
     */
    val bindings = HashMap<Int, Pair<ViewDataBinding, Int>>()
    /**
     * Every created holder is kept here so setLifecycleDestroyed can reach holders that are no
     * longer visible.
     */
    private val viewHolders: ArrayList<SampleAdapter.BindingViewHolder> = ArrayList()

    init {
        // Any change to the LiveData value redraws the whole list, and only while lifecycleOwner
        // is active.
        datas.observe(lifecycleOwner) { notifyDataSetChanged() }
    }

    override fun onBindViewHolder(holder: SampleAdapter.BindingViewHolder, position: Int) {
        // position is checked against itemCount because getItemCount can return 0 when reading the
        // list fails.
        if (position < itemCount) {
            holder.binding.setVariable(
                bindings[getItemViewType(position)]!!.second,
                datas.value?.get(position)
            )
            clickListener?.apply {
                holder.binding.setVariable(clickListenerId, this)
            }
            onCutomBindViewHolder(holder.binding, datas.value?.get(position))
        }
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SampleAdapter.BindingViewHolder {
        val pair = bindings[viewType]!!
        val viewHolder = SampleAdapter.BindingViewHolder(pair.first.root)
        viewHolders.add(viewHolder)
        viewHolder.binding = pair.first
        // The holder is the lifecycle owner, so LiveData inside the layout updates only while the
        // holder is STARTED or RESUMED.
        viewHolder.binding.setLifecycleOwner(viewHolder)
        viewHolder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
        return viewHolder
    }

    override fun onViewAttachedToWindow(holder: SampleAdapter.BindingViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A newly created holder becomes STARTED on its first attach. After a detach it returns to
        // CREATED with resumePending set, so the next attach makes it RESUMED.
        if (holder.resumePending) {
            holder.lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            holder.resumePending = false
        } else {
            holder.lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    override fun onViewDetachedFromWindow(holder: SampleAdapter.BindingViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.resumePending = true
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    fun addType(viewType: Int, binding: Pair<ViewDataBinding, Int>) {
        bindings[viewType] = binding
    }

    override fun getItemCount(): Int {
        // If reading the size throws a ConcurrentModificationException, the adapter reports 0
        // items instead.
        try {
            return datas.value?.size ?: 0
        } catch (e: ConcurrentModificationException) {
            val tag = "MultipleTypeAdapter"
            Log.e(tag, "getItemCount: ConcurrentModificationException=" + e.message);
            return 0
        }
    }

    open fun onCutomBindViewHolder(dataBinding: ViewDataBinding, item: T?) {
    }

    /**
     * The holder list is never cleared, so this applies to every holder created so far.
     */
    fun setLifecycleDestroyed() {
        viewHolders.forEach {
            it.lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
    }
}
