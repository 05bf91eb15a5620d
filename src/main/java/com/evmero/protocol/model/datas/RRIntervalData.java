/*
 * Holds one block of integer interval data with its block number out of totalBlock, a TimeData
 * date and a dayState code. There is no constructor, so the ints start at 0 and date and data at
 * null until set.
 */
package com.evmero.protocol.model.datas;

import app.text.MathTextHelper;
import app.text.TextLogHelper;

public class RRIntervalData {
    private int blockNumber;
    private int totalBlock;
    private TimeData date;
    private int data[];
    private int dayState;

    public int getBlockNumber() {
        return blockNumber;
    }

    public int[] getData() {
        return data;
    }

    public TimeData getDate() {
        return date;
    }

    public int getDayState() {
        return dayState;
    }

    public int getTotalBlock() {
        return totalBlock;
    }

    public void setBlockNumber(int blockNumber) {
        this.blockNumber = blockNumber;
    }

    /**
     * The array reference is kept as given, not copied, so later changes to the caller's array
     * show here.
     */
    public void setData(int[] data) {
        this.data = data;
    }

    public void setDate(TimeData date) {
        this.date = date;
    }

    public void setDayState(int dayState) {
        this.dayState = dayState;
    }

    public void setTotalBlock(int totalBlock) {
        this.totalBlock = totalBlock;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RRIntervalData{");
        sb.append("blockNumber=");
        sb.append(this.blockNumber);
        sb.append(", totalBlock=");
        sb.append(this.totalBlock);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(", data=");
        // The label ", dayState=" is passed along with the array, so that appendIntChar can finish
        // the text with the dayState value and '}'.
        MathTextHelper.appendIntArray(this.data, sb, ", dayState=");
        return TextLogHelper.appendIntChar(sb, this.dayState, '}');
    }
}
