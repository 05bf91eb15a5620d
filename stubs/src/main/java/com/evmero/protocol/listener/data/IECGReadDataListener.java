// Stand-in for the evmero watch SDK listener IECGReadDataListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.EcgDiagnosis;
import java.util.List;

public interface IECGReadDataListener extends IListener {
    void readDataFinish(List<EcgDetectResult> data);

    void readDiagnosisDataFinish(List<EcgDiagnosis> data);
}
