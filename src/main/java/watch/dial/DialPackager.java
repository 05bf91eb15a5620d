/*
 * Rebuilds a packed watch-dial binary so that it carries a newly rendered preview image. It loads
 * the packed bytes and a preview bitmap through the AppListBinding singleton, centres the preview
 * on a background when one exists, and turns it into two bytes per pixel, packing the result when
 * the compatibility-level preference is at least 2. The packed bytes are split into 24-byte table
 * records: the first record is the package header and the rest are image entries, and each entry's
 * pixel data is cut from the data area after the table. The new image then either replaces the
 * entry with the same type bytes or is inserted in type order as a new record, with the total
 * length and affected addresses adjusted, and the result is serialized, re-checksummed and stored
 * in AppListBinding.packedData.
 */
package watch.dial;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import app.account.AppContextHolder;
import app.health.core.PackageHeader;
import prefs.SpPreferences;
import com.transsion.devices.evrevan.EvreVanHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import watch.dial.model.AppListBinding;
import watch.dial.model.ClientProfileCallback;
import watch.dial.model.DialImageUtil;
import watch.dial.model.DrinkNotifyTask;
import watch.dial.model.FixData;
import watch.dial.model.ImageTable;
import watch.dial.model.ImageTable10;

public final class DialPackager {

    /**
     * Lazily created shared instance; buildDial is static and takes all its inputs from
     * AppListBinding, not from this object.
     */
    public static DialPackager instance;
    public int dialMode = 1;
    public AppContextHolder dialInfo;

    /**
     * Creates the instance on the first call and returns that same object afterwards; there is no
     * locking around the null check.
     */
    public static DialPackager getInstance() {
        if (instance == null) {
            instance = new DialPackager();
        }
        return instance;
    }

