/*
 * Groups five blood readings as floats defaulting to 0.0f, each printed with its unit.
 */
package com.evmero.protocol.model.datas

/**
 * 血液成分
 */
data class BloodComponent(
    //尿酸(umol/L)
    var uricAcid: Float = 0.0f,
    //总胆固醇(mmol/L)
    var TCHO: Float = 0.0f,
    //甘油三酯(mmol/L)
    var TAG: Float = 0.0f,
    //高密度脂蛋白(mmol/L)
    var HDL: Float = 0.0f,
    //低密度脂蛋白(mmol/L)
    var LDL: Float = 0.0f
) {

    /**
     * Replaces only the data-class toString; equals, hashCode and copy still use all five
     * constructor properties.
     */
    override fun toString(): String {
        return "血液成分(尿酸=$uricAcid μmol/L," +
                " 总胆固醇=$TCHO mmol/L," +
                " 甘油三酯=$TAG mmol/L," +
                " 高密度脂蛋白=$HDL mmol/L," +
                " 低密度脂蛋白=$LDL mmol/L)"
    }
}
