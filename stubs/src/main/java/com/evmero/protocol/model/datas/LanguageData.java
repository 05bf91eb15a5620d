// Stand-in for the evmero watch SDK data class LanguageData.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.ELanguage;
import com.evmero.protocol.model.enums.EOprateStauts;

public class LanguageData {
    private ELanguage language;
    private EOprateStauts stauts;

    public void setLanguage(ELanguage language) {
        this.language = language;
    }

    public void setStauts(EOprateStauts stauts) {
        this.stauts = stauts;
    }
}
