package app.task

import app.device5.EcgResponseHandler
import com.evmero.protocol.model.datas.EcgDetectResult
import com.evmero.protocol.model.datas.EcgDiagnosis

/**
 * Hands the records that the ECG read gathered to its listener once every index is read. Kind 4
 * is the only kind posted (EcgResponseHandler); ECG type 6 reads diagnoses, the others detect results.
 */
class EcgFinishCommand(
    val ecgType: Int,
    val kind: Int,
    val target: Any
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            4 -> {
                val handler = target as EcgResponseHandler
                if (ecgType == 6) {
                    handler.readListener.readDiagnosisDataFinish(handler.diagnosisResults as List<EcgDiagnosis>)
                } else {
                    handler.readListener.readDataFinish(handler.detectResults as List<EcgDetectResult>)
                }
            }
        }
    }
}
