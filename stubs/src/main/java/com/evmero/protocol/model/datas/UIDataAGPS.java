// Stand-in for the evmero watch SDK data class UIDataAGPS.
package com.evmero.protocol.model.datas;

public class UIDataAGPS {
    private int fileLength;
    private int dataReceiveAddress;
    private int dataId;
    private int binDataType;
    private int crc;
    private long timeStamp;

    public UIDataAGPS(int fileLength, int dataReceiveAddress, int dataId, int binDataType, int crc, long timeStamp) {
        this.fileLength = fileLength;
        this.dataReceiveAddress = dataReceiveAddress;
        this.dataId = dataId;
        this.binDataType = binDataType;
        this.crc = crc;
        this.timeStamp = timeStamp;
    }

    public int getFileLength() {
        return fileLength;
    }

    public int getDataReceiveAddress() {
        return dataReceiveAddress;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
