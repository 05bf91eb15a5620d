/*
 * Carries the layout settings for a photo watch face: where the time sits, what is shown above and
 * below it, the text color, and the MD5 and sizes of the background picture and its preview. The
 * position and content fields hold the Int codes defined in the nested objects below.
 */
package com.transsion.wearablelinksdk.bean

/**
 * Only backgroundPictureMd5 has no default, so every caller must supply it; the Int defaults of 0
 * mean time on top with nothing above or below.
 */
data class WatchDialLayoutBean (
        /**
         * 表盘时间位置，取值见 WatchDialTimePosition
         */
        var timePosition:Int = 0,
        /**
         * 时间表盘上方显示内容，取值见 WatchDialTimeContent
         */
        var timeTopContent:Int = 0,
        /**
         * 时间表盘下方显示内容，取值见 WatchDialTimeContent
         */
        var timeBottomContent:Int = 0,
        /**
         * 时间颜色
         */
        var textColor:Int = 0,
        /**
         * 背景图片md5
         */
        var backgroundPictureMd5:String,
        /**
         * 背景图片高度
         */
        var height:Int = 0,
        /**
         * 背景图片宽度
         */
        var width: Int = 0,
        /**
        * 背景预览图片高度
        */
       var thumHeight:Int = 0,
        /**
         * 背景预览图片宽度
         */
        var thumWidth:Int = 0){

        /**
         * Codes for timePosition; for example, 1 puts the time at the bottom.
         */
        object WatchDialTimePosition {
                /**
                 * 表盘时间在上
                 */
                var WATCH_FACE_TIME_TOP:Int = 0
                /**
                 * 表盘时间在下
                 */
                var WATCH_FACE_TIME_BOTTOM:Int = 1
                /**
                 * 表盘时间不显示
                 */
                var WATCH_FACE_TIME_NONE:Int = 2
        }

        /**
         * Codes shared by timeTopContent and timeBottomContent; for example, 3 shows heart rate.
         */
        object WatchDialTimeContent {
                /**
                 * 表盘时间下方不展示其他内容
                 */
                var WATCH_FACE_CONTENT_CLOSE:Int = 0
                /**
                 * 表盘时间下方展示日期
                 */
                var WATCH_FACE_CONTENT_DATE:Int = 1
                /**
                 * 表盘时间下方展示睡眠
                 */
                var WATCH_FACE_CONTENT_SLEEP:Int = 2
                /**
                 * 表盘时间下方展示心率
                 */
                var WATCH_FACE_CONTENT_HEART_RATE:Int = 3
                /**
                 * 表盘时间下方展示步数
                 */
                var WATCH_FACE_CONTENT_STEP:Int = 4
        }
}
