/*
 * Describes one watch-face UI choice: a default-versus-custom flag, where the time is shown, the
 * element types shown above and below it, and an int color888 value. The constructor sets all five
 * fields at once, and setters can change any of them later. No rule ties the position or element
 * types to the flag, so they are kept even when isDefalutUI is true.
 */
package com.evmero.protocol.model.datas;

import app.text.TextLogHelper;

import com.evmero.protocol.model.enums.EWatchUIElementPosition;
import com.evmero.protocol.model.enums.EWatchUIElementType;

/**
 * 常规数据手表盘的UI样式设置
 */
public class UICustomSetData {

    private boolean isDefalutUI; //true:默认UI、false：自定义UI

    private EWatchUIElementPosition timePosition; //时间显示位置
    private EWatchUIElementType upTimeType;//显示上显示类型
    private EWatchUIElementType downTimeType;//显示下显示类型

    /**
     * Stored and printed as a plain int; nothing here splits or masks it.
     */
    private int color888;

    /**
     * Arguments come in field order: flag, timePosition, upTimeType, downTimeType, color888.
     */
    public UICustomSetData(boolean isDefalutUI, EWatchUIElementPosition timePosition, EWatchUIElementType upTimeType, EWatchUIElementType downTimeType, int color888) {
        this.isDefalutUI = isDefalutUI;
        this.timePosition = timePosition;
        this.upTimeType = upTimeType;
        this.downTimeType = downTimeType;
        this.color888 = color888;
    }

    public int getColor888() {
        return color888;
    }

    public EWatchUIElementType getDownTimeType() {
        return downTimeType;
    }

    public EWatchUIElementPosition getTimePosition() {
        return timePosition;
    }

    public EWatchUIElementType getUpTimeType() {
        return upTimeType;
    }

    public boolean isDefalutUI() {
        return isDefalutUI;
    }

    public void setColor888(int color888) {
        this.color888 = color888;
    }

    public void setDefalutUI(boolean isDefalutUI) {
        this.isDefalutUI = isDefalutUI;
    }

    public void setDownTimeType(EWatchUIElementType downTimeType) {
        this.downTimeType = downTimeType;
    }

    public void setTimePosition(EWatchUIElementPosition timePosition) {
        this.timePosition = timePosition;
    }

    public void setUpTimeType(EWatchUIElementType upTimeType) {
        this.upTimeType = upTimeType;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UICustomSetData{");
        sb.append("isDefalutUI=");
        sb.append(this.isDefalutUI);
        sb.append(", timePosition=");
        sb.append(this.timePosition);
        sb.append(", upTimeType=");
        sb.append(this.upTimeType);
        sb.append(", downTimeType=");
        sb.append(this.downTimeType);
        sb.append(", color888=");
        // All five fields are printed, with color888 last, handed along with '}' to appendIntChar.
        return TextLogHelper.appendIntChar(sb, this.color888, '}');
    }
}
