/*
 * Function object returning a new PublishSubject<ByteArray> on each invoke or create call; results
 * are never shared.
 */
package com.pritezo.melritec.sdk.protocol.serialization

import io.reactivex.rxjava3.subjects.PublishSubject

internal object ByteSubjectFactory : (() -> PublishSubject<ByteArray>) {
    fun create() = PublishSubject.create<ByteArray>()
    override fun invoke(): PublishSubject<ByteArray> {
        return ByteSubjectFactory.create()
    }

}
