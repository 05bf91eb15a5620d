package melritec.connector

object ApplyUserInfoStartLogger : cs.f_2<Any> {
    override fun accept(t: Any) {
        // Tag and message for one log entry, with the tag set before the message.
        val (tag, msg) = arrayOf("Fc#Connector", "applyUserInfo start")
        py.a_2.a.o(tag)
        py.a_2.a.e(msg)
    }
}
