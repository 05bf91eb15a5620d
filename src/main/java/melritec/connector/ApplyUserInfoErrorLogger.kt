package melritec.connector

object ApplyUserInfoErrorLogger : cs.f_2<Any> {
    override fun accept(t: Any) {
        // Only a Throwable is expected here; any other value throws ClassCastException.
        val err = t as Throwable
        val (tag, msg) = arrayOf("Fc#Connector", "applyUserInfo error")
        py.a_2.a.o(tag)
        py.a_2.a.n(err, msg)
    }
}
