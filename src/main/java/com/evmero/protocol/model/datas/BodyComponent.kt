/*
 * Holds one body composition reading: fourteen float metrics plus duration, id, idType and a
 * timestamp. The metrics arrive either as finished floats or as integers in tenths, which the
 * second constructor divides by ten and truncates to one decimal through floatScale. Neither
 * constructor sets duration, id, idType or timeBean, so callers assign them afterwards. timeBean
 * is lateinit and must be set before it is read.
 */
package com.evmero.protocol.model.datas

import org.jetbrains.annotations.NotNull
import java.math.BigDecimal

/**
 * 身体成分
 */
class BodyComponent {
    companion object {
        /**
         * Builds the BigDecimal from the float's shortest decimal string rather than its exact
         * binary value, then truncates toward zero to newScale digits. For example, 23.47f becomes
         * "23.47" and then 23.4, and -1.25f becomes -1.2. A NaN or infinite value makes the
         * BigDecimal constructor throw NumberFormatException.
         */
        fun floatScale(value: Float, newScale: Int = 1): Float {
            val bg: BigDecimal = BigDecimal(value.toString()).setScale(newScale, BigDecimal.ROUND_DOWN)
            return bg.toFloat()
        }
    }

    /**
     * Stores each metric exactly as given, with no scaling or rounding.
     */
    constructor(
        BMI: Float,
        bodyFatRate: Float,
        fatRate: Float,
        FFM: Float,
        muscleRate: Float,
        muscleMass: Float,
        subcutaneousFat: Float,
        bodyWater: Float,
        waterContent: Float,
        skeletalMuscleRate: Float,
        boneMass: Float,
        proteinProportion: Float,
        proteinMass: Float,
        basalMetabolicRate: Float
    ) {
        this.BMI = BMI
        this.bodyFatRate = bodyFatRate
        this.fatRate = fatRate
        this.FFM = FFM
        this.muscleRate = muscleRate
        this.muscleMass = muscleMass
        this.subcutaneousFat = subcutaneousFat
        this.bodyWater = bodyWater
        this.waterContent = waterContent
        this.skeletalMuscleRate = skeletalMuscleRate
        this.boneMass = boneMass
        this.proteinProportion = proteinProportion
        this.proteinMass = proteinMass
        this.basalMetabolicRate = basalMetabolicRate
    }

    /**
     * Each integer counts tenths of a unit: dividing by 10f and then applying floatScale leaves at
     * most one decimal. For example, 235 becomes 23.5f and -7 becomes -0.7f.
     */
    constructor(
        @NotNull BMI: Int,
        @NotNull bodyFatRate: Int,
        @NotNull fatRate: Int,
        @NotNull FFM: Int,
        @NotNull muscleRate: Int,
        @NotNull muscleMass: Int,
        @NotNull subcutaneousFat: Int,
        @NotNull bodyWater: Int,
        @NotNull waterContent: Int,
        @NotNull skeletalMuscleRate: Int,
        @NotNull boneMass: Int,
        @NotNull proteinProportion: Int,
        @NotNull proteinMass: Int,
        @NotNull basalMetabolicRate: Int
    ) {
        this.BMI = floatScale(BMI / 10f)
        this.bodyFatRate = floatScale(bodyFatRate / 10f)
        this.fatRate = floatScale(fatRate / 10f)
        this.FFM = floatScale(FFM / 10f)
        this.muscleRate = floatScale(muscleRate / 10f)
        this.muscleMass = floatScale(muscleMass / 10f)
        this.subcutaneousFat = floatScale(subcutaneousFat / 10f)
        this.bodyWater = floatScale(bodyWater / 10f)
        this.waterContent = floatScale(waterContent / 10f)
        this.skeletalMuscleRate = floatScale(skeletalMuscleRate / 10f)
        this.boneMass = floatScale(boneMass / 10f)
        this.proteinProportion = floatScale(proteinProportion / 10f)
        this.proteinMass = floatScale(proteinMass / 10f)
        this.basalMetabolicRate = floatScale(basalMetabolicRate / 10f)
    }

    var duration: Int = 0//body compose 持续时间
    /**
     * Stays -1 unless a caller assigns it, because neither constructor touches it.
     */
    var id: Int = -1//type int
    var idType: Int = 1
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var timeBean: TimeData
    //body data
    //BMI
    @NotNull
    var BMI: Float = 0.0f

    //体脂率
    @NotNull
    var bodyFatRate: Float = 0.0f

    //脂肪率
    @NotNull
    var fatRate: Float = 0.0f

    // 去脂体重
    @NotNull
    var FFM: Float = 0.0f

    //肌肉率
    @NotNull
    var muscleRate: Float = 0.0f

    //肌肉量
    @NotNull
    var muscleMass: Float = 0.0f

    //皮下脂肪
    @NotNull
    var subcutaneousFat: Float = 0.0f

    // 体内水分
    @NotNull
    var bodyWater: Float = 0.0f

    //含水量
    @NotNull
    var waterContent: Float = 0.0f

    //骨骼肌率
    @NotNull
    var skeletalMuscleRate: Float = 0.0f

    // 骨量
    @NotNull
    var boneMass: Float = 0.0f

    // 蛋白质占比
    @NotNull
    var proteinProportion: Float = 0.0f

    // 蛋白质量
    @NotNull
    var proteinMass: Float = 0.0f

    //基础代谢率
    @NotNull
    var basalMetabolicRate: Float = 0.0f

    /**
     * Prints only the fourteen metrics and leaves out timeBean, so calling it before timeBean is
     * assigned does not throw.
     */
    override fun toString(): String {
        return "BodyComponent(BMI=$BMI," +
                " 体脂率=$bodyFatRate," +
                " 脂肪率=$fatRate," +
                " 去脂体重=$FFM," +
                " 肌肉率=$muscleRate," +
                " 肌肉量=$muscleMass," +
                " 皮下脂肪=$subcutaneousFat," +
                " 体内水分=$bodyWater," +
                " 含水量=$waterContent," +
                " 骨骼肌率=$skeletalMuscleRate," +
                " 骨量=$boneMass," +
                " 蛋白质占比=$proteinProportion," +
                " 蛋白质量=$proteinMass," +
                " 基础代谢率=$basalMetabolicRate)"
    }
}
