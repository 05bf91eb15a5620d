/*
 * Helpers for binary frames. They cover printing a frame's bytes and pulling a length-prefixed
 * chunk out of a buffer. DfHead is an immutable record of block and package counters plus read and
 * type fields, with a labelled text form.
 */
package app.device5;

import app.text.MathTextHelper;
import app.text.TextLogHelper;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import util.ByteUtil;

public final class PacketUtil {
  /**
   * A null frame prints nothing. Any other frame is passed to ByteUtil.printBytes, whether or not
   * it is shorter than minLength.
   */
  public static void logPacket(int minLength, String tag, byte[] data) {
    if (data == null) {
      new StringBuilder("-error- 【").append(tag);
    } else {
      if (data.length < minLength) {
        new StringBuilder("-error- 【")
            .append(tag)
            .append("】 数据块长度异常 : ");
      } else {
        MathTextHelper.newBuilderFrom(tag).append(" ---> ");
      }
      ByteUtil.printBytes(data);
    }
  }

  public static final class ByteHolder { public byte[] data; }

  /**
   * Reads one unsigned length byte, then copies that many bytes from packet, starting at the
   * buffer position just after that byte. The buffer must therefore read over packet with matching
   * offsets. If the chunk would end at or past the last byte of packet, it returns null and the
   * buffer stays just after the length byte. For example, with a 20-byte packet, position 5 and
   * length 14 reach 19, so null is returned. On success the buffer moves past the chunk.
   */
  public static byte[] readChunk(ByteBuffer buffer, byte[] packet) {
    int dataLength = buffer.get() & 0xFF;
    int position = buffer.position();
    int newPosition = position + dataLength;
    if (newPosition >= packet.length - 1) return null;
    ((Buffer) buffer).position(newPosition);
    byte[] result = new byte[dataLength];
        System.arraycopy(packet, position, result, 0, result.length);
    return result;
  }

  public static final class DfHead {
    public final int currentBlock; public final int totalBlocks;
    public final int currentPackage; public final int totalPackages;
    public final int readDate; public final int readType; public final int dataType;
    public final int checkParam; public final int validBytes; public final int singlePackageLength;

    /**
     * The constructor takes validBytes before checkParam, the reverse of the field order, so
     * argument order matters at call sites.
     */
    public DfHead(int currentBlock, int totalBlocks, int currentPackage, int totalPackages, int readDate, int readType, int dataType, int validBytes, int checkParam, int singlePackageLength) {
      this.currentBlock = currentBlock;
      this.totalBlocks = totalBlocks;
      this.currentPackage = currentPackage;
      this.totalPackages = totalPackages;
      this.readDate = readDate;
      this.readType = readType;
      this.dataType = dataType;
      this.checkParam = checkParam;
      this.validBytes = validBytes;
      this.singlePackageLength = singlePackageLength;
    }

    @Override
    public final String toString() {
      StringBuilder sb = new StringBuilder("DFHead{当前块=");
      sb.append(currentBlock).append(", 总块=").append(totalBlocks);
      sb.append(", 当前包=").append(currentPackage).append(", 总包=").append(totalPackages);
      sb.append(", 读取日期=").append(readDate).append(", 读取类型=").append(readType);
      sb.append(", 数据类型=").append(dataType).append(", 有效字节=").append(validBytes);
      sb.append(", 检验参数=").append(checkParam).append(", 单包长度=");
      return TextLogHelper.appendIntChar(sb, singlePackageLength, '}');
    }
  }
}
