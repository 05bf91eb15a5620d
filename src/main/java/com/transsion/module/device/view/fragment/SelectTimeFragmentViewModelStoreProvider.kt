/*
 * Returns the ViewModelStore of the owner from ownerProducer. The producer is called on each
 * invoke, so the owner is looked up only when a store is needed.
 */
package com.transsion.module.device.view.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 提供 ownerProducer 的 ViewModelStore
 */
class SelectTimeFragmentViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
