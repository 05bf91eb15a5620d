/*
 * Same behaviour as VoiceNotifyAlwaysTrueMapper: every input yields true, cast unchecked to O.
 */
package com.transsion.module.sport.viewmodel

import androidx.arch.core.util.Function

class VoiceNotifyAlwaysTrueMapperAlt<I, O> : Function<I, O> {
    override fun apply(input: I): O {
        @Suppress("UNCHECKED_CAST")
        return true as O
    }

}
