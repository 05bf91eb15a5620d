/*
 * Holds the state of a connected watch's dials and runs two flows through HugeDataModel. In dial
 * enumeration, updateWatchDials lists the watch files and handleFatFileList queues those under
 * /watch. DialMessageCallback then queries them one by one into picFatFile, serverFiles and
 * systemFiles before notifying the DialUpdateListener. In the photo-dial flow, convertBgp converts
 * the large image, then the thumbnail, and sets the photo dial current. SetFaceCallback,
 * ProgressCallback and enableFatFile then upload and enable the thumbnail. The photo flow needs
 * picFatFile from an earlier enumeration.
 */
package app.watchface;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.jieli.bmp_convert.BmpConvert;
import com.jieli.bmp_convert.OnConvertListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.response.TargetInfoResponse;

import java.util.ArrayList;
import java.util.Locale;

import logging.ErrorLogger;

/**
 * Failure callbacks elsewhere call release on WatchManagerHolder.INSTANCE, so state held by any
 * other instance is not cleared by them.
 */
public final class WatchFaceManager {

    public static final String TAG = WatchFaceManager.class.getSimpleName()+"-杰理-";
    /**
     * The photo dial found during enumeration; convertBgp stops without it. Cleared by
     * handleFatFileList and release.
     */
    public FatFile picFatFile;

    public interface SimpleCallback {
        /**
         * 完成回调
         */
        void onDone();
    }

    /**
     * Static, so every instance shares it. WatchSystemCallback sets it true only for init code 0,
     * and release clears it.
     */
    public static volatile boolean systemReady = false;

    // 保存回调
    public WatchFaceManager.DialUpdateListener listener;

    public interface DialUpdateListener {
        void onBusy();
        void onStart2();
        void onDialsLoaded(ArrayList<FatFile> files);
        void onError(BaseError error);
        void onComplete();
    }

    /**
     * Filled by DialMessageCallback. pendingFiles is the queue of files still to be queried,
     * consumed from index 0.
     */
    public final ArrayList<FatFile> serverFiles = new ArrayList<>();
    public final ArrayList<FatFile> systemFiles = new ArrayList<>();
    public final ArrayList<FatFile> pendingFiles = new ArrayList<>();

    /**
     * Output paths recorded by convertBgp after each successful conversion. Both must be non-empty
     * before the photo dial is set.
     */
    public String bigPicPath = null;
    public String scalePicPath = null;

    /**
     * JLBmpConvert
     */
    public final BmpConvert bmpConverter = new BmpConvert();
    public String bigBgpInPath;
    public String bigBgpOutPath;
    /**
     * Input and output of the second conversion. They must be set before convertBgp is called for
     * the large image, because that call's success converts bgpInPath to bgpOutPath.
     */
    public String bgpInPath;
    public String bgpOutPath;
    /**
     * Name of the first server dial, set by DialMessageCallback. release sets it to an empty
     * string, not null, so the summary then prints an empty name instead of its not-set text.
     */
    public String currentDialName = null;
    public void convertBgp(String inPath, String outPath) {
        if (outPath.contains("bgp_w001")){
            Log.i(TAG, "开始转换杰理表盘大图：inPath = " + inPath + ", outPath = " + outPath);
        }
        if (outPath.contains("bgp_w000")){
            Log.i(TAG, "开始转换杰理表盘缩略图：inPath = " + inPath + ", outPath = " + outPath);
        }
        Log.e(TAG, "转换为JL的图片文件格式：inPath = " + inPath + " , outPath = " + outPath);
        OnConvertListener converterListener = new OnConvertListener() {
            @Override
            public void onStart(String path) {
                Log.e(TAG, "-bitmapConvert- 开始转换 图片 path = " + path);
            }

            @Override
            public void onStop(boolean result, String output) {
                Log.e(TAG, "-bitmapConvert-  转换完成 result = " + result + ", output = " + output);
                // The output name picks the step. A bgp_w001 output is the large image: it records
                // bigPicPath and chains the conversion of bgpInPath to bgpOutPath. A bgp_w000
                // output is the thumbnail and moves on to setting the photo dial. A failed
                // conversion or any other output name ends the flow without notice.
                if (result) {
                    if (output.toLowerCase().contains("bgp_w000")) {
                        scalePicPath = outPath;
                        String fail;
                        // bigPicPath is set only by the large-image branch, so that conversion has
                        // to finish before the thumbnail's.
                        if(TextUtils.isEmpty(bigPicPath) || TextUtils.isEmpty(scalePicPath)){
                            fail = "缩略图地址和大图地址不能为空";
                            Log.e(TAG, fail);
                            return;
                        }
                        if (picFatFile == null) {
                            fail = "杰理表盘获取照片表盘【FatFile】失败";
                            Log.e(TAG, fail);
                            return;
                        }
                        Log.e(TAG, "-transferScaleBGPFile- jlBGPFileScalePath  = " + scalePicPath + " , picFatFile = " + picFatFile);
                        if (picFatFile != null && scalePicPath != null) {
                            HugeDataModel.getInstance().setCurrentWatchInfo(picFatFile.getPath(), new SetFaceCallback(WatchFaceManager.this));
                            return;
                        }
                        Log.e(TAG, "-transferScaleBGPFile- 杰理照片表盘sdk获取照片文件初始化失败  重新开始 ");
                        Log.e(TAG, "initWatchServiceDials=====================> listWatchList");
                        Log.e(TAG, "STEP.4-【START】==============================获取文件系统==============================");
                        HugeDataModel.getInstance().listWatchList(new DialListCallback(WatchFaceManager.this));
                    } else if (output.toLowerCase().contains("bgp_w001")) {
                        bigPicPath = outPath;
                        convertBgp(bgpInPath, bgpOutPath);
                    }
                }
            }
        };
        TargetInfoResponse infoResponse = HugeDataModel.getInstance().getDeviceInfo(HugeDataModel.getInstance().deviceIndex);

        // The first argument is 1 when device info is missing or its SDK type is 9, otherwise 0.
        bmpConverter.bitmapConvert((infoResponse == null || infoResponse.getSdkType() == 9) ? 1 : 0, inPath, outPath, converterListener);
    }

