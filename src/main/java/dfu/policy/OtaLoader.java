/*
 * Turns a firmware file, either a pack of several images or one image, into a LoadResult for an
 * over-the-air update, picking a loading path by image file type, device type, protocol version
 * and whether OTA headers are enabled. buildResult serves imageFileType 1 through stream-side
 * helpers and context images, loadImages serves the other file types through file-side helpers,
 * and getImageList reduces loadImages to a plain list. Most inline paths open a pack or fall back
 * to a single image header, test the chip type, check versions and sometimes section sizes, then
 * attach allImages, availableImages and packEntries to the result. Failures show up either as
 * isSuccess and errorCode on the result or as a thrown LoadFileException, and loadImages rewrites
 * a final errorCode of 4096 through a_2.o before returning.
 */
package dfu.policy;

import android.content.Context;

import com.realsil.sdk.dfu.exception.LoadFileException;
import com.realsil.sdk.dfu.model.ImageVersionInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import rh.BaseLoader;
import rh.ImageChecks;
import ih.PackReader;
import oh.ImagePack;
import oh.PackEntry;
import ph.BaseImageHeader;
import uh.LoadResult;
import uh.DeviceInfo2;
import sg.ByteUtil;
import ei.OtaStrategy;
import gh.ChipSupport;
import wh.StreamComparator;

/**
 * Holds only static entry points and no instance state; it calls BaseLoader helpers such as
 * createStreamResult, createFileResult, checkVersion and checkSectionSize statically, and reads
 * the BaseLoader statics debugEnabled and verboseEnabled to gate its logging.
 */
public final class OtaLoader extends BaseLoader {

