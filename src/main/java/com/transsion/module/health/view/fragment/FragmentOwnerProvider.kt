package com.transsion.module.health.view.fragment

import androidx.fragment.app.Fragment

/** Provides the Fragment as the ViewModelStoreOwner. */
fun fragmentOwner(fragment: Fragment): () -> Fragment = { fragment }
