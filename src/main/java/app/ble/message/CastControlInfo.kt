package app.ble.message

data class CastControlInfo(
    val castSwitch: Int, //投屏开关
    val curScreenOrientation: Int,//当前屏幕方向
    val switchScreenOrientation:Int,//屏幕方向切换
    val minHorizontalPixel:Int,//最小横向像素值
    val minVerticalPixel:Int,//最小纵向像素值
    val maxHorizontalPixel:Int,//最大横向像素值
    val maxVerticalPixel:Int,//最大纵向像素值
    val curHorizontalPixel:Int,//当前横向像素值
    val curVerticalPixel:Int,//当前纵向像素值
    val screenHorizontalSize:Int,//屏幕横向尺寸值
    val screenVerticalSize:Int,//屏幕纵向尺寸值
    val maxBitRate:Int,//最大比特率
    val maxFPS:Int,//最大FPS
    val keyFrameInterval:Int,//关键帧间隔
    val colorFormat: List<ByteArray>,
    val codingFormat:List<Byte>
)
