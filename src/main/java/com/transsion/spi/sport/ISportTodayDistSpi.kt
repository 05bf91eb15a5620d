/*
 * Declares the contract for today's and per-day sport data. It covers uploading watch records,
 * checking for duplicates, saving extra records, today's step, distance and calorie totals and
 * their change flow, and motion state. It also covers per-day time, calorie and step summaries,
 * monthly downloads, and the voice and vibration settings. Records travel as the Parcelable
 * SportCommonEntity, tagged with a SportSource. The suspend members must be called from a
 * coroutine.
 */
package com.transsion.spi.sport

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import kotlinx.coroutines.flow.Flow

/**
 * 处理今天的运动数据
 */
interface ISportTodayDistSpi {

    /**
     * 上传手表运动记录
     */
    fun onUploadWatchSport(time: Long, type: Int)

    /**
     * 是否存在重复的记录
     */
    suspend fun hasRepeatRecord(start: Long, end: Long): Boolean

    /**
     * 保存额外数据
     */
    suspend fun saveExtraRecord(start: Long, duration:Int, steps: Int)

    /**
     * 获取今日运动距离卡路里步数
     */
     fun getTodayStepDistCal(startTime: Long, endTime: Long): Triple<Int, Float, Int>?


    /**
     * 获取今日运动数据发生改变监听
     */
    fun getTodaySportDataChangeFlow(): Flow<Int>

    /**
     * 是否在运动中
     */
    fun isInMotion(): Boolean

    /**
     * 获取运动类型对应的Athena标签
     */
    fun getAthenaMotionTypeTag(kind: Int): String


    /**
     * 获取用户运动的时间
     */
    suspend fun getDaySportTime(time: Long): Int

    /**
     * 通用的运动记录
     */
    open class SportCommonEntity(open var source: SportSource = SportSource.EXTRA, //数据来源
                            open var startTime: Long = 0, //运动开始时间
                            open var endTime: Long = 0, //运动结束时间
                            open var duration: Int = 0, //运动时长
                            open var type: Int = 0, //运动类型
                            open var steps: Int = 0, //运动的步数
                            open var distance: Int = 0, //运动距离
                            open var calories: Int = 0) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The field order here is the parcel format: the source as its enum name, then two longs
         * and five ints. createFromParcel must read them in exactly this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(source.name)
            dest.writeLong(startTime)
            dest.writeLong(endTime)
            dest.writeInt(duration)
            dest.writeInt(type)
            dest.writeInt(steps)
            dest.writeInt(distance)
            dest.writeInt(calories)
        }

        class SportCommonEntityCreator : Parcelable.Creator<SportCommonEntity> {
            override fun createFromParcel(source: Parcel): SportCommonEntity {
                // Reads the fields in writeToParcel's order. readString()!! throws if the source
                // slot is null, and valueOf throws on an unknown name. The result is always a base
                // SportCommonEntity, even if a subclass was written.
                return SportCommonEntity(SportSource.valueOf(source.readString()!!),
                    source.readLong(),
                    source.readLong(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt())
            }

            override fun newArray(size: Int): Array<SportCommonEntity?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<SportCommonEntity> = SportCommonEntityCreator()
        }
    }


    /**
     * 获取最近一次的运动记录
     */
    fun getRecentRecord(): SportCommonEntity?

    data class SportResultBean(
        val time: IntArray, //  运动的时间
        val calories: IntArray, //运动 的卡路里
        val steps: IntArray //运动的步数
    )

    /**
     * 获取用户运动的时间和卡路里和步数
     */
    suspend fun getDaySportTimeAndCaloriesAndSteps(time: Long): SportResultBean

    /**
     * 获取用户运动的热量
     */
    suspend fun getDaySportCalories(time: Long): Int


    /**
     * 运动的数据来源
     */
    enum class SportSource {
        /**
         * Entries are written to parcels by name and read back with valueOf, so renaming one
         * breaks reading parcels that hold the old name.
         */
        MOBILE,
        WATCH,
        EXTRA
    }


    /**
     * 下载某个月的运动数据
     */
    suspend fun downloadOneMonthSport(month: Long, source: SportSource): Boolean


    /**
     * 获取语音设置
     */
    suspend fun isVoiceOpen(context: Context): Boolean

    /**
     * 获取震动设置
     */
    suspend fun isVibrateOpen(context: Context): Boolean
}