    /**
     * Dispatches on deviceType: 16, 17, 20, 21 and 18 are handled inline, and any other value goes
     * to ImageChecks.loadOtherStream. The first result built is returned. It can return null,
     * which deviceType 18 does when the asset cannot be opened. Every Throwable raised inside,
     * including the LoadFileException thrown with 4097, 4107 or 4116, leaves through rethrow
     * unchanged, so callers see the original exception even though this method declares none.
     */
    public static LoadResult buildResult(LoadParams loadParams) {
        // The single try around the whole body lets rethrow pass checked exceptions out of a
        // method with no throws clause; it adds no handling of its own.
        try {
            Context context = loadParams.context;
            int chipType = loadParams.chipType;
            int protocol = loadParams.protocolVersion;
            int imageIdSwitch = loadParams.imageIdSwitch;
            boolean chipTypeCheckEnabled = loadParams.chipTypeCheckEnabled;
            boolean versionCheckEnabled = loadParams.versionCheckEnabled;
            DeviceInfo2 deviceInfo = loadParams.deviceInfo;
            int deviceType = loadParams.deviceType;
            // For deviceType 16 the protocol >= 5 branch and the older branch run the same steps;
            // the older one only adds a debug log of versionCheckEnabled before reading.
            if (deviceType == 16) {
                if (protocol >= 5) {
                    // The result starts from createStreamResult and is stamped with the requested
                    // chipType; a pack or a single image header overwrites it below, while the
                    // local chipType keeps the requested value for the match test.
                    LoadResult result = BaseLoader.createStreamResult(loadParams);
                    result.chipType = chipType;
                    ArrayList<PackEntry> packEntryList = new ArrayList<>();
                    ArrayList<BaseImageHeader> headerList = new ArrayList<>();
                    ArrayList<BaseImageHeader> imageList = new ArrayList<>();
                    // Stays true until some header fails its version check; it is read only in the
                    // final 4104 test and never stops the loop.
                    boolean isVersionCheckPassed = true;
                    // A null pack sends the input down the single-image branch. A non-null pack is
                    // closed before each return inside this branch and after the loop.
                    ImagePack pack = PackReader.readStreamPack(loadParams);
                    if (pack != null) {
                        result.isPackFile = true;
                        result.chipType = pack.chipType;
                        // Indicators 0 and 1 are copied from the pack before the chip test, so
                        // even a mismatched result reports them.
                        result.indicator = pack.getIndicator(0);
                        result.secondaryIndicator = pack.getIndicator(1);
                        // The pack's chip type, now on result, is tested against the requested
                        // one; a mismatch returns before allImages, availableImages and
                        // packEntries are assigned, so the result carries no image lists from this
                        // method.
                        if (chipTypeCheckEnabled && !result.isChipTypeMatched(chipType)) {
                            pack.close();
                            return result;
                        }
                        // The entry list comes from the pack with loadParams, so which entries
                        // appear is up to ImagePack.getEntries; an empty list leaves all three
                        // lists empty and the flag true.
                        ArrayList<PackEntry> entries = pack.getEntries(loadParams);
                        for (PackEntry entry : entries) {
                            int bitNumber = entry.getBitNumber();
                            // openHeader reads the entry's image header with the pack's chip type
                            // and the context; a null header drops the entry from every list and
                            // leaves the version flag alone.
                            BaseImageHeader header = entry.openHeader(result.chipType, imageIdSwitch, context);
                            if (header != null) {
                                headerList.add(header);
                                // A header counts as usable only when checkVersion returns exactly
                                // 1; any other value clears the flag and skips it. It still stays
                                // in headerList, so allImages can be larger than availableImages,
                                // for example three headers with one rejection give three and two.
                                if (versionCheckEnabled && 1 != BaseLoader.checkVersion(header, bitNumber, deviceInfo)) {
                                    isVersionCheckPassed = false;
                                    continue;
                                }
                                // Header and entry are appended together, so position i in
                                // availableImages and packEntries describes the same image.
                                imageList.add(header);
                                packEntryList.add(entry);
                            }
                        }
                        // Closed once the loop has read every header it needs; the headers are
                        // kept after this.
                        pack.close();
                    } else {
                        try {
                            // Not a pack: the file is read as one image header at offset 0 through
                            // the context, with the requested chip type already stored on result.
                            BaseImageHeader header = BaseLoader.loadContextImage(loadParams.context, result.chipType, loadParams.filePath, 0L, loadParams.imageIdSwitch);
                            if (header != null) {
                                headerList.add(header);
                                // icType is masked to its low eight bits, so the stored chipType
                                // lies in 0 to 255; 0x1FF would become 0xFF. The result carries
                                // this value, not the requested one, into isChipTypeMatched next.
                                result.chipType = header.icType & 0xFF;
                                result.imageVersion = header.version;
                                // A mismatch returns with chipType and imageVersion set but
                                // without the header in allImages, because headerList is attached
                                // to the result only at the end.
                                if (chipTypeCheckEnabled && !result.isChipTypeMatched(chipType)) {
                                    return result;
                                }
                                // Single images go through checkSingleVersion, which takes no bit
                                // number; a result other than 1 leaves imageList empty and clears
                                // the flag.
                                if (versionCheckEnabled && 1 != BaseLoader.checkSingleVersion(header, deviceInfo)) {
                                    isVersionCheckPassed = false;
                                } else {
                                    imageList.add(header);
                                }
                            }
                        } catch (IOException e) {
                            // Only I/O failures of this single-image read are wrapped, becoming
                            // LoadFileException 4097 after logging; errors from the pack read
                            // above are not caught here.
                            ByteUtil.logError(e.toString());
                            throw new LoadFileException(e.getMessage(), 4097);
                        }
                    }
                    // Lists are attached only on the normal path; the early returns above leave
                    // them unassigned.
                    result.allImages = headerList;
                    result.availableImages = imageList;
                    result.packEntries = packEntryList;
                    // 4104 needs all three: checking on, at least one rejection, and nothing
                    // usable left. Three pack headers with one rejected leave two and no error;
                    // all three rejected gives 4104. A pack where no header could be opened keeps
                    // the flag true, so an empty result without 4104 is possible.
                    if (versionCheckEnabled && !isVersionCheckPassed && imageList.size() < 1) {
                        result.isSuccess = false;
                        result.errorCode = 4104;
                    }
                    return result;
                }
                // Older protocol for deviceType 16, with the same pack-or-single flow, the same
                // lists and the same 4104 rule as the branch above.
                LoadResult result = BaseLoader.createStreamResult(loadParams);
                result.chipType = chipType;
                ArrayList<PackEntry> packEntryList = new ArrayList<>();
                ArrayList<BaseImageHeader> headerList = new ArrayList<>();
                ArrayList<BaseImageHeader> imageList = new ArrayList<>();
                boolean isVersionCheckPassed = true;
                // Logged only on this branch; the flag is read, not changed, here.
                ByteUtil.logDebug(String.format(Locale.US, "versionCheckEnabled=%b", versionCheckEnabled));
                ImagePack pack = PackReader.readStreamPack(loadParams);
                if (pack != null) {
                    result.isPackFile = true;
                    result.chipType = pack.chipType;
                    result.indicator = pack.getIndicator(0);
                    result.secondaryIndicator = pack.getIndicator(1);
                    // A chip mismatch closes the pack and returns with chip type and indicators
                    // set but no lists.
                    if (chipTypeCheckEnabled && !result.isChipTypeMatched(chipType)) {
                        pack.close();
                        return result;
                    }
                    // Entries are read from the pack exactly as in the newer branch.
                    ArrayList<PackEntry> entries = pack.getEntries(loadParams);
                    for (PackEntry entry : entries) {
                        int bitNumber = entry.getBitNumber();
                        BaseImageHeader header = entry.openHeader(result.chipType, imageIdSwitch, context);
                        if (header != null) {
                            headerList.add(header);
                            // Rejected headers stay in allImages only; the continue skips adding
                            // header and entry, which keeps the two kept lists aligned.
                            if (versionCheckEnabled && 1 != BaseLoader.checkVersion(header, bitNumber, deviceInfo)) {
                                isVersionCheckPassed = false;
                                continue;
                            }
                            imageList.add(header);
                            packEntryList.add(entry);
                        }
                    }
                    pack.close();
                } else {
                    try {
                        // Single-image fallback read through the context at offset 0, as in the
                        // newer branch.
                        BaseImageHeader header = BaseLoader.loadContextImage(loadParams.context, result.chipType, loadParams.filePath, 0L, loadParams.imageIdSwitch);
                        if (header != null) {
                            headerList.add(header);
                            result.chipType = header.icType & 0xFF;
                            result.imageVersion = header.version;
                            if (chipTypeCheckEnabled && !result.isChipTypeMatched(chipType)) {
                                return result;
                            }
                            if (versionCheckEnabled && 1 != BaseLoader.checkSingleVersion(header, deviceInfo)) {
                                isVersionCheckPassed = false;
                            } else {
                                imageList.add(header);
                            }
                        }
                    } catch (IOException e) {
                        ByteUtil.logError(e.toString());
                        // Read failures surface as LoadFileException 4097 and reach the caller
                        // unchanged through rethrow.
                        throw new LoadFileException(e.getMessage(), 4097);
                    }
                }
                result.allImages = headerList;
                result.availableImages = imageList;
                result.packEntries = packEntryList;
                // Same 4104 rule as the newer branch: only a complete rejection with checking on
                // fails the result.
                if (versionCheckEnabled && !isVersionCheckPassed && imageList.size() < 1) {
                    result.isSuccess = false;
                    result.errorCode = 4104;
                }
                return result;
            }
            // Read once from the BaseLoader static and passed to the verbose logs below, so a
            // change to it during this call does not alter this call's logging.
            boolean debugEnabled = BaseLoader.debugEnabled;
            // deviceType 17 splits three ways: protocol >= 6 with OTA headers, protocol >= 6
            // without, and older protocols, which refuse packs at protocol 0 or 1.
            if (deviceType == 17) {
                if (protocol >= 6) {
                    // The OTA-header path reports pack-read failures through the result rather
                    // than by throwing, and judges versions per bank after the loop instead of
                    // filtering each image.
                    if (loadParams.otaHeaderEnabled) {
                        ArrayList<PackEntry> entrys2 = new ArrayList<>();
                        ArrayList<BaseImageHeader> headers2 = new ArrayList<>();
                        ArrayList<BaseImageHeader> avalilibles2 = new ArrayList<>();
                        // The result exists before the pack read so that a failed read can still
                        // be returned carrying its error code.
                        LoadResult result2 = BaseLoader.createStreamResult(loadParams);
                        ImagePack pack;
                        try {
                            pack = PackReader.readStreamPack(loadParams);
                        } catch (LoadFileException e) {
                            // load pack file failed
                            result2.isSuccess = false;
                            // The LoadFileException's own code is copied onto the result and the
                            // exception is not rethrown.
                            result2.errorCode = e.getErrCode();
                            return result2;
                        }
                        // A single image rather than a pack has no OTA header to check.
                        if (pack == null) {
                            result2.isSuccess = false;
                            // Returned without lists or chip information: a pack is mandatory on
                            // this path.
                            result2.errorCode = 4115;
                            return result2;
                        }
                        // The whole pack description is logged at debug level before any check.
                        ByteUtil.logDebug(pack.toString());
                        result2.isPackFile = true;
                        result2.chipType = pack.chipType;
                        result2.indicator = pack.getIndicator(0);
                        result2.secondaryIndicator = pack.getIndicator(1);
                        if (chipTypeCheckEnabled && !result2.isChipTypeMatched(chipType)) {
                            pack.close();
                            return result2;
                        }
                        // Entries are fetched before the OTA-header test because the
                        // missing-header allowance depends on how many there are.
                        ArrayList<PackEntry> entries2 = pack.getEntries(loadParams);
                        // The header type looked for comes from result2.otaHeaderType, as set when
                        // createStreamResult built the result.
                        if (!pack.hasOtaHeader(result2.otaHeaderType)) {
                            ByteUtil.logError("OtaHeader Miss");
                            // A missing header is tolerated only when otaHeaderMissAllowed is set,
                            // the pack has exactly one entry and findImageFile(520) finds
                            // something. Two entries, or one entry without that file, close the
                            // pack and return 4115.
                            if (!loadParams.otaHeaderMissAllowed || entries2.size() != 1 || pack.findImageFile(520) == null) {
                                result2.isSuccess = false;
                                result2.errorCode = 4115;
                                pack.close();
                                return result2;
                            }
                            // Only the local flag changes: the bank check after the loop is
                            // skipped, while the per-image comparisons below still run because
                            // they depend on deviceInfo, not on this flag.
                            versionCheckEnabled = false;
                        }
                        // Both bank summaries start at 0, the value the update rules below replace
                        // with any later result.
                        int APhigh = 0;
                        int BPhigh = 0;
                        for (PackEntry entry : entries2) {
                            // The descriptor, looked up by chip type and image id, only supplies
                            // versionFormat; when none is found, format 1 is used and the image is
                            // still processed.
                            BaseAuthActivity image2 = BaseAuthActivity.findByImageId(result2.chipType, entry.imageId);
                            int versionFormat;
                            if (image2 != null) {
                                ByteUtil.logVerbose(image2.toString(), BaseLoader.verboseEnabled);
                                versionFormat = image2.versionFormat;
                            } else {
                                versionFormat = 1;
                            }
                            // A null header is logged with the descriptor name or the entry text
                            // and the entry is left out of all three lists.
                            BaseImageHeader header = entry.openHeader(result2.chipType, imageIdSwitch, context);
                            if (header == null) {
                                ByteUtil.logVerbose("not find image: " + (image2 != null ? image2.name : entry.toString()), debugEnabled);
                                continue;
                            }
                            // Without deviceInfo no comparison runs, the compare results keep
                            // whatever the header started with, APhigh and BPhigh stay 0, and the
                            // header is still added to every list.
                            if (deviceInfo != null) {
                                ImageVersionInfo imageVersionInfo = deviceInfo.getActiveImageVersionInfo(header.imageId);
                                int bitNumber = entry.bitNumber;
                                if (imageVersionInfo != null) {
                                    // A device version of -1 skips the comparison and marks the
                                    // result 1, the same as when the device reports no active
                                    // version at all.
                                    if (imageVersionInfo.getVersion() == -1) {
                                        ByteUtil.logVerbose(
                                                String.format("invalid active version:0x%04X, no need to check", imageVersionInfo.getVersion()),
                                                debugEnabled
                                        );
                                        header.activeCompareResult = 1;
                                    } else {
                                        // The stored activeCompareResult is whatever a_2.n returns
                                        // for the pack header's fields, the device's icType,
                                        // active version and specVersion, the version format and
                                        // loadParams.otaHeaderEnabled; it feeds the bank summary
                                        // below.
                                        int j1 = android.support.v4.media.a_2.n(
                                                result2.chipType,
                                                header.binId,
                                                header.imageId,
                                                header.version,
                                                header.headerFlag,
                                                deviceInfo.icType,
                                                imageVersionInfo.getVersion(),
                                                deviceInfo.specVersion,
                                                versionFormat,
                                                loadParams.otaHeaderEnabled
                                        );
                                        ByteUtil.logDebug(String.format(Locale.US, "compare active image, bitNumber=%d, compare=%d ", bitNumber, j1));
                                        header.activeCompareResult = j1;
                                    }
                                } else {
                                    ByteUtil.logVerbose(
                                            String.format("not find active image, imageId=0x%04X", header.imageId),
                                            debugEnabled
                                    );
                                    // No active version for this image id also sets 1, so an image
                                    // unknown to the device does not pull its bank summary
                                    // negative.
                                    header.activeCompareResult = 1;
                                }
                                // The inactive comparison follows the active one but passes
                                // deviceInfo.otaHeaderSupported as the last argument, and its
                                // result is stored without feeding any bank summary.
                                ImageVersionInfo inactiveVersionInfo = deviceInfo.getInactiveImageVersionInfo(header.imageId);
                                if (inactiveVersionInfo != null) {
                                    if (inactiveVersionInfo.getVersion() == -1) {
                                        ByteUtil.logVerbose(
                                                String.format("invalid inactive version:0x%04X, no need to check", inactiveVersionInfo.getVersion()),
                                                debugEnabled
                                        );
                                        header.inactiveCompareResult = 1;
                                    } else {
                                        int j1 = android.support.v4.media.a_2.n(
                                                result2.chipType,
                                                header.binId,
                                                header.imageId,
                                                header.version,
                                                header.headerFlag,
                                                deviceInfo.icType,
                                                inactiveVersionInfo.getVersion(),
                                                deviceInfo.specVersion,
                                                versionFormat,
                                                deviceInfo.otaHeaderSupported
                                        );
                                        ByteUtil.logDebug(String.format(Locale.US, "compare inactive image, bitNumber=%d, compare=%d ", bitNumber, j1));
                                        header.inactiveCompareResult = j1;
                                    }
                                } else {
                                    ByteUtil.logVerbose(
                                            String.format("not find inactive image, imageId=0x%04X", header.imageId),
                                            debugEnabled
                                    );
                                    header.inactiveCompareResult = 1;
                                }
                                // keep the lowest non-zero compare result per bank
                                if (android.support.v4.media.a_2.t(entry.getBitNumber())) {
                                    // Once a summary is negative neither branch changes it, so the
                                    // first negative stays; a positive is replaced only by a
                                    // negative, and 0 by anything. Active results 1, 0, -2, -5 in
                                    // one bank move the summary to 1, 1, -2, -2.
                                    if (APhigh > 0) {
                                        if (header.activeCompareResult < 0) {
                                            APhigh = header.activeCompareResult;
                                        }
                                    } else if (APhigh == 0) {
                                        APhigh = header.activeCompareResult;
                                    }
                                } else {
                                    // Entries for which a_2.t returns false update BPhigh by the
                                    // same rules.
                                    if (BPhigh > 0) {
                                        if (header.activeCompareResult < 0) {
                                            BPhigh = header.activeCompareResult;
                                        }
                                    } else if (BPhigh == 0) {
                                        BPhigh = header.activeCompareResult;
                                    }
                                }
                            }
                            // Every header that was read lands in all three lists; on this path
                            // rejection is bank-wide through checkBankVersions, never per image.
                            headers2.add(header);
                            avalilibles2.add(header);
                            entrys2.add(entry);
                        }
                        // The pack is closed on every path that reaches this point, before the
                        // bank check decides success.
                        pack.close();
                        if (versionCheckEnabled) {
                            // isSuccess is read right after checkBankVersions; when it is false
                            // the result returns without its lists, so no image is offered.
                            result2.checkBankVersions(APhigh, BPhigh);
                            if (!result2.isSuccess) {
                                return result2;
                            }
                        }
                        // Lists are attached only when checking was skipped or the bank check left
                        // isSuccess true.
                        result2.allImages = headers2;
                        result2.availableImages = avalilibles2;
                        result2.packEntries = entrys2;
                        return result2;
                    }
                    // protocol >= 6 without OTA headers: the generic pack-or-single flow with
                    // per-image version checks.
                    String filePath = loadParams.filePath;
                    LoadResult result2 = BaseLoader.createStreamResult(loadParams);
                    ArrayList<PackEntry> imageList2 = new ArrayList<>();
                    ArrayList<BaseImageHeader> headerList2 = new ArrayList<>();
                    ArrayList<BaseImageHeader> avalilibleList2 = new ArrayList<>();
                    boolean isVersionCheckPassed2 = true;
                    ByteUtil.logDebug(String.format(Locale.US, "versionCheckEnabled=%b", versionCheckEnabled));
                    // Unlike the OTA-header branch, read errors here propagate as exceptions
                    // through rethrow.
                    ImagePack pack = PackReader.readStreamPack(loadParams);
                    if (pack != null) {
                        result2.isPackFile = true;
                        result2.chipType = pack.chipType;
                        result2.indicator = pack.getIndicator(0);
                        result2.secondaryIndicator = pack.getIndicator(1);
                        if (chipTypeCheckEnabled && !result2.isChipTypeMatched(chipType)) {
                            pack.close();
                            return result2;
                        }
                        ArrayList<PackEntry> entries2 = pack.getEntries(loadParams);
                        for (PackEntry entry : entries2) {
                            // deviceBound holds the entry's bit number and is passed to
                            // checkVersion as bitNumber is elsewhere.
                            int deviceBound = entry.getBitNumber();
                            BaseImageHeader header = entry.openHeader(result2.chipType, imageIdSwitch, context);
                            if (header != null) {
                                headerList2.add(header);
                                // The else form has the same effect as the continue used in other
                                // branches: rejected headers reach allImages only.
                                if (versionCheckEnabled && 1 != BaseLoader.checkVersion(header, deviceBound, deviceInfo)) {
                                    isVersionCheckPassed2 = false;
                                } else {
                                    avalilibleList2.add(header);
                                    imageList2.add(entry);
                                }
                            }
                        }
                        pack.close();
                    } else {
                        try {
                            // The single image is read with the requested chipType; this branch
                            // never stamps result2.chipType before the pack read.
                            BaseImageHeader header = BaseLoader.loadContextImage(context, chipType, filePath, 0L, loadParams.imageIdSwitch);
                            if (header != null) {
                                headerList2.add(header);
                                result2.chipType = header.icType & 0xFF;
                                result2.imageVersion = header.version;
                                if (chipTypeCheckEnabled && !result2.isChipTypeMatched(chipType)) {
                                    return result2;
                                }
                                if (versionCheckEnabled && 1 != BaseLoader.checkSingleVersion(header, deviceInfo)) {
                                    isVersionCheckPassed2 = false;
                                } else {
                                    avalilibleList2.add(header);
                                }
                            }
                        } catch (IOException e) {
                            ByteUtil.logError(e.toString());
                            throw new LoadFileException(e.getMessage(), 4097);
                        }
                    }
                    result2.allImages = headerList2;
                    result2.availableImages = avalilibleList2;
                    result2.packEntries = imageList2;
                    // Same 4104 rule: only a full rejection with version checking on fails the
                    // result.
                    if (versionCheckEnabled && !isVersionCheckPassed2 && avalilibleList2.size() < 1) {
                        result2.isSuccess = false;
                        result2.errorCode = 4104;
                    }
                    return result2;
                }
                // deviceType 17 below protocol 6, following the generic flow with one extra limit
                // on packs.
                String filePath = loadParams.filePath;
                LoadResult result2 = BaseLoader.createStreamResult(loadParams);
                ArrayList<PackEntry> imageList2 = new ArrayList<>();
                ArrayList<BaseImageHeader> headerList2 = new ArrayList<>();
                ArrayList<BaseImageHeader> avalilibleList2 = new ArrayList<>();
                boolean isVersionCheckPassed2 = true;
                ImagePack pack = PackReader.readStreamPack(loadParams);
                if (pack != null) {
                    // Packs are refused at protocol 0 or 1: the pack is closed and
                    // LoadFileException 4107 is thrown, so packs load here only at protocols 2 to
                    // 5.
                    if (protocol <= 1) {
                        pack.close();
                        throw new LoadFileException("not support pack file", 4107);
                    }
                    result2.isPackFile = true;
                    result2.chipType = pack.chipType;
                    result2.indicator = pack.getIndicator(0);
                    result2.secondaryIndicator = pack.getIndicator(1);
                    if (chipTypeCheckEnabled && !result2.isChipTypeMatched(chipType)) {
                        pack.close();
                        return result2;
                    }
                    // Per-entry flow as elsewhere: null headers vanish, rejected ones stay only in
                    // allImages.
                    ArrayList<PackEntry> entries2 = pack.getEntries(loadParams);
                    for (PackEntry entry : entries2) {
                        int deviceBound = entry.getBitNumber();
                        BaseImageHeader header = entry.openHeader(result2.chipType, imageIdSwitch, context);
                        if (header != null) {
                            headerList2.add(header);
                            if (versionCheckEnabled && 1 != BaseLoader.checkVersion(header, deviceBound, deviceInfo)) {
                                isVersionCheckPassed2 = false;
                                continue;
                            }
                            avalilibleList2.add(header);
                            imageList2.add(entry);
                        }
                    }
                    pack.close();
                } else {
                    try {
                        // Single-image path; an I/O error becomes 4097 after logging.
                        BaseImageHeader header = BaseLoader.loadContextImage(context, chipType, filePath, 0L, loadParams.imageIdSwitch);
                        if (header != null) {
                            headerList2.add(header);
                            result2.chipType = header.icType & 0xFF;
                            result2.imageVersion = header.version;
                            if (chipTypeCheckEnabled && !result2.isChipTypeMatched(chipType)) {
                                return result2;
                            }
                            if (versionCheckEnabled && 1 != BaseLoader.checkSingleVersion(header, deviceInfo)) {
                                isVersionCheckPassed2 = false;
                            } else {
                                avalilibleList2.add(header);
                            }
                        }
                    } catch (IOException e) {
                        ByteUtil.logError(e.toString());
                        throw new LoadFileException(e.getMessage(), 4097);
                    }
                }
                result2.allImages = headerList2;
                result2.availableImages = avalilibleList2;
                result2.packEntries = imageList2;
                // The 4104 rule again, tied to this branch's own flag and list.
                if (versionCheckEnabled && !isVersionCheckPassed2 && avalilibleList2.size() < 1) {
                    result2.isSuccess = false;
                    result2.errorCode = 4104;
                }
                return result2;
            }
            // deviceType 20 on the stream side uses the plain per-image version check; the binId
            // policy and grouping exist only in the file-side branch of loadImages.
            if (deviceType == 20) {
                LoadResult result2 = BaseLoader.createStreamResult(loadParams);
                result2.chipType = chipType;
                ArrayList<PackEntry> imageList2 = new ArrayList<>();
                ArrayList<BaseImageHeader> headerList2 = new ArrayList<>();
                ArrayList<BaseImageHeader> avlaibleList2 = new ArrayList<>();
                boolean isVersionCheckPassed2 = true;
                ImagePack pack = PackReader.readStreamPack(loadParams);
                if (pack != null) {
                    result2.isPackFile = true;
                    result2.chipType = pack.chipType;
                    result2.indicator = pack.getIndicator(0);
                    result2.secondaryIndicator = pack.getIndicator(1);
                    // Chip mismatch closes the pack and returns the partly filled result.
                    if (chipTypeCheckEnabled && !result2.isChipTypeMatched(chipType)) {
                        pack.close();
                        return result2;
                    }
                    ArrayList<PackEntry> entries2 = pack.getEntries(loadParams);
                    for (PackEntry entry : entries2) {
                        int deviceBound = entry.getBitNumber();
                        BaseImageHeader header = entry.openHeader(result2.chipType, imageIdSwitch, context);
                        if (header != null) {
                            headerList2.add(header);
                            // Per-entry checkVersion with the bit number; a value other than 1
                            // clears the flag and skips the entry.
                            if (versionCheckEnabled && 1 != BaseLoader.checkVersion(header, deviceBound, deviceInfo)) {
                                isVersionCheckPassed2 = false;
                                continue;
                            }
                            avlaibleList2.add(header);
                            imageList2.add(entry);
                        }
                    }
                    pack.close();
                } else {
                    try {
                        // Fallback read of one image through the context, at offset 0.
                        BaseImageHeader header = BaseLoader.loadContextImage(loadParams.context, result2.chipType, loadParams.filePath, 0L, loadParams.imageIdSwitch);
                        if (header != null) {
                            headerList2.add(header);
                            result2.chipType = header.icType & 0xFF;
                            result2.imageVersion = header.version;
                            if (chipTypeCheckEnabled && !result2.isChipTypeMatched(chipType)) {
                                return result2;
                            }
                            if (versionCheckEnabled && 1 != BaseLoader.checkSingleVersion(header, deviceInfo)) {
                                isVersionCheckPassed2 = false;
                            } else {
                                avlaibleList2.add(header);
                            }
                        }
                    } catch (IOException e) {
                        ByteUtil.logError(e.toString());
                        throw new LoadFileException(e.getMessage(), 4097);
                    }
                }
                result2.allImages = headerList2;
                result2.availableImages = avlaibleList2;
                result2.packEntries = imageList2;
                // Fails with 4104 only when checking is on and every checked image was rejected.
                if (versionCheckEnabled && !isVersionCheckPassed2 && avlaibleList2.size() < 1) {
                    result2.isSuccess = false;
                    result2.errorCode = 4104;
                }
                return result2;
            }
            // deviceType 21 on the stream side compares active and inactive versions per image
            // with a_2.v and keeps an image only when the active comparison gives 1.
            if (deviceType == 21) {
                LoadResult result2 = BaseLoader.createStreamResult(loadParams);
                result2.chipType = chipType;
                ArrayList<PackEntry> imageList2 = new ArrayList<>();
                ArrayList<BaseImageHeader> headerList2 = new ArrayList<>();
                ArrayList<BaseImageHeader> avlaibleList2 = new ArrayList<>();
                boolean isVersionCheckPassed2 = true;
                ImagePack pack = PackReader.readStreamPack(loadParams);
                if (pack != null) {
                    result2.isPackFile = true;
                    result2.chipType = pack.chipType;
                    result2.indicator = pack.getIndicator(0);
                    result2.secondaryIndicator = pack.getIndicator(1);
                    if (chipTypeCheckEnabled && !result2.isChipTypeMatched(chipType)) {
                        pack.close();
                        return result2;
                    }
                    // Entries come from ImageChecks.collectEntries rather than pack.getEntries,
                    // and no bit number is used on this path.
                    ArrayList<PackEntry> entries2 = ImageChecks.collectEntries(pack, loadParams);
                    for (PackEntry entry : entries2) {
                        BaseImageHeader header = entry.openHeader(result2.chipType, imageIdSwitch, context);
                        if (header != null) {
                            headerList2.add(header);
                            // Comparisons need both version checking and deviceInfo; when
                            // deviceInfo is null with checking on, the filter below tests whatever
                            // activeCompareResult the header already held.
                            if (versionCheckEnabled && deviceInfo != null) {
                                // The descriptor is looked up by imageType here, not imageId; no
                                // match means format 1.
                                BaseAuthActivity image2 = BaseAuthActivity.findByImageType(result2.chipType, entry.imageType);
                                int versionFormat;
                                if (image2 != null) {
                                    versionFormat = image2.versionFormat;
                                } else {
                                    versionFormat = 1;
                                }
                                ImageVersionInfo imageVersionInfo = deviceInfo.getActiveImageVersionInfo(header.imageId);
                                if (imageVersionInfo != null) {
                                    if (imageVersionInfo.getVersion() == -1) {
                                        ByteUtil.logVerbose(String.format("invalid active version:0x%04X, no need to check",
                                                imageVersionInfo.getVersion()), debugEnabled);
                                        header.activeCompareResult = 1;
                                    } else {
                                        // The active compare result is a_2.v of the pack header's
                                        // version, the device's active version and the format;
                                        // only a value of exactly 1 keeps the image below.
                                        int compare = android.support.v4.media.a_2.v(header.version, imageVersionInfo.getVersion(), versionFormat);
                                        ByteUtil.logDebug(String.format(Locale.US, "compare active image(%04X), compare=%d ",
                                                header.imageId, compare));
                                        header.activeCompareResult = compare;
                                    }
                                } else {
                                    ByteUtil.logVerbose(String.format("not find active image, imageId=0x%04X",
                                            header.imageId), debugEnabled);
                                    header.activeCompareResult = 1;
                                }
                                ImageVersionInfo inactiveVersionInfo = deviceInfo.getInactiveImageVersionInfo(header.imageId);
                                if (inactiveVersionInfo != null) {
                                    // The inactive test is written the other way round but behaves
                                    // the same: a real version is compared, while -1 or no entry
                                    // gives 1. The inactive result is stored but never used for
                                    // filtering.
                                    if (inactiveVersionInfo.getVersion() != -1) {
                                        int compare = android.support.v4.media.a_2.v(header.version, inactiveVersionInfo.getVersion(), versionFormat);
                                        ByteUtil.logDebug(String.format(Locale.US, "compare inactive image(%04X), compare=%d ",
                                                header.imageId, compare));
                                        header.inactiveCompareResult = compare;
                                    } else {
                                        ByteUtil.logVerbose(String.format("invalid inactive version:0x%04X, no need to check",
                                                inactiveVersionInfo.getVersion()), debugEnabled);
                                        header.inactiveCompareResult = 1;
                                    }
                                } else {
                                    ByteUtil.logVerbose(String.format("not find inactive image, imageId=0x%04X",
                                            header.imageId), debugEnabled);
                                    header.inactiveCompareResult = 1;
                                }
                            }
                            // Filtering rests on activeCompareResult alone: results 1, 0 and -1
                            // for three images keep only the first. isVersionCheckPassed2 is never
                            // cleared in this pack loop, so rejections here never lead to 4104.
                            if (!versionCheckEnabled || header.activeCompareResult == 1) {
                                avlaibleList2.add(header);
                                imageList2.add(entry);
                            }
                        }
                    }
                    pack.close();
                } else {
                    try {
                        BaseImageHeader header = BaseLoader.loadContextImage(loadParams.context, result2.chipType, loadParams.filePath, 0L, loadParams.imageIdSwitch);
                        if (header != null) {
                            headerList2.add(header);
                            result2.chipType = header.icType & 0xFF;
                            result2.imageVersion = header.version;
                            if (chipTypeCheckEnabled && !result2.isChipTypeMatched(chipType)) {
                                return result2;
                            }
                            // The descriptor for the single image comes from lookup with chip
                            // type, image id and 0, and checkDescriptorVersion uses it with the
                            // header and device info.
                            BaseAuthActivity image2 = BaseAuthActivity.lookup(result2.chipType, header.imageId, 0);
                            if (versionCheckEnabled && 1 != BaseLoader.checkDescriptorVersion(image2, header, deviceInfo)) {
                                isVersionCheckPassed2 = false;
                            } else {
                                // A section-size failure drops the image quietly: it stays in
                                // allImages and isVersionCheckPassed2 remains true, so neither
                                // 4104 nor another code is set and availableImages is simply
                                // empty.
                                if (!loadParams.sectionSizeCheckEnabled || 1 == BaseLoader.checkSingleSectionSize(header, deviceInfo)) {
                                    avlaibleList2.add(header);
                                }
                            }
                        }
                    } catch (IOException e) {
                        ByteUtil.logError(e.toString());
                        throw new LoadFileException(e.getMessage(), 4097);
                    }
                }
                result2.allImages = headerList2;
                result2.availableImages = avlaibleList2;
                result2.packEntries = imageList2;
                if (versionCheckEnabled && !isVersionCheckPassed2 && avlaibleList2.size() < 1) {
                    result2.isSuccess = false;
                    result2.errorCode = 4104;
                }
                return result2;
            }
            // deviceType 18 opens the file from the app's assets rather than through PackReader,
            // and refuses packs not marked for OTA.
            if (deviceType == 18) {
                String filePath = loadParams.filePath;
                InputStream stream;
                try {
                    // AssetManager.open throws IOException when the asset cannot be opened; this
                    // path logs it and returns null instead of throwing.
                    stream = context.getAssets().open(filePath);
                } catch (IOException e) {
                    ByteUtil.logError(e.toString());
                    return null;
                }
                LoadResult result2 = BaseLoader.createStreamResult(loadParams);
                new ArrayList<>();
                ArrayList<PackEntry> imageList2 = new ArrayList<>();
                ArrayList<BaseImageHeader> headerList2 = new ArrayList<>();
                ArrayList<BaseImageHeader> avlaibleList2 = new ArrayList<>();
                result2.chipType = chipType;
                boolean isVersionCheckPassed2 = true;
                // The pack is parsed from the opened asset stream at offset 0; a null pack falls
                // back to reading the file path as one context image.
                ImagePack pack = ImagePack.load(context, filePath, stream, 0L);
                if (pack != null) {
                    // A pack with otaSupported false is refused: pack and stream are closed, then
                    // LoadFileException 4116 is thrown.
                    if (!pack.otaSupported) {
                        ByteUtil.logError("pack for MP can not be OTA");
                        pack.close();
                        stream.close();
                        throw new LoadFileException("not support pack file.", 4116);
                    }
                    result2.isPackFile = true;
                    result2.chipType = pack.chipType;
                    result2.indicator = pack.getIndicator(0);
                    result2.secondaryIndicator = pack.getIndicator(1);
                    // otaMode is set to 0 for any accepted pack on this path, before the chip
                    // test.
                    result2.otaMode = 0;
                    if (chipTypeCheckEnabled && !result2.isChipTypeMatched(chipType)) {
                        pack.close();
                        return result2;
                    }
                    ArrayList<PackEntry> entries2 = pack.getEntries(loadParams);
                    for (PackEntry entry : entries2) {
                        int deviceBound = entry.getBitNumber();
                        BaseImageHeader header = entry.openHeader(result2.chipType, imageIdSwitch, context);
                        if (header != null) {
                            headerList2.add(header);
                            // Per-entry version check with the bit number; rejected headers stay
                            // in allImages only.
                            if (versionCheckEnabled && 1 != BaseLoader.checkVersion(header, deviceBound, deviceInfo)) {
                                isVersionCheckPassed2 = false;
                            } else {
                                avlaibleList2.add(header);
                                imageList2.add(entry);
                            }
                        }
                    }
                    pack.close();
                } else {
                    try {
                        // The single image is read with result2.chipType, which at this point
                        // still holds the requested chip type.
                        BaseImageHeader header = BaseLoader.loadContextImage(context, result2.chipType, filePath, 0L, loadParams.imageIdSwitch);
                        if (header != null) {
                            headerList2.add(header);
                            result2.chipType = header.icType & 0xFF;
                            result2.imageVersion = header.version;
                            if (chipTypeCheckEnabled && !result2.isChipTypeMatched(chipType)) {
                                return result2;
                            }
                            if (versionCheckEnabled && 1 != BaseLoader.checkSingleVersion(header, deviceInfo)) {
                                isVersionCheckPassed2 = false;
                            } else {
                                avlaibleList2.add(header);
                            }
                        }
                    } catch (IOException e) {
                        ByteUtil.logError(e.toString());
                        throw new LoadFileException(e.getMessage(), 4097);
                    }
                }
                result2.allImages = headerList2;
                result2.availableImages = avlaibleList2;
                result2.packEntries = imageList2;
                // Same 4104 rule as the other stream paths.
                if (versionCheckEnabled && !isVersionCheckPassed2 && avlaibleList2.size() < 1) {
                    result2.isSuccess = false;
                    result2.errorCode = 4104;
                }
                return result2;
            }
            // Any other device type is delegated whole to ImageChecks.loadOtherStream.
            return ImageChecks.loadOtherStream(loadParams);
        } catch (Throwable thrown) {
            // The throw keyword tells the compiler this path ends, even though rethrow itself
            // never returns normally.
            throw rethrow(thrown);
        }
    }

