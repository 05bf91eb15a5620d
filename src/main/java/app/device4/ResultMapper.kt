/*
 * Identity mapping that returns each TaggedValue unchanged, typed as Any.
 */
package app.device4

import app.sms.TaggedValue

object ResultMapper : io.reactivex.rxjava3.functions.Function<TaggedValue, Any> {
    override fun apply(it: TaggedValue): Any {
        return it
    }
}