    /**
     * Last step of the photo flow: passes the uploaded thumbnail's path to enableCustomWatchBg,
     * wrapping the result callback in EnableBgCallback. A failure releases the singleton.
     */
    public void enableFatFile(String fatFilePath) {
        Log.e(TAG, "-enableFatFile- 使能表盘成功   fatFilePath = " + fatFilePath);
        HugeDataModel model = HugeDataModel.getInstance();
        OnWatchOpCallback<FatFile> callback = new OnWatchOpCallback<FatFile>() {
            @Override
            public void onSuccess(FatFile fatFile) {
                if(fatFile!=null){
                    Log.e(TAG, "-enableFatFile- 使能表盘成功   FatFile = "+fatFile.toString());
                }else {
                    Log.e(TAG, "-enableFatFile- 使能表盘成功   FatFile = null ");
                }
            }

            @Override
            public void onFailed(BaseError baseError) {
                Log.e(TAG, "-enableFatFile- onFailed   baseError "+baseError.toString());
                String msg = String.format(Locale.CHINA, "----激活自定义表盘----\n结果: 失败，发送异常，%s",
                        baseError.getMessage());
                WatchFaceManager.WatchManagerHolder.INSTANCE.release();
            }
        };
        model.enableCustomWatchBg(fatFilePath, new EnableBgCallback(model, fatFilePath, callback));
    }

    // 防止重复调用系统
    public volatile boolean updating = false;

    // 获取杰理系统表盘
    public void updateWatchDials(WatchFaceManager.DialUpdateListener callback) {
        // updating is set in getWatchDialInfo and cleared as soon as the file list or its failure
        // arrives, not when the per-file queries finish. So a second update can start while the
        // first scan still runs. onBusy goes to the stored listener, not the new callback, which
        // is dropped.
        if (updating) {
            if (listener != null){
                listener.onBusy();
            }
            return;
        }

        Log.e(TAG, "------开始更新表盘系统------");
        listener = callback;
        // 获取表盘信息
        getWatchDialInfo();
    }

    private void getWatchDialInfo(){
        Log.e(TAG , "getWatchDialInfo=====================> listWatchList");
        updating = true;
        HugeDataModel.getInstance().listWatchList(new OnWatchOpCallback<ArrayList<FatFile>>() {
            @Override
            public void onSuccess(ArrayList<FatFile> fatFiles) {
                Log.e(TAG , "【getWatchDialInfo】-获取杰理文件系统成功");
                handleFatFileList(WatchFaceManager.this, fatFiles);
                updating = false;
            }

            @Override
            public void onFailed(BaseError baseError) {
                Log.e(TAG , "JL-SDK 获取表盘列表失败 222:"+baseError);
                Log.e(TAG, "获取表盘列表失败：" + baseError.toString());
                updating = false;
                if(listener != null){
                    // Must run before release, which sets listener to null.
                    listener.onError(baseError);
                }
                WatchFaceManager.WatchManagerHolder.INSTANCE.release();
            }
        });
    }

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Static, so DialListCallback can feed it too. Only paths containing /watch in any case are
     * queued: /WATCH1 lowercases to /watch1 and is kept, while /music is skipped. An empty queue
     * is only logged, so the listener gets no callback in that case.
     */
    public static void handleFatFileList(WatchFaceManager manager, ArrayList<FatFile> fatFiles ) {
        Log.e(TAG , "******************开始获取所有表盘信息******************"+" fatFiles :"+fatFiles.size()+"个" );
        manager.systemFiles.clear();
        manager.serverFiles.clear();
        manager.picFatFile =null;
        manager.pendingFiles.clear();
        for (FatFile fatFile : fatFiles) {
            Log.e(TAG, "获取杰理文件系统成功 fatFile = " + fatFile.toString());
            // 表盘文件加入待处理队列
            if(fatFile.getPath().toLowerCase().contains("/watch")){
                manager.pendingFiles.add(fatFile);
            }
        }
        if(manager.pendingFiles.size()>0){
            // ⚠️ 取第一个文件开始
            manager.handler.postDelayed(new FirstDialRunnable(manager),100);
        }else {
            Log.e(TAG, "获取的文件系统为空 ");
        }
    }

    // 释放资源等
    public void release() {
        // Resets the results and the shared systemReady flag and releases HugeDataModel.
        // pendingFiles, updating and the image paths are left as they are. Any exception is
        // printed and not rethrown.
        ErrorLogger.e("【杰理】-JLWatchFaceManager-release");
        try {
            serverFiles.clear();
            systemFiles.clear();
            picFatFile = null;
            currentDialName = "";
            listener = null;
            systemReady = false;
            HugeDataModel.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder class: the singleton that the failure paths release is created on first access to
     * INSTANCE.
     */
    public static final class WatchManagerHolder {
        public static final WatchFaceManager INSTANCE = new WatchFaceManager();
    }

}
