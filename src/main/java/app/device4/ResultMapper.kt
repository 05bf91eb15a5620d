package app.device4

import app.sms.TaggedValue

object ResultMapper : cs.g_2<TaggedValue, Any> {
    /**
     * Passes each tagged value through unchanged, widened to Any.
     */
    override fun apply(it: TaggedValue): Any {
        return it
    }
}
