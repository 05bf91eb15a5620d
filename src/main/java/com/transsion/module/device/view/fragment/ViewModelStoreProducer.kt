/*
 * Turns an owner-producing function into a store-producing one; the owner is fetched again on
 * every invoke, so it is resolved late.
 */
package com.transsion.module.device.view.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
	override fun invoke() : ViewModelStore = ownerProducer().viewModelStore
}
