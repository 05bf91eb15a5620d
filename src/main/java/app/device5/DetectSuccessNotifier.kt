/*
 * Runnable that hands a finished BodyComponent to the detector's current listener, if any.
 */
package app.device5

import com.evmero.protocol.model.datas.BodyComponent

class DetectSuccessNotifier(
    val component: BodyComponent,
    val detector: BodyComponentDetector
) : Runnable {
    override fun run() {
        detector.detectListener?.onDetectSuccess(component)
    }
}
