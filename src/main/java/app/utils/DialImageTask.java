/*
 * Builds a watch-face preview image on the thread that runs this task. It decodes the image at
 * path and scales it to the content size, inset by the border on a canvas of the small bitmap
 * size. It then draws the scaled background over it, converts the result to RGB_565, and writes it
 * as a PNG next to the source. The output path goes to callback.onResult and any exception goes to
 * callback.onError. Both are posted to handler, so they run on that handler's thread.
 */
package app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;

import api.DebugUtil;

import com.evmero.protocol.customui.WatchUIType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Objects;

public final class DialImageTask implements Runnable {
    public final ResultCallback callback;
    public final Context context;
    public final Handler handler;
    public final String path;
    public final WatchUIType watchType;

    public DialImageTask(String path, WatchUIType watchUIType, Context context, Handler handler, ResultCallback callback) {
        this.path = path;
        this.watchType = watchUIType;
        this.context = context;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String previewName = "bgp_w000.png";
        Handler handler = this.handler;
        String path = this.path;
        // The output keeps the input's directory but uses the fixed file name. Only the last
        // path segment is swapped.
        String replace = path.substring(0, path.lastIndexOf("/") + 1) + previewName;
        DebugUtil.logMessage("杰理照片表盘预览图：", replace, "【杰理表盘传输】");
        WatchUIType watchUIType = this.watchType;
        Objects.toString(watchUIType.getUIType());
        watchUIType.getSmallBroad();
        watchUIType.getSmallBitmapWidth();
        watchUIType.getSmallBitmapHeight();
        watchUIType.getSmallBitmapContentWidth();
        watchUIType.getSmallBitmapContentHeight();
        // Failures in the bitmap steps from here on are caught below and reported through
        // onError.
        try {
        // BitmapFactory.decodeFile returns null when the file can't be decoded. The scaling that
        // uses it then throws, and the catch below reports the exception.
        Bitmap from = BitmapFactory.decodeFile(new File(path).getAbsolutePath(), null);
        Bitmap smallBackgroundBitmap = watchUIType.getSmallBackgroundBitmap(this.context);
        Bitmap scaledBitmap1 = Bitmap.createScaledBitmap(smallBackgroundBitmap, watchUIType.getSmallBitmapWidth(), watchUIType.getSmallBitmapHeight(), true);
        // The canvas bitmap takes its pixel config from the scaled background.
        Bitmap createBitmap = Bitmap.createBitmap(watchUIType.getSmallBitmapWidth(), watchUIType.getSmallBitmapHeight(), scaledBitmap1.getConfig());
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(from, watchUIType.getSmallBitmapContentWidth(), watchUIType.getSmallBitmapContentHeight(), true);
        Canvas canvas = new Canvas(createBitmap);
        // The content is inset by getSmallBroad on both axes.
        canvas.drawBitmap(scaledBitmap, (float) watchUIType.getSmallBroad(), (float) watchUIType.getSmallBroad(), null);
        // The background is drawn second, so wherever it is opaque it covers the content.
        canvas.drawBitmap(scaledBitmap1, 0.0f, 0.0f, null);
        // RGB_565 has no alpha channel, so any transparency is dropped before saving.
        Bitmap copy = createBitmap.copy(Bitmap.Config.RGB_565, false);
            File file = new File(replace);
            OutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // PNG is lossless, so Android ignores the quality value of 90.
                copy.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                // The stream is closed in finally even if compress or flush throws, and the
                // exception then still reaches the outer catch.
                fileOutputStream.close();
            }
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    DialImageTask.this.callback.onResult(replace);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    DialImageTask.this.callback.onError(e);
                }
            });
        }
    }
}
