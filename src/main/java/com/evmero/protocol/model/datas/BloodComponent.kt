package com.evmero.protocol.model.datas

/**
 * 血液成分
 */
data class BloodComponent(
    //尿酸(umol/L)
    var uricAcid: Float = 0.0f,
    //总胆固醇(mmol/L)
    var tCHO: Float = 0.0f,
    //甘油三酯(mmol/L)
    var tAG: Float = 0.0f,
    //高密度脂蛋白(mmol/L)
    var hDL: Float = 0.0f,
    //低密度脂蛋白(mmol/L)
    var lDL: Float = 0.0f
) {

    /**
     * Uric acid is in μmol/L, while the lipid values are all in mmol/L.
     */
    override fun toString(): String {
        return "血液成分(尿酸=$uricAcid μmol/L," +
                " 总胆固醇=$tCHO mmol/L," +
                " 甘油三酯=$tAG mmol/L," +
                " 高密度脂蛋白=$hDL mmol/L," +
                " 低密度脂蛋白=$lDL mmol/L)"
    }
}