    /**
     * File-side loader. imageFileType 1 is handed to buildResult; otherwise the labeled block done
     * picks a path by deviceType, protocol and flags, and each break done jumps straight to the
     * final 4096 rewrite with loadResult as it stands.
     */
    public static LoadResult loadImages(LoadParams loadParams) throws LoadFileException {
        ByteUtil.logDebug(loadParams.toString());
        int imageFileType = loadParams.imageFileType;
        DeviceInfo2 deviceInfo = loadParams.deviceInfo;
        LoadResult loadResult;
        // Only the value 1 takes the stream-side path; every other file type, including 0,
        // continues below.
        if (imageFileType == 1) {
            loadResult = buildResult(loadParams);
        } else {
            // Parameters are copied to locals so a branch can clear versionCheckEnabled without
            // touching loadParams.
            boolean otaHeaderEnabled = loadParams.otaHeaderEnabled;
            int protocol = loadParams.protocolVersion;
            int deviceType = loadParams.deviceType;
            boolean debugEnabled = BaseLoader.debugEnabled;
            boolean sectionSizeChecked = loadParams.sectionSizeCheckEnabled;
            String filePath = loadParams.filePath;
            boolean chipTypeCheckEnabled = loadParams.chipTypeCheckEnabled;
            int imageIdSwitch = loadParams.imageIdSwitch;
            boolean versionCheckEnabled = loadParams.versionCheckEnabled;
            int chipType = loadParams.chipType;
            // Each path assigns loadResult before any break done, which the compiler requires
            // because loadResult is read after the block.
            done:
            {
                if (deviceType == 16) {
                    if (protocol >= 5) {
                        // deviceType 16, protocol >= 5, with OTA headers: a pack is required,
                        // image descriptors decide which entries are read, and versions are
                        // summarised per bank like the stream-side deviceType 17 path.
                        if (otaHeaderEnabled) {
                            ArrayList<PackEntry> entrys2 = new ArrayList<>();
                            ArrayList<BaseImageHeader> headers2 = new ArrayList<>();
                            ArrayList<BaseImageHeader> avalibles2 = new ArrayList<>();
                            loadResult = BaseLoader.createFileResult(loadParams);
                            ImagePack pack;
                            try {
                                // A LoadFileException from the pack read becomes isSuccess false
                                // with the exception's own error code, and the block is left.
                                pack = PackReader.readFilePack(loadParams);
                            } catch (LoadFileException e) {
                                // load pack file failed
                                loadResult.isSuccess = false;
                                loadResult.errorCode = e.getErrCode();
                                break done;
                            }
                            // A single image rather than a pack has no OTA header to check.
                            if (pack == null) {
                                // A file that is not a pack fails with 4115 here.
                                loadResult.isSuccess = false;
                                loadResult.errorCode = 4115;
                                break done;
                            }
                            loadResult.isPackFile = true;
                            loadResult.chipType = pack.chipType;
                            loadResult.indicator = pack.getIndicator(0);
                            loadResult.secondaryIndicator = pack.getIndicator(1);
                            // On a chip mismatch nothing inside runs and loadResult leaves the
                            // block without lists.
                            if (!chipTypeCheckEnabled || loadResult.isChipTypeMatched(chipType)) {
                                ArrayList<PackEntry> entries2 = pack.getEntries(loadParams);
                                if (!pack.hasOtaHeader(loadResult.otaHeaderType)) {
                                    ByteUtil.logError("OtaHeader Miss");
                                    // Same missing-header allowance as on the stream side:
                                    // otaHeaderMissAllowed, exactly one entry and
                                    // findImageFile(520) must all hold, or 4115 is set and the
                                    // block is left.
                                    if (!loadParams.otaHeaderMissAllowed || entries2.size() != 1 || pack.findImageFile(520) == null) {
                                        loadResult.isSuccess = false;
                                        loadResult.errorCode = 4115;
                                        pack.close();
                                        break done;
                                    }
                                    // Clearing the local flag skips the bank check at the end;
                                    // per-image active comparisons still run when deviceInfo is
                                    // present.
                                    versionCheckEnabled = false;
                                }
                                int APhigh = 0;
                                int BPhigh = 0;
                                for (PackEntry entry : entries2) {
                                    int bitNumber = entry.getBitNumber();
                                    int imageChipType = loadResult.chipType;
                                    BaseAuthActivity image2;
                                    // The descriptor table depends on the pack's chip type: 11
                                    // looks up by imageId in ImageTable, 10 by bit number in
                                    // ImageTable10, anything else by bit number in
                                    // ClientProfileCallback.
                                    if (imageChipType == 11) {
                                        image2 = ImageTable.find(entry.imageId);
                                    } else if (imageChipType == 10) {
                                        image2 = ImageTable10.find(bitNumber);
                                    } else {
                                        image2 = ClientProfileCallback.find(bitNumber);
                                    }
                                    // An entry without a descriptor is skipped before its header
                                    // is read, so it is absent from all three lists; the
                                    // stream-side path instead falls back to format 1.
                                    if (image2 == null) {
                                        ByteUtil.logDebug("undefined image, bitNumber=" + bitNumber);
                                    } else {
                                        ByteUtil.logVerbose(image2.toString(), debugEnabled);
                                        // readHeader takes no context, unlike the stream side's
                                        // openHeader; a null header is logged and skipped.
                                        BaseImageHeader header = entry.readHeader(loadResult.chipType, imageIdSwitch);
                                        if (header == null) {
                                            ByteUtil.logVerbose("invalid stream: " + entry.toString(), debugEnabled);
                                        } else {
                                            // imageIndex is set from the image id through a_2.k
                                            // before any comparison.
                                            header.imageIndex = android.support.v4.media.a_2.k(header.imageId);
                                            // Only the active version is compared on this path;
                                            // inactiveCompareResult is not set here.
                                            if (deviceInfo != null) {
                                                ImageVersionInfo imageVersionInfo = deviceInfo.getActiveImageVersionInfo(header.imageId);
                                                if (imageVersionInfo != null) {
                                                    if (imageVersionInfo.getVersion() == -1) {
                                                        ByteUtil.logVerbose(
                                                                String.format("invalid active version:0x%04X, no need to check", imageVersionInfo.getVersion()),
                                                                debugEnabled
                                                        );
                                                        header.activeCompareResult = 1;
                                                    } else {
                                                        // image2 is non-null here, as entries without a
                                                        // descriptor were skipped above, so its
                                                        // versionFormat is passed directly.
                                                        int j1 = android.support.v4.media.a_2.n(
                                                                loadResult.chipType,
                                                                header.binId,
                                                                header.imageId,
                                                                header.version,
                                                                header.headerFlag,
                                                                deviceInfo.icType,
                                                                imageVersionInfo.getVersion(),
                                                                deviceInfo.specVersion,
                                                                image2.versionFormat,
                                                                loadParams.otaHeaderEnabled
                                                        );
                                                        ByteUtil.logDebug(String.format(Locale.US, "compare active image, bitNumber=%d, compare=%d ", entry.bitNumber, j1));
                                                        header.activeCompareResult = j1;
                                                    }
                                                } else {
                                                    ByteUtil.logVerbose(
                                                            String.format("not find active image, imageId=0x%04X", header.imageId),
                                                            debugEnabled
                                                    );
                                                    header.activeCompareResult = 1;
                                                }
                                                // keep the lowest non-zero compare result per bank
                                                if (android.support.v4.media.a_2.t(entry.getBitNumber())) {
                                                    // Same bank summary rule as the stream path: the
                                                    // first negative stays, otherwise the first
                                                    // positive, and 0 until something else appears.
                                                    // Results -1, 1 keep -1; results 0, 2, -3 move the
                                                    // summary to 0, 2, -3.
                                                    if (APhigh > 0) {
                                                        if (header.activeCompareResult < 0) {
                                                            APhigh = header.activeCompareResult;
                                                        }
                                                    } else if (APhigh == 0) {
                                                        APhigh = header.activeCompareResult;
                                                    }
                                                } else {
                                                    if (BPhigh > 0) {
                                                        if (header.activeCompareResult < 0) {
                                                            BPhigh = header.activeCompareResult;
                                                        }
                                                    } else if (BPhigh == 0) {
                                                        BPhigh = header.activeCompareResult;
                                                    }
                                                }
                                            }
                                            // Every read header with a descriptor goes into all
                                            // three lists; no per-image rejection happens here.
                                            headers2.add(header);
                                            avalibles2.add(header);
                                            entrys2.add(entry);
                                        }
                                    }
                                }
                                pack.close();
                                // The bank check also needs versionCheckPolicy 0; any other
                                // policy, or checking off, attaches the lists without judging
                                // versions.
                                if (versionCheckEnabled && loadParams.versionCheckPolicy == 0) {
                                    loadResult.checkBankVersions(APhigh, BPhigh);
                                    // When checkBankVersions leaves isSuccess false, the lists are
                                    // not attached.
                                    if (loadResult.isSuccess) {
                                        loadResult.allImages = headers2;
                                        loadResult.availableImages = avalibles2;
                                        loadResult.packEntries = entrys2;
                                    }
                                } else {
                                    loadResult.allImages = headers2;
                                    loadResult.availableImages = avalibles2;
                                    loadResult.packEntries = entrys2;
                                }
                            }
                        } else {
                            // deviceType 16, protocol >= 5, without OTA headers: per-image version
                            // and section-size checks, with an optional pre-verify against the
                            // pack's OTA header entry.
                            loadResult = BaseLoader.createFileResult(loadParams);
                            ArrayList<PackEntry> imageList2 = new ArrayList<>();
                            ArrayList<BaseImageHeader> headerList2 = new ArrayList<>();
                            ArrayList<BaseImageHeader> avanabeList2 = new ArrayList<>();
                            loadResult.chipType = chipType;
                            boolean isVersionCheckPassed2 = true;
                            ImagePack pack = PackReader.readFilePack(loadParams);
                            if (pack != null) {
                                loadResult.isPackFile = true;
                                loadResult.chipType = pack.chipType;
                                loadResult.indicator = pack.getIndicator(0);
                                loadResult.secondaryIndicator = pack.getIndicator(1);
                                // otaMode is set to 0 for any pack on this path, before the chip
                                // test.
                                loadResult.otaMode = 0;
                                if (chipTypeCheckEnabled && !loadResult.isChipTypeMatched(chipType)) {
                                    pack.close();
                                    break done;
                                }
                                PackEntry otaHeaderEntry;
                                boolean preVerifyPassed;
                                boolean otaHeaderVerified;
                                // Pre-verify runs only when section checks are on, ImageChecks
                                // reports that this chip needs them and the pack has an OTA header
                                // entry; that one header's section size then stands in for every
                                // entry's.
                                if (sectionSizeChecked && ImageChecks.isSectionSizeCheckRequired(loadResult.chipType)
                                        && (otaHeaderEntry = pack.getOtaHeaderEntry()) != null) {
                                    BaseImageHeader otaHeader = otaHeaderEntry.readHeader(loadResult.chipType, imageIdSwitch);
                                    // An unreadable OTA header counts as passing; only a readable
                                    // header whose checkSectionSize result is not 1 fails
                                    // pre-verify.
                                    preVerifyPassed = otaHeader == null
                                            || 1 == BaseLoader.checkSectionSize(otaHeader, otaHeaderEntry.imageType, deviceInfo);
                                    otaHeaderVerified = true;
                                } else {
                                    otaHeaderVerified = false;
                                    preVerifyPassed = true;
                                }
                                // A failed pre-verify processes no entries: lists stay empty, the
                                // version flag stays true and no error code is set on this path,
                                // only a log line.
                                if (preVerifyPassed) {
                                    ArrayList<PackEntry> entries2 = pack.getEntries(loadParams);
                                    for (PackEntry entry : entries2) {
                                        int deviceBound = entry.getBitNumber();
                                        // Descriptor lookup by chip type as in the OTA-header
                                        // branch, but here it only supplies the version format.
                                        int imageChipType = loadResult.chipType;
                                        BaseAuthActivity image2;
                                        if (imageChipType == 11) {
                                            image2 = ImageTable.find(entry.imageId);
                                        } else if (imageChipType == 10) {
                                            image2 = ImageTable10.find(deviceBound);
                                        } else {
                                            image2 = ClientProfileCallback.find(deviceBound);
                                        }
                                        BaseImageHeader header = entry.readHeader(loadResult.chipType, imageIdSwitch);
                                        if (header == null) {
                                            ByteUtil.logVerbose("invalid stream: " + entry.toString(), debugEnabled);
                                        } else {
                                            headerList2.add(header);
                                            // versionFormat falls back to 1 without a descriptor;
                                            // unlike the OTA-header branch, a missing descriptor
                                            // does not skip the entry.
                                            if (versionCheckEnabled) {
                                                int versionFormat;
                                                if (image2 != null) {
                                                    versionFormat = image2.versionFormat;
                                                } else {
                                                    versionFormat = 1;
                                                }
                                                // The version check depends on protocol:
                                                // checkVersionByFormat with the format for 5 and up,
                                                // checkVersion with the bit number below that.
                                                if (protocol >= 5
                                                        ? 1 != BaseLoader.checkVersionByFormat(header, deviceInfo, versionFormat)
                                                        : 1 != BaseLoader.checkVersion(header, deviceBound, deviceInfo)) {
                                                    isVersionCheckPassed2 = false;
                                                    continue;
                                                }
                                            }
                                            // When pre-verify already passed, per-entry section
                                            // sizes are only logged; otherwise each entry is
                                            // checked and the first failure stops the load.
                                            if (sectionSizeChecked && ImageChecks.isSectionSizeCheckRequired(loadResult.chipType)) {
                                                if (otaHeaderVerified) {
                                                    ByteUtil.logInfo("preVerify OTA_HEADER_FILE ok, need to check section size");
                                                } else if (1 != BaseLoader.checkSectionSize(header, entry.imageType, deviceInfo)) {
                                                    // 4109 is set, the pack closed and the block left
                                                    // before lists are attached, so no partial list is
                                                    // returned.
                                                    loadResult.isSuccess = false;
                                                    loadResult.errorCode = 4109;
                                                    pack.close();
                                                    break done;
                                                }
                                            }
                                            avanabeList2.add(header);
                                            imageList2.add(entry);
                                        }
                                    }
                                } else {
                                    ByteUtil.logError("pre verify failed");
                                }
                                pack.close();
                            } else {
                                try {
                                    // A non-pack file is read as one header at offset 0 with the
                                    // requested chip type; note the argument order differs from
                                    // loadContextImage.
                                    BaseImageHeader header = BaseLoader.loadFileImage(filePath, 0L, loadResult.chipType, imageIdSwitch);
                                    if (header != null) {
                                        headerList2.add(header);
                                        loadResult.chipType = header.icType & 0xFF;
                                        loadResult.imageVersion = header.version;
                                        if (chipTypeCheckEnabled && !loadResult.isChipTypeMatched(chipType)) {
                                            break done;
                                        }
                                        if (versionCheckEnabled && 1 != BaseLoader.checkSingleVersion(header, deviceInfo)) {
                                            isVersionCheckPassed2 = false;
                                        } else {
                                            // Single images failing the section check end with
                                            // 4109 here, unlike the protocol < 5 path, which drops
                                            // the image without an error code.
                                            if (sectionSizeChecked && ImageChecks.isSectionSizeCheckRequired(loadResult.chipType)
                                                    && 1 != BaseLoader.checkSingleSectionSize(header, deviceInfo)) {
                                                loadResult.isSuccess = false;
                                                loadResult.errorCode = 4109;
                                                break done;
                                            }
                                            avanabeList2.add(header);
                                        }
                                    }
                                } catch (IOException e) {
                                    ByteUtil.logError(e.toString());
                                    throw new LoadFileException(e.getMessage(), 4097);
                                }
                            }
                            loadResult.allImages = headerList2;
                            loadResult.availableImages = avanabeList2;
                            loadResult.packEntries = imageList2;
                            // Same 4104 rule: the error needs at least one rejection and an empty
                            // availableImages.
                            if (versionCheckEnabled && !isVersionCheckPassed2 && avanabeList2.size() < 1) {
                                loadResult.isSuccess = false;
                                loadResult.errorCode = 4104;
                            }
                        }
                    } else {
                        // deviceType 16 below protocol 5: same shape as the block above, with
                        // ChipSupport deciding whether section sizes apply.
                        loadResult = BaseLoader.createFileResult(loadParams);
                        ByteUtil.logDebug(String.format(Locale.US, "filePath=%s, versionCheckEnabled=%b, sectionSizeCheckEnabled=%b",
                                filePath, versionCheckEnabled, sectionSizeChecked));
                        ArrayList<PackEntry> imageList2 = new ArrayList<>();
                        ArrayList<BaseImageHeader> headerList2 = new ArrayList<>();
                        ArrayList<BaseImageHeader> avalilibleList2 = new ArrayList<>();
                        loadResult.chipType = chipType;
                        boolean isVersionCheckPassed2 = true;
                        ImagePack pack = PackReader.readFilePack(loadParams);
                        if (pack != null) {
                            loadResult.isPackFile = true;
                            loadResult.chipType = pack.chipType;
                            loadResult.indicator = pack.getIndicator(0);
                            loadResult.secondaryIndicator = pack.getIndicator(1);
                            loadResult.otaMode = 0;
                            if (chipTypeCheckEnabled && !loadResult.isChipTypeMatched(chipType)) {
                                pack.close();
                                break done;
                            }
                            PackEntry otaHeaderEntry;
                            boolean preVerifyPassed;
                            boolean otaHeaderVerified;
                            // Pre-verify conditions as above, except that
                            // ChipSupport.isSectionSizeCheckSupported replaces the ImageChecks
                            // test.
                            if (sectionSizeChecked && ChipSupport.isSectionSizeCheckSupported(loadResult.chipType)
                                    && (otaHeaderEntry = pack.getOtaHeaderEntry()) != null) {
                                BaseImageHeader otaHeader = otaHeaderEntry.readHeader(loadResult.chipType, imageIdSwitch);
                                preVerifyPassed = otaHeader == null
                                        || 1 == BaseLoader.checkSectionSize(otaHeader, otaHeaderEntry.imageType, deviceInfo);
                                otaHeaderVerified = true;
                            } else {
                                otaHeaderVerified = false;
                                preVerifyPassed = true;
                            }
                            if (preVerifyPassed) {
                                ArrayList<PackEntry> entries2 = pack.getEntries(loadParams);
                                for (PackEntry entry : entries2) {
                                    int deviceBound = entry.getBitNumber();
                                    int imageChipType = loadResult.chipType;
                                    BaseAuthActivity image2;
                                    if (imageChipType == 11) {
                                        image2 = ImageTable.find(entry.imageId);
                                    } else if (imageChipType == 10) {
                                        image2 = ImageTable10.find(deviceBound);
                                    } else {
                                        image2 = ClientProfileCallback.find(deviceBound);
                                    }
                                    BaseImageHeader header = entry.readHeader(loadResult.chipType, imageIdSwitch);
                                    if (header == null) {
                                        ByteUtil.logVerbose("invalid stream: " + entry.toString(), debugEnabled);
                                    } else {
                                        headerList2.add(header);
                                        if (versionCheckEnabled) {
                                            int versionFormat = image2 != null ? image2.versionFormat : 1;
                                            // Same protocol-based choice of version check as in
                                            // the protocol >= 5 block.
                                            if (protocol >= 5
                                                    ? 1 != BaseLoader.checkVersionByFormat(header, deviceInfo, versionFormat)
                                                    : 1 != BaseLoader.checkVersion(header, deviceBound, deviceInfo)) {
                                                isVersionCheckPassed2 = false;
                                                continue;
                                            }
                                        }
                                        // Per-entry section checks are skipped when the OTA header
                                        // already passed; otherwise the first failure ends the
                                        // load with 4109.
                                        if (sectionSizeChecked && ChipSupport.isSectionSizeCheckSupported(loadResult.chipType)) {
                                            if (otaHeaderVerified) {
                                                ByteUtil.logInfo("preVerify OTA_HEADER_FILE ok, need to check section size");
                                            } else if (1 != BaseLoader.checkSectionSize(header, entry.imageType, deviceInfo)) {
                                                loadResult.isSuccess = false;
                                                loadResult.errorCode = 4109;
                                                pack.close();
                                                break done;
                                            }
                                        }
                                        avalilibleList2.add(header);
                                        imageList2.add(entry);
                                    }
                                }
                            } else {
                                ByteUtil.logError("pre verify failed");
                            }
                            // Closed on the normal path; the chip-mismatch and 4109 exits close it
                            // themselves.
                            pack.close();
                        } else {
                            try {
                                BaseImageHeader header = BaseLoader.loadFileImage(filePath, 0L, loadResult.chipType, imageIdSwitch);
                                if (header != null) {
                                    headerList2.add(header);
                                    loadResult.chipType = header.icType & 0xFF;
                                    loadResult.imageVersion = header.version;
                                    if (chipTypeCheckEnabled && !loadResult.isChipTypeMatched(chipType)) {
                                        break done;
                                    }
                                    if (versionCheckEnabled && 1 != BaseLoader.checkSingleVersion(header, deviceInfo)) {
                                        isVersionCheckPassed2 = false;
                                    } else {
                                        // Here a section-size failure only leaves the image out of
                                        // availableImages; no error code is set.
                                        if (!sectionSizeChecked || !ChipSupport.isSectionSizeCheckSupported(loadResult.chipType)
                                                || 1 == BaseLoader.checkSingleSectionSize(header, deviceInfo)) {
                                            avalilibleList2.add(header);
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                ByteUtil.logError(e.toString());
                                throw new LoadFileException(e.getMessage(), 4097);
                            }
                        }
                        loadResult.allImages = headerList2;
                        loadResult.availableImages = avalilibleList2;
                        loadResult.packEntries = imageList2;
                        if (versionCheckEnabled && !isVersionCheckPassed2 && avalilibleList2.size() < 1) {
                            loadResult.isSuccess = false;
                            loadResult.errorCode = 4104;
                        }
                    }
                } else if (deviceType == 17) {
                    // strategyType matters only at protocol >= 6 with OTA headers, where 19, 20,
                    // 23 and 24 select the four OtaStrategy bank loaders and any other value
                    // loadDefault.
                    int strategyType = loadParams.strategyType;
                    if (protocol >= 6) {
                        if (otaHeaderEnabled) {
                            if (strategyType == 19) {
                                loadResult = OtaStrategy.loadBankA(loadParams);
                            } else if (strategyType == 20) {
                                loadResult = OtaStrategy.loadBankB(loadParams);
                            } else if (strategyType == 23) {
                                loadResult = OtaStrategy.loadBankC(loadParams);
                            } else if (strategyType == 24) {
                                loadResult = OtaStrategy.loadBankD(loadParams);
                            } else {
                                loadResult = OtaStrategy.loadDefault(loadParams);
                            }
                        } else {
                            loadResult = OtaStrategy.loadPlain(loadParams);
                        }
                    } else if (protocol == 5) {
                        if (otaHeaderEnabled) {
                            if (strategyType == 19) {
                                loadResult = ImageChecks.loadHeaderV5Special(loadParams);
                            } else {
                                loadResult = ImageChecks.loadHeaderV5(loadParams);
                            }
                        } else {
                            loadResult = ImageChecks.loadPlainV5(loadParams);
                        }
                    } else {
                        // deviceType 17 below protocol 5 is handled inline, with a pre-verify
                        // entry chosen from the device's bank state.
                        ArrayList<PackEntry> entrys2 = new ArrayList<>();
                        ArrayList<BaseImageHeader> headers2 = new ArrayList<>();
                        ArrayList<BaseImageHeader> avalilibles2 = new ArrayList<>();
                        loadResult = BaseLoader.createFileResult(loadParams);
                        boolean isVersionCheckPassed2 = true;
                        ImagePack pack2 = PackReader.readFilePack(loadParams);
                        if (pack2 != null) {
                            ByteUtil.logVerbose(pack2.toString(), debugEnabled);
                            loadResult.isPackFile = true;
                            loadResult.chipType = pack2.chipType;
                            loadResult.indicator = pack2.getIndicator(0);
                            loadResult.secondaryIndicator = pack2.getIndicator(1);
                            if (chipTypeCheckEnabled && !loadResult.isChipTypeMatched(chipType)) {
                                pack2.close();
                                break done;
                            }
                            boolean preVerifyPassed;
                            boolean otaHeaderVerified;
                            // Pre-verify needs deviceInfo here as well as the section flags,
                            // because the entry to check is chosen from its bank fields.
                            if (sectionSizeChecked && ChipSupport.isSectionSizeCheckSupported(loadResult.chipType) && deviceInfo != null) {
                                int bankInfo = deviceInfo.bankInfo;
                                int activeBank = deviceInfo.activeBank;
                                // bankId takes bits 4 and 5 of bankInfo, since >> binds tighter
                                // than &. bankInfo 0x10 gives 1 and selects entry 18; 0x20 gives 2
                                // and selects 2; 0x00 selects 18 only when activeBank is 2, else
                                // 2.
                                int bankId = bankInfo >> 4 & 3;
                                // the pre-verify image depends on the device's bank state
                                PackEntry preVerifyEntry = pack2.findEntry((bankId == 0 ? activeBank == 2 : bankId == 1) ? 18 : 2);
                                // If the pack has no entry for that id, pre-verify is skipped and
                                // every entry has its section size checked individually.
                                if (preVerifyEntry != null) {
                                    BaseImageHeader preVerifyHeader = preVerifyEntry.readHeader(loadResult.chipType, imageIdSwitch);
                                    preVerifyPassed = preVerifyHeader == null
                                            || 1 == BaseLoader.checkSectionSize(preVerifyHeader, preVerifyEntry.imageType, deviceInfo);
                                    otaHeaderVerified = true;
                                } else {
                                    otaHeaderVerified = false;
                                    preVerifyPassed = true;
                                }
                            } else {
                                otaHeaderVerified = false;
                                preVerifyPassed = true;
                            }
                            if (preVerifyPassed) {
                                ArrayList<PackEntry> entries2 = pack2.getEntries(loadParams);
                                for (PackEntry entry : entries2) {
                                    int deviceBound = entry.getBitNumber();
                                    BaseImageHeader header = entry.readHeader(loadResult.chipType, imageIdSwitch);
                                    if (header == null) {
                                        // Unreadable headers are skipped without a log line on
                                        // this path.
                                        continue;
                                    }
                                    headers2.add(header);
                                    // Per-image checkVersion with the bit number; rejected headers
                                    // stay in allImages only.
                                    if (versionCheckEnabled && 1 != BaseLoader.checkVersion(header, deviceBound, deviceInfo)) {
                                        isVersionCheckPassed2 = false;
                                        continue;
                                    }
                                    if (sectionSizeChecked && ChipSupport.isSectionSizeCheckSupported(loadResult.chipType)) {
                                        if (otaHeaderVerified) {
                                            ByteUtil.logInfo("preVerify OTA_HEADER_FILE ok, no need to check section size");
                                        } else if (1 != BaseLoader.checkSectionSize(header, entry.imageType, deviceInfo)) {
                                            loadResult.isSuccess = false;
                                            loadResult.errorCode = 4109;
                                            pack2.close();
                                            break done;
                                        }
                                    }
                                    avalilibles2.add(header);
                                    entrys2.add(entry);
                                }
                            } else {
                                ByteUtil.logError("pre verify failed");
                            }
                            pack2.close();
                        } else {
                            try {
                                // The OTA header bytes are loaded before the image header and
                                // attached to it; a failure in either read becomes 4097.
                                byte[] data = BaseLoader.loadOtaHeaderData(filePath, chipType, imageIdSwitch);
                                BaseImageHeader header = BaseLoader.loadFileImage(filePath, 0L, chipType, imageIdSwitch);
                                if (header != null) {
                                    header.otaHeaderData = data;
                                    headers2.add(header);
                                    loadResult.chipType = header.icType & 0xFF;
                                    loadResult.imageVersion = header.version;
                                    if (chipTypeCheckEnabled && !loadResult.isChipTypeMatched(chipType)) {
                                        break done;
                                    }
                                    // The version check uses the header just read; on failure the
                                    // header stays only in allImages.
                                    if (versionCheckEnabled && 1 != BaseLoader.checkSingleVersion(header, deviceInfo)) {
                                        isVersionCheckPassed2 = false;
                                    } else {
                                        if (!sectionSizeChecked || !ChipSupport.isSectionSizeCheckSupported(loadResult.chipType)
                                                || 1 == BaseLoader.checkSingleSectionSize(header, deviceInfo)) {
                                            avalilibles2.add(header);
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                ByteUtil.logError(e.toString());
                                throw new LoadFileException(e.getMessage(), 4097);
                            }
                        }
                        loadResult.allImages = headers2;
                        loadResult.availableImages = avalilibles2;
                        loadResult.packEntries = entrys2;
                        // Same 4104 rule as the other branches.
                        if (versionCheckEnabled && !isVersionCheckPassed2 && avalilibles2.size() < 1) {
                            loadResult.isSuccess = false;
                            loadResult.errorCode = 4104;
                        }
                    }
                } else if (deviceType == 20) {
                    // deviceType 20 on the file side adds a per-binId OTA policy, active and
                    // inactive comparisons, and grouping of the images tied to bins 517 and 519.
                    loadResult = BaseLoader.createFileResult(loadParams);
                    ArrayList<PackEntry> imageList2 = new ArrayList<>();
                    ArrayList<BaseImageHeader> headerList2 = new ArrayList<>();
                    ArrayList<BaseImageHeader> avlaibleList2 = new ArrayList<>();
                    loadResult.chipType = chipType;
                    boolean isVersionCheckPassed2 = true;
                    ImagePack pack = PackReader.readFilePack(loadParams);
                    if (pack != null) {
                        loadResult.isPackFile = true;
                        loadResult.chipType = pack.chipType;
                        loadResult.indicator = pack.getIndicator(0);
                        loadResult.secondaryIndicator = pack.getIndicator(1);
                        loadResult.otaMode = 0;
                        if (chipTypeCheckEnabled && !loadResult.isChipTypeMatched(chipType)) {
                            pack.close();
                            break done;
                        }
                        PackEntry otaHeaderEntry;
                        boolean preVerifyPassed;
                        boolean otaHeaderVerified;
                        if (sectionSizeChecked && ChipSupport.isSectionSizeCheckSupported(loadResult.chipType)
                                && (otaHeaderEntry = pack.getOtaHeaderEntry()) != null) {
                            BaseImageHeader otaHeader = otaHeaderEntry.readHeader(loadResult.chipType, imageIdSwitch);
                            // Only a readable OTA header whose section-size result is not 1 fails;
                            // the failure is logged here rather than after the loop.
                            if (otaHeader != null && 1 != BaseLoader.checkSectionSize(otaHeader, otaHeaderEntry.imageType, deviceInfo)) {
                                ByteUtil.logError("pre verify failed");
                                preVerifyPassed = false;
                            } else {
                                preVerifyPassed = true;
                            }
                            otaHeaderVerified = true;
                        } else {
                            otaHeaderVerified = false;
                            preVerifyPassed = true;
                        }
                        // Set from every header read, including those later rejected by version,
                        // and used after the loop to decide grouping.
                        boolean hasPreSystem = false;
                        boolean hasPreUpperStack = false;
                        if (preVerifyPassed) {
                            ArrayList<PackEntry> entries2 = pack.getEntries(loadParams);
                            for (PackEntry entry : entries2) {
                                // Descriptors come from ImageTable by image id whatever the chip
                                // type; no match means format 1.
                                BaseAuthActivity image2 = ImageTable.find(entry.imageId);
                                BaseImageHeader header = entry.readHeader(loadResult.chipType, imageIdSwitch);
                                if (header == null) {
                                    ByteUtil.logVerbose("invalid stream: " + entry.toString(), debugEnabled);
                                    continue;
                                }
                                int binId = header.binId;
                                int otaPolicy;
                                // binIds 513, 517, 519 and 768 get policy 3, 61441 to 61448
                                // (0xF001 to 0xF008) get 0, and any other binId gets 1; e.g. binId
                                // 517 gives 3, 61443 gives 0, 100 gives 1.
                                if (binId != 513 && binId != 517 && binId != 519 && binId != 768) {
                                    switch (binId) {
                                        case 61441:
                                        case 61442:
                                        case 61443:
                                        case 61444:
                                        case 61445:
                                        case 61446:
                                        case 61447:
                                        case 61448:
                                            otaPolicy = 0;
                                            break;
                                        default:
                                            otaPolicy = 1;
                                            break;
                                    }
                                } else {
                                    otaPolicy = 3;
                                }
                                header.otaPolicy = otaPolicy;
                                // binId 517 sets hasPreSystem and 519 sets hasPreUpperStack; other
                                // binIds leave both flags as they were.
                                if (binId != 517) {
                                    if (binId == 519) {
                                        hasPreUpperStack = true;
                                    }
                                } else {
                                    hasPreSystem = true;
                                }
                                // Comparisons need both version checking and deviceInfo; each
                                // stores a_2.v's result, and a missing device version or -1 gives
                                // 1.
                                if (versionCheckEnabled && deviceInfo != null) {
                                    int versionFormat;
                                    if (image2 != null) {
                                        versionFormat = image2.versionFormat;
                                    } else {
                                        versionFormat = 1;
                                    }
                                    ImageVersionInfo imageVersionInfo = deviceInfo.getActiveImageVersionInfo(header.imageId);
                                    int bitNumber = entry.bitNumber;
                                    if (imageVersionInfo != null) {
                                        if (imageVersionInfo.getVersion() == -1) {
                                            ByteUtil.logVerbose(String.format("invalid active version:0x%04X, no need to check",
                                                    imageVersionInfo.getVersion()), debugEnabled);
                                            header.activeCompareResult = 1;
                                        } else {
                                            int compare = android.support.v4.media.a_2.v(header.version, imageVersionInfo.getVersion(), versionFormat);
                                            ByteUtil.logDebug(String.format(Locale.US,
                                                    "compare active image, bitNumber=%d, compare=%d ", bitNumber, compare));
                                            header.activeCompareResult = compare;
                                        }
                                    } else {
                                        ByteUtil.logVerbose(String.format("not find active image, imageId=0x%04X",
                                                header.imageId), debugEnabled);
                                        header.activeCompareResult = 1;
                                    }
                                    ImageVersionInfo inactiveVersionInfo = deviceInfo.getInactiveImageVersionInfo(header.imageId);
                                    if (inactiveVersionInfo != null) {
                                        if (inactiveVersionInfo.getVersion() != -1) {
                                            int compare = android.support.v4.media.a_2.v(header.version, inactiveVersionInfo.getVersion(), versionFormat);
                                            ByteUtil.logDebug(String.format(Locale.US,
                                                    "compare inactive image, bitNumber=%d, compare=%d ", bitNumber, compare));
                                            header.inactiveCompareResult = compare;
                                        } else {
                                            ByteUtil.logVerbose(String.format("invalid inactive version:0x%04X, no need to check",
                                                    inactiveVersionInfo.getVersion()), debugEnabled);
                                            header.inactiveCompareResult = 1;
                                        }
                                    } else {
                                        ByteUtil.logVerbose(String.format("not find inactive image, imageId=0x%04X",
                                                header.imageId), debugEnabled);
                                        header.inactiveCompareResult = 1;
                                    }
                                }
                                if (debugEnabled) {
                                    ByteUtil.logDebug(header.toString());
                                }
                                // The header enters allImages after its comparisons but before the
                                // section check; a section failure still leaves the lists
                                // unattached because of the break.
                                headerList2.add(header);
                                if (sectionSizeChecked && ChipSupport.isSectionSizeCheckSupported(loadResult.chipType)) {
                                    if (otaHeaderVerified) {
                                        ByteUtil.logInfo("preVerify OTA_HEADER_FILE ok, need to check section size");
                                    } else if (1 != BaseLoader.checkSectionSize(header, entry.imageType, deviceInfo)) {
                                        loadResult.isSuccess = false;
                                        loadResult.errorCode = 4109;
                                        pack.close();
                                        break done;
                                    }
                                }
                                // Kept when checking is off or the active comparison gave exactly
                                // 1; the inactive result never filters.
                                if (!versionCheckEnabled || header.activeCompareResult == 1) {
                                    avlaibleList2.add(header);
                                    imageList2.add(entry);
                                }
                            }
                        }
                        // keepImageOrder skips both the sort and the grouping below, leaving read
                        // order in both lists.
                        if (!loadParams.keepImageOrder) {
                            // Only allImages is sorted; availableImages keeps read order unless
                            // the grouping rebuilds it.
                            Collections.sort(headerList2, new StreamComparator());
                            // Grouping runs only with checking on and when bin 517 or 519 was seen
                            // in the pack.
                            if (versionCheckEnabled && (hasPreSystem || hasPreUpperStack)) {
                                // pre-system and pre-upper-stack images are only kept as complete groups
                                ArrayList<BaseImageHeader> preSystemImages = new ArrayList<>();
                                ArrayList<BaseImageHeader> preUpperStackImages = new ArrayList<>();
                                ArrayList<BaseImageHeader> otherImages = new ArrayList<>();
                                if (avlaibleList2.size() > 0) {
                                    for (BaseImageHeader header : avlaibleList2) {
                                        int binId = header.binId;
                                        // binId 513 joins the 517 group when 517 was seen, else
                                        // the 519 group when 519 was seen, else the others; 519
                                        // and 768 join the 519 group only when 519 was seen.
                                        if (binId != 513) {
                                            if (binId != 517) {
                                                if ((binId == 519 || binId == 768) && hasPreUpperStack) {
                                                    preUpperStackImages.add(header);
                                                    continue;
                                                }
                                            } else if (hasPreSystem) {
                                                preSystemImages.add(header);
                                                continue;
                                            }
                                        } else {
                                            if (hasPreSystem) {
                                                preSystemImages.add(header);
                                                continue;
                                            }
                                            if (hasPreUpperStack) {
                                                preUpperStackImages.add(header);
                                                continue;
                                            }
                                        }
                                        otherImages.add(header);
                                    }
                                }
                                // The list is rebuilt in the order 517 group, 519 group, others.
                                avlaibleList2 = new ArrayList<>();
                                // A group is kept only at its full size, two for the 517 group and
                                // three for the 519 group, and is otherwise dropped whole. If 513,
                                // 517 and 100 are available the result is 513, 517, 100; if 517
                                // failed its version check, only 100 remains although 517 was in
                                // the pack.
                                if (preSystemImages.size() == 2) {
                                    avlaibleList2.addAll(preSystemImages);
                                }
                                if (preUpperStackImages.size() == 3) {
                                    avlaibleList2.addAll(preUpperStackImages);
                                }
                                if (otherImages.size() > 0) {
                                    avlaibleList2.addAll(otherImages);
                                }
                            }
                        }
                        // Closed after sorting and grouping; the chip-mismatch and 4109 exits
                        // close it themselves.
                        pack.close();
                    } else {
                        try {
                            BaseImageHeader header = BaseLoader.loadFileImage(filePath, 0L, loadResult.chipType, imageIdSwitch);
                            if (header != null) {
                                headerList2.add(header);
                                loadResult.chipType = header.icType & 0xFF;
                                loadResult.imageVersion = header.version;
                                // Under updateMechanism 3, single files with binId 517 or 519 are
                                // refused with 4117, and otherwise otaPolicy is forced to 0.
                                if (deviceInfo != null && deviceInfo.updateMechanism == 3) {
                                    int binId = header.binId;
                                    if (binId == 517) {
                                        throw new LoadFileException("PRE_SYSTEM not support single", 4117);
                                    }
                                    if (binId == 519) {
                                        throw new LoadFileException("PRE_UPPER_STACK not support single", 4117);
                                    }
                                    // binIds 61441 to 61448 are refused with 4117 only when
                                    // headerFlag is 255; any other flag passes.
                                    switch (binId) {
                                        case 61441:
                                        case 61442:
                                        case 61443:
                                        case 61444:
                                        case 61445:
                                        case 61446:
                                        case 61447:
                                        case 61448:
                                            if (header.headerFlag == 255) {
                                                throw new LoadFileException(String.format("USER_DATA(0x%04X) not support RTK OTA policy",
                                                        header.binId), 4117);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    header.otaPolicy = 0;
                                }
                                // The chip test comes after the updateMechanism rules, so a
                                // refused binId throws even when the chip would not match.
                                if (chipTypeCheckEnabled && !loadResult.isChipTypeMatched(chipType)) {
                                    break done;
                                }
                                if (versionCheckEnabled && 1 != BaseLoader.checkSingleVersion(header, deviceInfo)) {
                                    isVersionCheckPassed2 = false;
                                } else {
                                    if (!sectionSizeChecked || !ChipSupport.isSectionSizeCheckSupported(loadResult.chipType)
                                            || 1 == BaseLoader.checkSingleSectionSize(header, deviceInfo)) {
                                        avlaibleList2.add(header);
                                    }
                                }
                            }
                        } catch (IOException e) {
                            ByteUtil.logError(e.toString());
                            throw new LoadFileException(e.getMessage(), 4097);
                        }
                    }
                    loadResult.allImages = headerList2;
                    loadResult.availableImages = avlaibleList2;
                    loadResult.packEntries = imageList2;
                    if (versionCheckEnabled && !isVersionCheckPassed2 && avlaibleList2.size() < 1) {
                        loadResult.isSuccess = false;
                        loadResult.errorCode = 4104;
                    }
                } else if (deviceType == 21) {
                    // deviceTypes 21, 18 and any other value are delegated whole to ImageChecks
                    // file loaders.
                    loadResult = ImageChecks.loadMultiEntryFile(loadParams);
                } else if (deviceType == 18) {
                    loadResult = ImageChecks.loadMpCheckedFile(loadParams);
                } else {
                    loadResult = ImageChecks.loadOtherFile(loadParams);
                }
            }
        }
        // Only a result still at errorCode 4096 is rewritten, using a_2.o with deviceInfo and the
        // result; null results and other codes pass through unchanged.
        if (loadResult != null && loadResult.errorCode == 4096) {
            loadResult.errorCode = android.support.v4.media.a_2.o(deviceInfo, loadResult);
        }
        // Can be null, for instance when buildResult cannot open the asset for deviceType 18.
        return loadResult;
    }

    /**
     * Returns availableImages only when loadImages ends with errorCode 4096; a null result or any
     * other code gives a new empty raw ArrayList, and exceptions from loadImages propagate.
     */
    public static ArrayList getImageList(LoadParams loadParams) throws LoadFileException {
        LoadResult result = loadImages(loadParams);
        if (result != null) {
            if (result.errorCode == 4096) {
                return result.availableImages;
            } else {
                return new ArrayList();
            }
        } else {
            return new ArrayList();
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler demands no throws
        // clause; the cast is erased, and the original Throwable is thrown unchanged at runtime.
        throw (T) thrown;
    }
}
