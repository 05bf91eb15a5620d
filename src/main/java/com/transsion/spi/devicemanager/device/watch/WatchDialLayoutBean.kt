/*
 * Describes a dial layout: where the time sits, what shows above and below it, the text color, the
 * background image by MD5, and the sizes of the image and its thumbnail. The nested objects hold
 * the codes these Int fields take.
 */
package com.transsion.spi.devicemanager.device.watch

data class WatchDialLayoutBean(
    var timePosition: Int = 0,
    //时间盘上部显示的内容
    var timeTopContent: Int = 0,
    //时间盘下部显示的内容
    var timeBottomContent: Int = 0,
    //字体颜色
    var textColor: Int = 0,
    //背景图片,
    var backgroundPictureMd5: String,
    //图片高度
    var height: Int = 0,
    //图片宽度
    var width: Int = 0,
    //缩略图高度
    var thumHeight: Int = 0,
    //缩略图宽度
    var thumWidth: Int = 0,
) {

    /**
     * Codes for timePosition: 0 puts the time at the top and 1 at the bottom.
     */
    object WatchDialTimePosition {
        var WATCH_FACE_TIME_TOP: Int = 0
        var WATCH_FACE_TIME_BOTTOM: Int = 1
    }

    /**
     * Codes for timeTopContent and timeBottomContent; 0 leaves that slot empty.
     */
    object WatchDialTimeContent {
        var WATCH_FACE_CONTENT_CLOSE: Int = 0
        var WATCH_FACE_CONTENT_DATE: Int = 1

        var WATCH_FACE_CONTENT_SLEEP: Int = 2
        var WATCH_FACE_CONTENT_HEART_RATE: Int = 3
        var WATCH_FACE_CONTENT_STEP: Int = 4
    }
}
