package app.device8

import py.LoggerFacade

/**
 * Logs under the FcSDK tag and swallows the error; nothing is rethrown.
 */
object GenericErrorLogConsumer : cs.f_2<Throwable> {
    override fun accept(throwable: Throwable) {
        LoggerFacade.tag("FcSDK")
        LoggerFacade.error(throwable)
    }
}
