/*
 * RecyclerView adapter over a LiveData list. Each view type is registered through addType with a
 * data binding and the variable id that receives the item. Every LiveData change rebinds
 * everything. Each holder carries its own lifecycle, which follows attach and detach until
 * setLifecycleDestroyed ends it.
 */
package com.transsion.baselib.view

import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.transsion.baselib.interfaces.ItemViewClickListener

@Keep
abstract class MultipleTypeAdapter<T>(private val datas: MutableLiveData<MutableList<T>?>
                                      , var lifecycleOwner: LifecycleOwner,
                                      var clickListenerId: Int = 0,
                                      var clickListener: ItemViewClickListener<T>? = null) :
    RecyclerView.Adapter<SampleAdapter.BindingViewHolder>() {
    /**
     * Maps a view type to its binding and the variable id that onBindViewHolder sets to the item.
     */
    val bindings: HashMap<Int, Pair<ViewDataBinding, Int >> =
        HashMap<Int, Pair<ViewDataBinding, Int>>()
    /**
     * This class only appends here, so setLifecycleDestroyed reaches every holder ever created.
     */
    private val viewHolders = ArrayList<SampleAdapter.BindingViewHolder>()

    init {
        // Any change, including posting a new list, triggers a full rebind until lifecycleOwner is
        // destroyed.
        datas.observe(lifecycleOwner, { notifyDataSetChanged() })
    }

    override fun onBindViewHolder(holder: SampleAdapter.BindingViewHolder, position: Int) {
        // Past the list size the item is not set, but pending bindings still execute.
        if (position < itemCount) {
            holder.binding
                .setVariable(bindings[getItemViewType(position)]!!.second, datas.value?.get(position))
            if (null != clickListener) {
                holder.binding.setVariable(clickListenerId, clickListener)
            }
        }
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SampleAdapter.BindingViewHolder {
        // Throws if addType was never called for this viewType.
        val binding = bindings[viewType]!!
        val viewHolder = SampleAdapter.BindingViewHolder(binding.first.getRoot())
        viewHolders.add(viewHolder)
        viewHolder.dataBinding = binding.first
        // The holder itself owns the binding's lifecycle, so LiveData in the layout updates only
        // while the holder is attached.
        viewHolder.binding.setLifecycleOwner(viewHolder)
        viewHolder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
        return viewHolder
    }

    override fun onViewAttachedToWindow(holder: SampleAdapter.BindingViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.markAttached()
    }

    override fun onViewDetachedFromWindow(holder: SampleAdapter.BindingViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.markDetached()
    }

    override fun getItemCount(): Int {
        return (if (null != datas.value) datas.value!!.size else 0)
    }

    fun addType(viewType: Int, binding: Pair<ViewDataBinding, Int >) {
            bindings[viewType] = binding
    }

    fun setLifecycleDestroyed() {
        for (viewHolder in viewHolders) {
            viewHolder.lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
    }
}