    /**
     * A non-null previewBitmap is used as it is, in place of loading a preview from the dial
     * source. Returns true only after AppListBinding.packedData has been replaced with the rebuilt
     * bytes; when it returns false, packedData is left as it was.
     */
    public static boolean buildDial(Bitmap previewBitmap) {
        AppListBinding dialOptionManager = AppListBinding.getInstance();
        byte[] binaryData = new byte[0];
        // Level 2 or higher turns on compression in three places: the loader call, the whole-image
        // packing of the new preview, and the per-frame length prefixes read while splitting
        // existing entries. A missing preference counts as 0.
        boolean isSignificantVersion = SpPreferences.getInstance().preferences.getInt("dialScreen_compatibility_level", 0) >= 2;
        // sourceType 0 loads through loadPacked, which can throw IOException; any other value uses
        // loadPackedLocal. After an exception binaryData stays the empty array, and the method
        // later returns false.
        if (dialOptionManager.sourceType == 0) {
            try {
                binaryData = dialOptionManager.loadPacked(dialOptionManager.textDataPath, dialOptionManager.binaryFileName, isSignificantVersion);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            binaryData = dialOptionManager.loadPackedLocal(dialOptionManager.textDataPath, dialOptionManager.binaryFileName, isSignificantVersion);
        }

        Bitmap mainImageBitmap = null;
        // 读取预览图片
        if (previewBitmap == null) {
            // For sourceType 1 the preview comes from the dial folder on disk; for other source
            // types it comes from loadPreview.
            if (dialOptionManager.sourceType == 1) {
                // A null listing skips the folder scan and only logs, which leaves mainImageBitmap
                // null and leads to a false return.
                File[] files = AppListBinding.listDialFiles(dialOptionManager.dialPath);
                if (files != null) {
                    // Cleared before scanning so that a scale setting found on an earlier build is
                    // not reused when the folder has no scale config file.
                    dialOptionManager.scaleConfig = null;
                    for (int i = 0; i < files.length; i++) {
                        String name = files[i].getName();
                        switch (name) {
                            // Only the subfolder named preview is examined; other entries in the
                            // dial folder are skipped.
                            case "preview":// 预览标识
                                File[] list1 = files[i].listFiles();
                                for (int j = 0; j < list1.length; j++) {
                                    if (list1[j].getName().endsWith("png") || list1[j].getName().endsWith("PNG") || list1[j].getName().endsWith("bmp") || list1[j].getName().endsWith("BMP") || list1[j].getName().endsWith("jpg") || list1[j].getName().endsWith("JPG")) {
                                        // Only 1.png or 01.png, with either case of the extension,
                                        // is decoded as the preview; if both exist, the one listed
                                        // later wins. Other images here, such as the background,
                                        // are ignored in this pass.
                                        if (list1[j].getName().equals("1.png") || list1[j].getName().equals("1.PNG") || list1[j].getName().equals("01.png") || list1[j].getName().equals("01.PNG")) {
                                            mainImageBitmap = BitmapFactory.decodeFile(list1[j].getAbsolutePath());
                                        }
                                    } else if (list1[j].getName().endsWith("txt") || list1[j].getName().endsWith("TXT")) {
                                        // A file named config_scalepreview_0.5_240_240.txt, for
                                        // example, reduces to scalepreview_0.5_240_240 and then to
                                        // 0.5_240_240, which gives the three floats 0.5, 240 and
                                        // 240, in that order, to the DrinkNotifyTask constructor.
                                        String replaceName = list1[j].getName().replaceAll("config_", "").replaceAll(".txt", "");
                                        DialImageUtil.log("all2 =" + replaceName + "," + files[i]);
                                        //  缩放处理
                                        if (replaceName.contains("scalepreview_")) {
                                            replaceName = replaceName.replaceAll("scalepreview_", "");
                                            if (replaceName.contains("_")) {
                                                String[] split = replaceName.split("_");
                                                // Fewer than three underscore-separated parts leave
                                                // scaleConfig null; a non-numeric part throws
                                                // NumberFormatException out of buildDial.
                                                if (split.length >= 3) {
                                                    dialOptionManager.scaleConfig = new DrinkNotifyTask(Float.parseFloat(split[0]), Float.parseFloat(split[1]), Float.parseFloat(split[2]));
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                        }

                    }
                    // 缩放处理
                    DrinkNotifyTask scaleConfig = dialOptionManager.scaleConfig;
                    // Scaling runs in two steps: first by the configured factor when it is
                    // positive, then by targetWidth / w and targetHeight / h, where w and h are
                    // taken from the bitmap after the first step.
                    if (scaleConfig != null) {
                        if (scaleConfig.scale > 0) {
                            mainImageBitmap = DialImageUtil.getInstance().scaleBitmap(mainImageBitmap, scaleConfig.scale, scaleConfig.scale);
                        }

                        if (mainImageBitmap != null) {
                            int w = mainImageBitmap.getWidth();
                            int h = mainImageBitmap.getHeight();
                            mainImageBitmap = DialImageUtil.getInstance().scaleBitmap(mainImageBitmap, scaleConfig.targetWidth / w, scaleConfig.targetHeight / h);
                        }
                    }
                } else {
                    DialImageUtil.log("请检查图片路径是否正确4 list =" + Arrays.toString(files));
                }

            } else {
                try {
                    // Non-folder sources get the preview from AppListBinding; an IOException
                    // leaves mainImageBitmap null, which ends in a false return.
                    mainImageBitmap = dialOptionManager.loadPreview();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            mainImageBitmap = previewBitmap;
        }

        // Either failure returns false before packedData is touched.
        if (binaryData == null || binaryData.length <= 0) {
            return false;
        }
        if (mainImageBitmap == null) return false;
        // 底图和预览图组合
        String previewBgFileName = "preview_bg.png";
        Bitmap bgbitmap = null;
        // The background is found the same way as the preview: preview_bg.png in the preview
        // subfolder for sourceType 1, otherwise loadPreviewBackground. Without a background the
        // preview is packed on its own.
        if (dialOptionManager.sourceType == 1) {
            File[] dialList = AppListBinding.listDialFiles(dialOptionManager.dialPath);
            if (dialList != null) {
                for (int j = 0; j < dialList.length; j++) {
                    switch (dialList[j].getName()) {
                        case "preview":// 预览标识
                            File[] list1 = dialList[j].listFiles();
                            for (int k = 0; k < list1.length; k++) {
                                if (list1[k].getName().endsWith("png") || list1[k].getName().endsWith("PNG") || list1[k].getName().endsWith("bmp") || list1[k].getName().endsWith("BMP") || list1[k].getName().endsWith("jpg") || list1[k].getName().endsWith("JPG")) {
                                    // Matches preview_bg.png with either case of the extension;
                                    // the image-extension test above already limits which names
                                    // reach this check.
                                    if (list1[k].getName().equals(previewBgFileName) || list1[k].getName().equals("preview_bg.PNG")) {
                                        bgbitmap = BitmapFactory.decodeFile(list1[k].getAbsolutePath());
                                    }
                                }
                            }
                    }

                }
            } else {
                DialImageUtil.log("请检查图片路径是否正确3 dialList =" + Arrays.toString(dialList) + ",path =" + dialOptionManager.dialPath);
            }
        } else {
            try {
                bgbitmap = AppListBinding.getInstance().loadPreviewBackground();
            } catch (IOException e) {
                e.printStackTrace();
                bgbitmap = null;
            }
        }

        // The composite is a new bitmap with the background's size and config, so the packed image
        // takes the background's dimensions, not the preview's.
        if (bgbitmap != null) {
            float jinx = bgbitmap.getWidth();
            float jiny = bgbitmap.getHeight();

            float sx = mainImageBitmap.getWidth();
            float sy = mainImageBitmap.getHeight();

            Bitmap resultBitmap = Bitmap.createBitmap(bgbitmap.getWidth(), bgbitmap.getHeight(), bgbitmap.getConfig());
            Canvas canvas = new Canvas(resultBitmap);

            // 绘制底层图片
            canvas.drawBitmap(bgbitmap, new Matrix(), null);
            // 将预览图居中绘制到底图上
            float fw = (1.0F - sx / jinx) * jinx / 2.0F;
            // Both offsets simplify to (background size - preview size) / 2. For example, a
            // 240-pixel-wide background and a 200-pixel preview give fw = 20. A preview larger
            // than the background gets a negative offset, and its edges fall outside the canvas.
            float fh = (1.0F - sy / jiny) * jiny / 2.0F;
            canvas.drawBitmap(mainImageBitmap, fw, fh, null);
            mainImageBitmap = resultBitmap;
        }

        //将bitmap 转换为 二进制数据
        DialImageUtil imageUtil = DialImageUtil.getInstance();
        // Pixels are read row by row with a stride equal to the width, so index i is row i /
        // width, column i % width.
        int width = mainImageBitmap.getWidth();
        int pixelCount = mainImageBitmap.getHeight() * width;
        int[] pixels = new int[pixelCount];
        mainImageBitmap.getPixels(pixels, 0, mainImageBitmap.getWidth(), 0, 0, mainImageBitmap.getWidth(), mainImageBitmap.getHeight());
        // Two bytes per pixel: a 240 x 240 image gives 57600 pixels and 115200 bytes.
        byte[] byteData = new byte[pixelCount * 2];
        for (int i = 0; i < pixelCount; i++) {
            int color = DialImageUtil.convertPixel(pixels[i]);
            int pos = i * 2;
            // The 16-bit value from convertPixel is stored high byte first at pos and low byte at
            // pos + 1.
            byteData[pos + 1] = (byte) (color & 0xff);
            byteData[pos] = (byte) (color >> 8 & 0xff);
        }

        // 是否压缩
        if (isSignificantVersion) {
            // When compressing, byteData is replaced by its packed form, so its length, used later
            // as the new entry's data size, is the packed length.
            byteData = DialImageUtil.packBytes(DialImageUtil.encodeImage(mainImageBitmap.getWidth(), mainImageBitmap.getHeight(), byteData));//整体压缩
        }

        // 新图片的24字节表项，由十六进制字符串转换而来
        String hexHeader = "0a00f0002e160000f0000000000000000100000000000000".toUpperCase();
        int headerLength = hexHeader.length() / 2;
        char[] hexChars = hexHeader.toCharArray();
        byte[] bytes1 = new byte[headerLength];
        for (int i = 0; i < headerLength; i++) {
            int pos = i * 2;
            // Each byte is the nibble from the character at pos shifted left by 4, OR-ed with the
            // nibble from pos + 1.
            int high = EvreVanHelper.hexCharToInt(hexChars[pos]) << 4;
            bytes1[i] = (byte) (EvreVanHelper.hexCharToInt(hexChars[pos + 1]) | high);
        }

        // 解析固件为一个对象
        FixData flagBytes = new FixData();
        DialImageUtil.log(" 解析bin得出readBinStringData.length =" + binaryData.length);
        byte[] readBinStringData = binaryData;
        // Bytes past the last whole multiple of 24 are not part of any record in this scan.
        int size = binaryData.length / 24;

        // 表项数量，未找到结束标识时为0
        int indexTmp2 = 0;
        for (int i = 0; i < size; i++) {
            // Reads the record's first two bytes big-endian. The first record after index 1 whose
            // value is 0 ends the table, and its index becomes the record count. Records 0 and 1
            // never end the scan, and if no such record is found the count stays 0 and no entry is
            // parsed.
            int indexInt = ((readBinStringData[i * 24] << 8) & 0xFF00) | (readBinStringData[i * 24 + 1] & 0xFF);//前两个字节转为的int
            if (indexInt == 0 && i > 1) {
                indexTmp2 = i;
                DialImageUtil.log("跳出循环 count =" + indexTmp2);
                break;
            }
        }

        // The three lists stay index-aligned: each image record adds exactly one element to each,
        // and the later code relies on this when it uses the same index k across them.
        List<ImageTable10> imageTable10List = new ArrayList<>();
        List<ClientProfileCallback> picDataJumpToDataList = new ArrayList<>();
        List<ImageTable> picDataList = new ArrayList<>();
        //计算偏移量
        int jumpIndex2 = 0;
        // Record 0 is the package header; records 1 to indexTmp2 - 1 are image entries, each
        // matched to its pixel data in table order.
        for (int i = 0; i < indexTmp2; i++) {
            byte[] header = new byte[24];
            System.arraycopy(readBinStringData, (0 + 24 * i), header, 0, header.length);

            if (i == 0) {
                flagBytes.headerBytes = header;
                PackageHeader packageHeader = new PackageHeader();
                // Header fields are copied out at fixed offsets; the length at offset 4 and the
                // checksum at offset 8 are the fields rewritten later.
                System.arraycopy(flagBytes.headerBytes, 0, (byte[]) packageHeader.bytesAtOffset0, 0, ((byte[]) packageHeader.bytesAtOffset0).length);
                System.arraycopy(flagBytes.headerBytes, 4, (byte[]) packageHeader.totalLength, 0, ((byte[]) packageHeader.totalLength).length);
                System.arraycopy(flagBytes.headerBytes, 8, (byte[]) packageHeader.checksum, 0, ((byte[]) packageHeader.checksum).length);
                System.arraycopy(flagBytes.headerBytes, 12, (byte[]) packageHeader.bytesAtOffset12, 0, ((byte[]) packageHeader.bytesAtOffset12).length);
                System.arraycopy(flagBytes.headerBytes, 14, (byte[]) packageHeader.bytesAtOffset14, 0, ((byte[]) packageHeader.bytesAtOffset14).length);
                System.arraycopy(flagBytes.headerBytes, 16, (byte[]) packageHeader.bytesAtOffset16, 0, ((byte[]) packageHeader.bytesAtOffset16).length);
                System.arraycopy(flagBytes.headerBytes, 17, (byte[]) packageHeader.bytesAtOffset17, 0, ((byte[]) packageHeader.bytesAtOffset17).length);
                System.arraycopy(flagBytes.headerBytes, 18, (byte[]) packageHeader.bytesAtOffset18, 0, ((byte[]) packageHeader.bytesAtOffset18).length);
                System.arraycopy(flagBytes.headerBytes, 19, (byte[]) packageHeader.bytesAtOffset19, 0, ((byte[]) packageHeader.bytesAtOffset19).length);
                flagBytes.header = packageHeader;
            } else {
                //把每24字节的bytes数组重新构成一个对象
                ImageTable10 imageTable1 = new ImageTable10();
                // Uses the same field offsets as the code that later builds the new entry from
                // bytes1, so the two must be kept in step.
                System.arraycopy(header, 0, imageTable1.typeBytes, 0, imageTable1.typeBytes.length);
                System.arraycopy(header, 2, imageTable1.widthBytes, 0, imageTable1.widthBytes.length);
                System.arraycopy(header, 4, imageTable1.addressBytes, 0, imageTable1.addressBytes.length);
                System.arraycopy(header, 8, imageTable1.heightBytes, 0, imageTable1.heightBytes.length);
                System.arraycopy(header, 10, imageTable1.bytesAtOffset10, 0, imageTable1.bytesAtOffset10.length);
                System.arraycopy(header, 12, imageTable1.bytesAtOffset12, 0, imageTable1.bytesAtOffset12.length);
                System.arraycopy(header, 14, imageTable1.bytesAtOffset14, 0, imageTable1.bytesAtOffset14.length);
                System.arraycopy(header, 16, imageTable1.frameCountBytes, 0, imageTable1.frameCountBytes.length);
                System.arraycopy(header, 17, imageTable1.bytesAtOffset17, 0, imageTable1.bytesAtOffset17.length);
                imageTable10List.add(imageTable1);

                // The raw 24-byte record is kept with its type id; its address at offset 4 is what
                // gets patched when addresses shift.
                picDataJumpToDataList.add(new ClientProfileCallback(DialImageUtil.readTypeId(imageTable1.typeBytes), header));

                // Width, height and the flag are read little-endian, unlike the big-endian read in
                // the end-of-table scan; for example, bytes F0 00 give 240.
                int picOrPreviewNn = (((header[3] << 8) & 0x0ff00) | (header[2] & 0xff));//图片的n
                int picOrPreviewNk = (((header[9] << 8) & 0x0ff00) | (header[8] & 0xff));//图片的k
                int xiaoshouxie = (header[16] & 0xff);//图片数量
                int compressPicFlag = (((header[1] << 8) & 0x0ff00) | (header[0] & 0xff));//表示压缩的标识
                // Data counts as compressed only at the higher compatibility level and when the
                // flag lies outside all six listed ranges; flags inside them keep the fixed n * k
                // * 2 * frames size.
                boolean isCompressFlag = isSignificantVersion && ((compressPicFlag < 0x01 || compressPicFlag > 0x03) && (compressPicFlag < 0x23 || compressPicFlag > 0x25) && (compressPicFlag < 0x26 || compressPicFlag > 0x2a) && ((compressPicFlag < 0x2b || compressPicFlag > 0x2e) && (compressPicFlag < 0x34 || compressPicFlag > 0x38) && (compressPicFlag < 0x39 || compressPicFlag > 0x46)));

                //图片数据地址
                int newNameLength = DialImageUtil.readLength(imageTable1.addressBytes);
                boolean isSameAddr = false;
                // The first entry has no earlier entry to compare against, and its data starts
                // just after the table; each later entry first checks whether an earlier entry has
                // the same address.
                if (i != 1) {
                    //判断下地址是否一样，一样则不加
                    for (int k = 0; k < imageTable10List.size() - 1; k++) {
                        // The loop stops before the last index so the entry just added is not
                        // compared with itself. A shared address reuses that entry's data object
                        // in place of reading new bytes, and jumpIndex2 does not move.
                        if (Arrays.equals(imageTable1.addressBytes, imageTable10List.get(k).addressBytes)) {
                            picDataList.add(picDataList.get(k));
                            isSameAddr = true;
                            DialImageUtil.log("判断地址是否相同，相同不处理 " + jumpIndex2 + "," + newNameLength + ",compressPicType =" + compressPicFlag + ",k =" + k);
                            break;
                        }
                    }
                    DialImageUtil.log("isSameAddr = " + isSameAddr);
                    if (!isSameAddr) {
                        // Uncompressed size is width * height * 2 bytes per frame; for example,
                        // 240 x 240 with 2 frames is 230400 bytes.
                        int photoLength = picOrPreviewNn * picOrPreviewNk * 2 * xiaoshouxie;
                        byte[] picDataBytes;
                        // Each compressed frame starts with a 4-byte length, and the loop walks
                        // from frame to frame summing length + 4. With frame lengths 100 and 60,
                        // it reads at jumpIndex2, then at jumpIndex2 + 104, and ends with 168.
                        if (isCompressFlag) {
                            photoLength = 0;
                            for (int k = 0; k < xiaoshouxie; k++) {
                                byte[] mTmp = new byte[4];
                                System.arraycopy(binaryData, jumpIndex2 + photoLength, mTmp, 0, mTmp.length);
                                if (k == 0) {
                                    photoLength = DialImageUtil.readLength(mTmp) + 4;
                                } else {
                                    photoLength = DialImageUtil.readLength(mTmp) + 4 + photoLength;
                                }
                            }
                        }
                        // If the computed length runs past the end of binaryData, System.arraycopy
                        // throws and buildDial does not return.
                        picDataBytes = new byte[photoLength];
                        System.arraycopy(binaryData, jumpIndex2, picDataBytes, 0, picDataBytes.length);

                        // jumpIndex2 is the read cursor into the data area, so entries without a
                        // shared address are taken back to back in table order.
                        jumpIndex2 = jumpIndex2 + picDataBytes.length;
                        picDataList.add(new ImageTable(DialImageUtil.readTypeId(imageTable1.typeBytes), picDataBytes));
                    }
                } else {
                    // 第一张图片的数据紧跟在表头之后
                    int dataStart = indexTmp2 * 24 + 2;
                    int photoLength = picOrPreviewNn * picOrPreviewNk * 2 * xiaoshouxie;
                    byte[] picDataBytes;
                    if (isCompressFlag) {
                        photoLength = 0;
                        for (int k = 0; k < xiaoshouxie; k++) {
                            byte[] mTmp = new byte[4];
                            System.arraycopy(binaryData, dataStart + photoLength, mTmp, 0, mTmp.length);
                            if (k == 0) {
                                photoLength = DialImageUtil.readLength(mTmp) + 4;
                            } else {
                                photoLength = DialImageUtil.readLength(mTmp) + 4 + photoLength;
                            }
                        }
                    }
                    picDataBytes = new byte[photoLength];
                    System.arraycopy(binaryData, dataStart, picDataBytes, 0, picDataBytes.length);

                    // Sets the cursor from which the next entry without a shared address is read.
                    jumpIndex2 = dataStart + picDataBytes.length;
                    picDataList.add(new ImageTable(DialImageUtil.readTypeId(imageTable1.typeBytes), picDataBytes));
                }
            }
        }

        flagBytes.imageTables = imageTable10List;
        flagBytes.jumpEntries = picDataJumpToDataList;
        flagBytes.picDataList = picDataList;
        // Starts as the new image size and becomes a size difference when an entry is replaced.
        int PicDataConfigNewSize = byteData.length;

        byte[] typeByteNew = new byte[2];//新的图片二进制数据的type
        System.arraycopy(bytes1, 0, typeByteNew, 0, 2);
        // The new type id is the key for both replacement and ordering: entries with a higher id
        // are treated as lying after the new image in the data area, and entries with a lower id
        // as lying before it.
        int picNewTypeNumber = DialImageUtil.readTypeId(typeByteNew);
        DialImageUtil.log(" typeByteNew =" + Arrays.toString(typeByteNew));
        boolean isSame = false;
        // Replacement path: only the first entry whose type bytes equal the new record's is
        // replaced.
        for (int k = 0; k < flagBytes.imageTables.size(); k++) {
            if (Arrays.equals(typeByteNew, flagBytes.imageTables.get(k).typeBytes)) {
                isSame = true;
                //新旧图片数据的长度差
                PicDataConfigNewSize -= flagBytes.picDataList.get(k).picData.length;
                //1.整个bin的长度
                byte[] allBinAddr = (byte[]) flagBytes.header.totalLength;
                // The total length changes by the size difference, which is negative when the new
                // image is smaller; for example, replacing 115200 bytes with 100000 lowers it by
                // 15200. It is written into headerBytes at offset 4.
                int allBinAddrTmp = DialImageUtil.readLength(allBinAddr) + PicDataConfigNewSize;
                System.arraycopy(DialImageUtil.toBytes(DialImageUtil.readLength(DialImageUtil.toBytes(allBinAddrTmp))), 0, flagBytes.headerBytes, 4, allBinAddr.length);

                //2.地址偏移量 修改对应图片偏移量
                List<ImageTable10> jumpToDataTable10 = flagBytes.imageTables;
                List<ClientProfileCallback> jumpToDataByte = flagBytes.jumpEntries;
                List<ImageTable> picData = flagBytes.picDataList;
                //沿用原有的地址和宽高
                System.arraycopy(jumpToDataTable10.get(k).addressBytes, 0, bytes1, 4, flagBytes.imageTables.get(k).addressBytes.length);
                System.arraycopy(flagBytes.imageTables.get(k).widthBytes, 0, bytes1, 2, flagBytes.imageTables.get(k).widthBytes.length);
                System.arraycopy(flagBytes.imageTables.get(k).heightBytes, 0, bytes1, 8, flagBytes.imageTables.get(k).heightBytes.length);
                byte[] jumpToData = flagBytes.imageTables.get(k).addressBytes;
                int addr = DialImageUtil.readLength(jumpToData) + PicDataConfigNewSize;
                //地址复制到header
                System.arraycopy(DialImageUtil.toBytes(DialImageUtil.readLength(DialImageUtil.toBytes(addr))), 0, flagBytes.jumpEntries.get(k).entryBytes, 4, jumpToData.length);
                //替换表项
                ImageTable10 imageTable1 = new ImageTable10();
                System.arraycopy(bytes1, 0, imageTable1.typeBytes, 0, imageTable1.typeBytes.length);
                System.arraycopy(bytes1, 2, imageTable1.widthBytes, 0, imageTable1.widthBytes.length);
                System.arraycopy(bytes1, 4, imageTable1.addressBytes, 0, imageTable1.addressBytes.length);
                System.arraycopy(bytes1, 8, imageTable1.heightBytes, 0, imageTable1.heightBytes.length);
                System.arraycopy(bytes1, 10, imageTable1.bytesAtOffset10, 0, imageTable1.bytesAtOffset10.length);
                System.arraycopy(bytes1, 12, imageTable1.bytesAtOffset12, 0, imageTable1.bytesAtOffset12.length);
                System.arraycopy(bytes1, 14, imageTable1.bytesAtOffset14, 0, imageTable1.bytesAtOffset14.length);
                System.arraycopy(bytes1, 16, imageTable1.frameCountBytes, 0, imageTable1.frameCountBytes.length);
                System.arraycopy(bytes1, 17, imageTable1.bytesAtOffset17, 0, imageTable1.bytesAtOffset17.length);

                // Slot k is overwritten in all three lists, so they stay aligned and the entry
                // keeps its place in type order.
                jumpToDataTable10.set(k, imageTable1);
                jumpToDataByte.set(k, new ClientProfileCallback(DialImageUtil.readTypeId(imageTable1.typeBytes), bytes1));
                //修改图片的数据
                picData.set(k, new ImageTable(DialImageUtil.readTypeId(imageTable1.typeBytes), byteData));

                flagBytes.imageTables = jumpToDataTable10;
                flagBytes.jumpEntries = jumpToDataByte;
                flagBytes.picDataList = picData;


                // Entries with a higher type id move by the size difference, in both the raw
                // record and the parsed address; entries with lower or equal ids keep their
                // addresses.
                for (int m = 0; m < flagBytes.imageTables.size(); m++) {

                    int picNewTypeNumber3 = DialImageUtil.readTypeId(flagBytes.imageTables.get(m).typeBytes);
                    if (picNewTypeNumber3 > picNewTypeNumber) {
                        //地址偏移量 修改对应图片偏移量
                        byte[] jumpToData2 = flagBytes.imageTables.get(m).addressBytes;
                        int addr2 = DialImageUtil.readLength(jumpToData2) + PicDataConfigNewSize;

                        System.arraycopy(DialImageUtil.toBytes(DialImageUtil.readLength(DialImageUtil.toBytes(addr2))), 0, flagBytes.jumpEntries.get(m).entryBytes, 4, jumpToData2.length);

                        flagBytes.imageTables.get(m).addressBytes = DialImageUtil.toBytes(DialImageUtil.readLength(DialImageUtil.toBytes(addr2)));

                    }
                }

                break;
            }
        }
        // Insertion path: the table grows by one 24-byte record (headerLength) and the data area
        // by the new image size, so the total length rises by both.
        if (!isSame) {
            DialImageUtil.log("不存在相同的类型，需要插入");

            //1.整个bin的长度
            byte[] allBinAddr = (byte[]) flagBytes.header.totalLength;
            int allBinAddrTmp = DialImageUtil.readLength(allBinAddr) + headerLength + PicDataConfigNewSize;
            System.arraycopy(DialImageUtil.toBytes(DialImageUtil.readLength(DialImageUtil.toBytes(allBinAddrTmp))), 0, flagBytes.headerBytes, 4, allBinAddr.length);

            //2.地址偏移量
            List<ImageTable10> jumpToDataTable10 = flagBytes.imageTables;
            List<ClientProfileCallback> jumpToDataByte = flagBytes.jumpEntries;
            List<ImageTable> picData = flagBytes.picDataList;
            // Scans in table order and inserts at the first entry with a higher type id, or
            // appends after the last entry when no earlier id was higher and the last id is lower.
            // With an empty entry list nothing is inserted.
            for (int k = 0; k < flagBytes.imageTables.size(); k++) {
                int picNewTypeNumber2 = DialImageUtil.readTypeId(flagBytes.imageTables.get(k).typeBytes);
                DialImageUtil.log(" type =" + picNewTypeNumber2);
                // The new entry is placed before the first entry with a higher type id and takes
                // that entry's current address plus the 24 bytes the table grows by. That entry is
                // shifted by the loop below.
                if (picNewTypeNumber2 > picNewTypeNumber) {

                    //沿用该位置原有的地址
                    System.arraycopy(DialImageUtil.toBytes(DialImageUtil.readLength(flagBytes.imageTables.get(k).addressBytes) + headerLength), 0, bytes1, 4, flagBytes.imageTables.get(k).addressBytes.length);

                    //替换表项
                    ImageTable10 imageTable1 = new ImageTable10();
                    // Builds the record with the same field offsets as the parsing loop; here
                    // bytes1 keeps its own width and height, unlike in the replacement path.
                    System.arraycopy(bytes1, 0, imageTable1.typeBytes, 0, imageTable1.typeBytes.length);
                    System.arraycopy(bytes1, 2, imageTable1.widthBytes, 0, imageTable1.widthBytes.length);
                    System.arraycopy(bytes1, 4, imageTable1.addressBytes, 0, imageTable1.addressBytes.length);
                    System.arraycopy(bytes1, 8, imageTable1.heightBytes, 0, imageTable1.heightBytes.length);
                    System.arraycopy(bytes1, 10, imageTable1.bytesAtOffset10, 0, imageTable1.bytesAtOffset10.length);
                    System.arraycopy(bytes1, 12, imageTable1.bytesAtOffset12, 0, imageTable1.bytesAtOffset12.length);
                    System.arraycopy(bytes1, 14, imageTable1.bytesAtOffset14, 0, imageTable1.bytesAtOffset14.length);
                    System.arraycopy(bytes1, 16, imageTable1.frameCountBytes, 0, imageTable1.frameCountBytes.length);
                    System.arraycopy(bytes1, 17, imageTable1.bytesAtOffset17, 0, imageTable1.bytesAtOffset17.length);

                    // Inserting at k in all three lists keeps them aligned and pushes the
                    // higher-id entry to k + 1.
                    jumpToDataTable10.add(k, imageTable1);
                    jumpToDataByte.add(k, new ClientProfileCallback(DialImageUtil.readTypeId(imageTable1.typeBytes), bytes1));
                    //修改图片的数据
                    picData.add(k, new ImageTable(DialImageUtil.readTypeId(imageTable1.typeBytes), byteData));

                    flagBytes.imageTables = jumpToDataTable10;
                    flagBytes.jumpEntries = jumpToDataByte;
                    flagBytes.picDataList = picData;
                    break;
                } else if (k == flagBytes.imageTables.size() - 1 && picNewTypeNumber > picNewTypeNumber2) {
                    DialImageUtil.log(" 全部比type大，插入到后面的情况");
                    byte[] addr1 = flagBytes.imageTables.get(k).addressBytes;
                    // Appended data follows the last entry's data: address = last address + 24 +
                    // last data length; for example, 5000 + 24 + 115200 = 120224.
                    byte[] picData2 = flagBytes.picDataList.get(flagBytes.picDataList.size() - 1).picData;

                    System.arraycopy(DialImageUtil.toBytes(DialImageUtil.readLength(DialImageUtil.toBytes(DialImageUtil.readLength(addr1) + headerLength + picData2.length))), 0, bytes1, 4, addr1.length);
                    DialImageUtil.log(" 全部比type大，插入到后面的情况 " + headerLength + "," + picData2.length);

                    //替换表项
                    ImageTable10 imageTable1 = new ImageTable10();
                    System.arraycopy(bytes1, 0, imageTable1.typeBytes, 0, imageTable1.typeBytes.length);
                    System.arraycopy(bytes1, 2, imageTable1.widthBytes, 0, imageTable1.widthBytes.length);
                    System.arraycopy(bytes1, 4, imageTable1.addressBytes, 0, imageTable1.addressBytes.length);
                    System.arraycopy(bytes1, 8, imageTable1.heightBytes, 0, imageTable1.heightBytes.length);
                    System.arraycopy(bytes1, 10, imageTable1.bytesAtOffset10, 0, imageTable1.bytesAtOffset10.length);
                    System.arraycopy(bytes1, 12, imageTable1.bytesAtOffset12, 0, imageTable1.bytesAtOffset12.length);
                    System.arraycopy(bytes1, 14, imageTable1.bytesAtOffset14, 0, imageTable1.bytesAtOffset14.length);
                    System.arraycopy(bytes1, 16, imageTable1.frameCountBytes, 0, imageTable1.frameCountBytes.length);
                    System.arraycopy(bytes1, 17, imageTable1.bytesAtOffset17, 0, imageTable1.bytesAtOffset17.length);

                    jumpToDataTable10.add(imageTable1);
                    jumpToDataByte.add(new ClientProfileCallback(DialImageUtil.readTypeId(imageTable1.typeBytes), bytes1));
                    //修改图片的数据
                    picData.add(new ImageTable(DialImageUtil.readTypeId(imageTable1.typeBytes), byteData));

                    flagBytes.imageTables = jumpToDataTable10;
                    flagBytes.jumpEntries = jumpToDataByte;
                    flagBytes.picDataList = picData;
                    DialImageUtil.log(" 全部比type大，插入到后面的情况 " + Arrays.toString(imageTable1.addressBytes) + "," + Arrays.toString(addr1));
                    break;
                }

            }

            //修改掉地址长度
            for (int m = 0; m < flagBytes.imageTables.size(); m++) {
                // Shifts every other entry once the new one is in place. Lower ids move by 24 for
                // the larger table; higher ids move by 24 plus the new image size, because the new
                // data sits before theirs. The new entry, whose id equals picNewTypeNumber, is
                // skipped. For example, with a new image of 115200 bytes, an address of 300000
                // becomes 415224.
                int picNewTypeNumber3 = DialImageUtil.readTypeId(flagBytes.imageTables.get(m).typeBytes);
                if (picNewTypeNumber3 < picNewTypeNumber) {
                    //地址偏移量
                    byte[] addr1 = flagBytes.imageTables.get(m).addressBytes;
                    System.arraycopy(DialImageUtil.toBytes(DialImageUtil.readLength(DialImageUtil.toBytes(DialImageUtil.readLength(addr1) + headerLength))), 0, flagBytes.jumpEntries.get(m).entryBytes, 4, addr1.length);

                    flagBytes.imageTables.get(m).addressBytes = DialImageUtil.toBytes(DialImageUtil.readLength(DialImageUtil.toBytes(DialImageUtil.readLength(addr1) + headerLength)));
                } else if (picNewTypeNumber3 > picNewTypeNumber) {
                    //地址偏移量
                    byte[] addr1 = flagBytes.imageTables.get(m).addressBytes;
                    int addr = DialImageUtil.readLength(addr1) + headerLength + PicDataConfigNewSize;
                    System.arraycopy(DialImageUtil.toBytes(DialImageUtil.readLength(DialImageUtil.toBytes(addr))), 0, flagBytes.jumpEntries.get(m).entryBytes, 4, addr1.length);

                    flagBytes.imageTables.get(m).addressBytes = DialImageUtil.toBytes(DialImageUtil.readLength(DialImageUtil.toBytes(addr)));

                }
            }
        } else {
            DialImageUtil.log("已存在相同的类型，替换更新");
        }

        // Serializes the header bytes, entry records and pixel data as they now stand in
        // flagBytes.
        byte[] all = DialImageUtil.toByteArray(flagBytes);
        DialImageUtil.log(" 66all.length =" + all.length + "，PicDataConfigNewSize =" + PicDataConfigNewSize);

        // The checksum is computed over all as serialized and then written into bytes 8 to 11 of
        // that same array.
        byte[] iu1 = DialImageUtil.toBytes(imageUtil.computeChecksum(all));
        System.arraycopy(DialImageUtil.toBytes(DialImageUtil.readLength(iu1)), 0, all, 8, 4);

        // The rebuilt package is passed back through the AppListBinding singleton, not through the
        // return value.
        dialOptionManager.packedData = all;
        DialImageUtil.log("最终发送的1 =" + all.length);
        return true;
    }
}
