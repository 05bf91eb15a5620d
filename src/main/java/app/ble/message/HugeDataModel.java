/*
 * Tracks the mutable progress of a large data transfer: a function code, whether the last packet
 * was received, a packet index and a send offset. reset puts all four back to their initial values
 * between transfers. The fields are public and mutable, so hashCode changes whenever they change.
 */
package app.ble.message;

import app.text.MathTextHelper;
import app.text.TextLogHelper;

//跟巨大数据传输相关的数据模型
public final class HugeDataModel {
    //方法码
    public byte funcCode = -1;

    //手机上次发送的包，手环是否正常接收到
    public boolean isRemoteReceivedSuccess = true;

    //包序号
    public int dataPackageIndex = -1;

    //当前数据发送的偏移
    public int dataSendOffset = 0;

    /**
     * Restores exactly the field initializers: -1 for funcCode and dataPackageIndex, true for the
     * receipt flag and 0 for the offset.
     */
    public final void reset() {
        funcCode = (byte) -1;
        isRemoteReceivedSuccess = true;
        dataPackageIndex = -1;
        dataSendOffset = 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HugeDataModel)) return false;
        HugeDataModel right = (HugeDataModel) other;
        if (this.funcCode != right.funcCode) return false;
        if (this.isRemoteReceivedSuccess != right.isRemoteReceivedSuccess) return false;
        if (this.dataPackageIndex != right.dataPackageIndex) return false;
        return this.dataSendOffset == right.dataSendOffset;
    }

    @Override
    public final int hashCode() {
        // All four fields feed the hash, so an instance used as a map key or set element must not
        // be mutated while it is stored.
        int result = Byte.hashCode(this.funcCode) * 31;
        result = (result + (this.isRemoteReceivedSuccess ? 1 : 0)) * 31;
        result = MathTextHelper.hashCombine(this.dataPackageIndex, result, 31);
        result += Integer.hashCode(this.dataSendOffset);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("HugeDataModel(");
        builder.append("funcCode=");
        builder.append(this.funcCode);
        builder.append(", ");
        builder.append("isRemoteReceivedSuccess=");
        builder.append(this.isRemoteReceivedSuccess);
        builder.append(", ");
        builder.append("dataPackageIndex=");
        builder.append(this.dataPackageIndex);
        builder.append(", ");
        builder.append("dataSendOffset=");
        String result = TextLogHelper.appendIntChar(builder, this.dataSendOffset, ')');
        return result;
    }
}
