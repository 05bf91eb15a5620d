/*
 * Maps every input to true, cast unchecked to the output type O.
 */
package com.transsion.module.sport.viewmodel

import androidx.arch.core.util.Function

class VoiceNotifyAlwaysTrueMapper<I, O> : Function<I, O> {
    override fun apply(input: I): O {
        @Suppress("UNCHECKED_CAST")
        return true as O
    }

}
