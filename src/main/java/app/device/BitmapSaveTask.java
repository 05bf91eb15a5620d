/*
 * Saves a bitmap as a PNG file and reports the path to an optional listener through a Runnable
 * posted to a shared handler. When no bitmap is passed, run() first downloads the URL
 * synchronously with OkHttp and decodes the body. The network request and file write happen on
 * whichever thread calls run(). If no bitmap can be obtained or the write fails, the listener is
 * never called.
 */
package app.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import api.BaseAuthActivity;

import app.device.Base64BitmapUtils.OnBitmapSavedListener;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

public final class BitmapSaveTask implements Runnable {
    public final Bitmap bitmap;
    public final String filePath;
    public final String url;
    public final OnBitmapSavedListener listener;

    public BitmapSaveTask(Bitmap bitmap, String url, String filePath, OnBitmapSavedListener listener) {
        this.bitmap = bitmap;
        this.url = url;
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Bitmap bm = bitmap;
        if (bm == null) {
            // No bitmap given: download it from the url
            String urlStr = url;
            Bitmap bitmap = null;
            try {
                OkHttpClient client = new OkHttpClient();
                Request.Builder builder = new Request.Builder();
                builder.url(urlStr);
                Request request = builder.build();
                // Firebase Performance's OkHttp wrapper executes the call synchronously and
                // records its timing; an IOException here leaves bitmap null.
                Response response = FirebasePerfOkHttpClient.execute(new RealCall(client, request, false));

                InputStream is = response.body().source().inputStream();
                // decodeStream returns null for a body that is no image, such as an error page,
                // and then nothing is saved.
                bitmap = BitmapFactory.decodeStream(is);
                response.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            bm = bitmap;
        }
        if (bm != null) {
            boolean saved = false;
            // Locking on Base64BitmapUtils.class makes writes from concurrent tasks run one at a
            // time, including two tasks aimed at the same path.
            synchronized (Base64BitmapUtils.class) {
                File file = new File(filePath);
                // An existing file at filePath is overwritten from the start.
                try (FileOutputStream stream = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value 100 does not change the output; saved
                    // turns true only when compress reports success.
                    if (bm.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                        stream.flush();
                        stream.close();
                        Log.d("com.palm.id.log", "saveBitmapPng " + file.getName() + " success");
                        saved = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (saved) {
                // Notify the listener on the main thread
                BaseAuthActivity.UpsertHelper.INSTANCE.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        // The listener is read inside the posted Runnable, so a null listener just
                        // skips the callback.
                        OnBitmapSavedListener savedListener = listener;
                        if (savedListener != null) {
                            savedListener.onBitmapSaved(filePath);
                        }
                    }
                });
            }
        }
    }
}
