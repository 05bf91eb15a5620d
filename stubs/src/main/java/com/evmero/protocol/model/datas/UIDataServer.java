// Stand-in for the evmero watch SDK data class UIDataServer.
package com.evmero.protocol.model.datas;

public class UIDataServer {
    private int dataType;
    private int uiFromType;
    private int dataId;
    private int dataFileLength;
    private int dataReceiveAddress;
    private int binDataType;
    private int imgCrcId;
    private int deviceAialShape;
    private int crc;

    public UIDataServer(int dataType, int uiFromType, int dataId, int dataFileLength, int dataReceiveAddress, int binDataType, int imgCrcId, int deviceAialShape, int crc) {
        this.dataType = dataType;
        this.uiFromType = uiFromType;
        this.dataId = dataId;
        this.dataFileLength = dataFileLength;
        this.dataReceiveAddress = dataReceiveAddress;
        this.binDataType = binDataType;
        this.imgCrcId = imgCrcId;
        this.deviceAialShape = deviceAialShape;
        this.crc = crc;
    }

    public int getDataFileLength() {
        return dataFileLength;
    }

    public int getDataReceiveAddress() {
        return dataReceiveAddress;
    }

    public int getBinDataType() {
        return binDataType;
    }

    public int getImgCrcId() {
        return imgCrcId;
    }

    public int getDeviceAialShape() {
        return deviceAialShape;
    }
}
