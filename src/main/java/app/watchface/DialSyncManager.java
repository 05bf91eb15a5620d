/*
 * Deletes the server dials on the watch one at a time and then starts writing a new dial.
 * deleteDialByIndex deletes serverFiles[index] of the singleton WatchFaceManager. When that
 * deletion reports 100 percent, it calls itself with index + 1. Once the index equals the list
 * size, the write is posted on the main-thread handler.
 */
package app.watchface;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;

import java.util.ArrayList;

public final class DialSyncManager {
    public static final int startIndex = 0 ;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int pendingCount = 0;

    // 回调接口规范
    public interface DialSyncCallback {
        void onStart();
        void onProgress(int percent);
        void onComplete(String message);
        void onNextDial(int index, String name);
    }

    public DialSyncCallback callback;

    /**
     * Holder class, so the single instance is created when INSTANCE is first read.
     */
    public  static final class DialSyncHolder {
        public static final DialSyncManager INSTANCE = new DialSyncManager();
    }

    public void deleteDialByIndex(int index,String newDialPath) {
        Log.d("o", "杰理文件系统 deleteServiceDialByIndex 删除第 " + index + " 个表盘 newDialPath = " + newDialPath);
        ArrayList<FatFile> serverFiles = WatchFaceManager.WatchManagerHolder.INSTANCE.serverFiles;
        // Example: with two server dials, the calls for 0 and 1 delete them and the call for 2
        // posts NewDialWriteRunnable. An index above the size does nothing. The list is not
        // shortened here, so the indexes stay valid during the chain.
        if (index <= serverFiles.size() -1) {
            String path = serverFiles.get(index).getPath();
            Log.i("o", "删除表盘"+path);
            HugeDataModel.getInstance().deleteWatchFile(path, new OnFatFileProgressListener() {
                @Override
                public void onStart(String s) {
                    Log.i("o", "杰理文件系统 deleteServiceDialByIndex -[onStart] : " + s);
                }

                @Override
                public void onProgress(float v) {
                    Log.i("o", "杰理文件系统 deleteServiceDialByIndex -[onProgress] : " + v);
                    if(v == 100) {
                        Log.i("o", "删除表盘"+path+"成功");
                        // 开始删除下一个
                        deleteDialByIndex(index+1,newDialPath);
                    }
                }

                @Override
                public void onStop(int i) {
                    Log.i("o", "杰理文件系统 deleteServiceDialByIndex -[onStop] : " + i);
                    // A nonzero stop code ends the chain: instead of deleting further,
                    // OnWheelChangeListener is posted after 500 ms.
                    if(i!=0){
                        Log.i("o", "删除表盘"+path+"失败");
                        Log.i("o", "传输表盘后更新表盘");
                        handler.postDelayed(new OnWheelChangeListener(DialSyncManager.this),500);
                    }
                }
            });
        }else if(index == serverFiles.size()) // 表盘全部删除
        {
            Log.d("o", "开始传输表盘");
            handler.postDelayed(new NewDialWriteRunnable(this,newDialPath), 500);

        }
    }

}
