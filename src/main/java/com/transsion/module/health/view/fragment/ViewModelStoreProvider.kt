package com.transsion.module.health.view.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Provides the ViewModelStore of the owner returned by ownerProducer. */
fun fragmentViewModelStore(ownerProducer: () -> Any): () -> ViewModelStore = {
    (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
}
