package app.ble.message

/**
 * 表示设备支持的表盘功能特征信息实体类
 * @param maxDestTopStyleNumber 设备最大 Dest Top 样式数量（表盘样式上限）
 * @param maxFontSize 设备支持的最大字体大小（字号）
 * @param maxFontStyleNumber 设备支持的最大字体样式数量
 * @param maxSelfPictureNumber 设备支持的自定义图片最大数量
 * @param maxHorizontalPixel 设备支持的最大横向像素
 * @param maxVerticalPixel 设备支持的最大纵向像素
 * @param maxPictureSize 设备支持的最大图片大小
 * @param supportPictureFormatsType 设备支持的图片格式类型数组
 */
data class WatchDeskTopSupportFeature(
    val maxDestTopStyleNumber: Int,
    val maxFontSize: Int,
    val maxFontStyleNumber: Int,
    val maxSelfPictureNumber: Int,
    val maxHorizontalPixel: Long,
    val maxVerticalPixel: Long,
    val maxPictureSize: Long,
    val supportPictureFormatsType: ByteArray
){
	
	/**
	 * 判断两个 WatchDeskTopSupportFeature 对象是否相等
	 * 重写 equals 方法，比较所有属性值
	 */
	override fun equals(other: Any?): Boolean {
		// 如果两个对象是同一个引用，直接返回 true
		if (this === other) return true
		// 如果 other 不是 WatchDeskTopSupportFeature 类型，返回 false
		if (other !is WatchDeskTopSupportFeature) return false
		
		// 依次比较每个字段
		if (maxDestTopStyleNumber != other.maxDestTopStyleNumber) return false
		// Every property must be compared here and also mixed into hashCode, or objects equal here
		// could hash differently.
		if (maxFontSize != other.maxFontSize) return false
		if (maxFontStyleNumber != other.maxFontStyleNumber) return false
		if (maxSelfPictureNumber != other.maxSelfPictureNumber) return false
		if (maxHorizontalPixel != other.maxHorizontalPixel) return false
		if (maxVerticalPixel != other.maxVerticalPixel) return false
		if (maxPictureSize != other.maxPictureSize) return false
		// 比较 byte 数组内容
		if (!supportPictureFormatsType.contentEquals(other.supportPictureFormatsType)) return false
		
		// 所有字段都相等，返回 true
		return true
	}
	
	/**
	 * 计算当前对象的哈希码
	 * 重写 hashCode 方法，保证与 equals 方法一致性
	 */
	override fun hashCode(): Int {
		// Int fields contribute their own value, Long fields fold through Long.hashCode, and
		// overflow simply wraps. The array is hashed by content. This stays consistent with
		// equals, because the same array always yields the same content hash.
		var result = maxDestTopStyleNumber
		// 使用乘法乘子作为哈希组合的乘子
		var multiplier = 31
		
		// 依次累加每个字段的哈希值
		result = (result * multiplier) + maxFontSize.hashCode()
		result = (result * multiplier) + maxFontStyleNumber.hashCode()
		result = (result * multiplier) + maxSelfPictureNumber.hashCode()
		result = (result * multiplier) + maxHorizontalPixel.hashCode()
		result = (result * multiplier) + maxVerticalPixel.hashCode()
		result = (result * multiplier) + maxPictureSize.hashCode()
		// 使用数组内容计算哈希
		result = (result * multiplier) + supportPictureFormatsType.contentHashCode()
		
		// 返回最终哈希值
		return result
	}
	
}
