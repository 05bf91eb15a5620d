// Stand-in for uCrop's UCropActivity: crops the input picture at once, without a screen, to the
// centre of the asked aspect ratio, scales it down to the asked maximum size, writes it to the
// output Uri and returns that Uri.
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.yalantis.ucrop.view.GestureCropImageView;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class UCropActivity extends AppCompatActivity {
    // The extras' prefix as the app's callers write it.
    private static final String PREFIX = "com.yalantis.ucrop.sample.";
    public static final int RESULT_ERROR = 96;

    public GestureCropImageView m;
    // The aspect ratio choices.
    public final List<ViewGroup> u = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(PREFIX + "InputUri");
        Uri output = intent.getParcelableExtra(PREFIX + "OutputUri");
        m = new GestureCropImageView(this);
        m.g = new UCropActivity$a(this);
        try {
            if (input == null || output == null) {
                throw new IllegalArgumentException("Both input and output Uri must be specified");
            }
            Bitmap source = decode(input, intent.getIntExtra(PREFIX + "MaxBitmapSize", 0));
            Bitmap cropped = crop(source,
                    intent.getFloatExtra(PREFIX + "AspectRatioX", 0f),
                    intent.getFloatExtra(PREFIX + "AspectRatioY", 0f),
                    intent.getIntExtra(PREFIX + "MaxSizeX", 0),
                    intent.getIntExtra(PREFIX + "MaxSizeY", 0));
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent()
                    .putExtra(PREFIX + "OutputUri", output)
                    .putExtra(PREFIX + "CropAspectRatio", cropped.getWidth() / (float) cropped.getHeight())
                    .putExtra(PREFIX + "ImageWidth", cropped.getWidth())
                    .putExtra(PREFIX + "ImageHeight", cropped.getHeight()));
        } catch (Exception e) {
            setResult(RESULT_ERROR, new Intent().putExtra(PREFIX + "Error", e));
        }
        finish();
    }

    // Decodes the picture, halving it while its longer side is above maxSize (when given).
    private Bitmap decode(Uri input, int maxSize) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (maxSize > 0 && Math.max(options.outWidth, options.outHeight) / sample > maxSize) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("Bitmap could not be decoded from the Uri: " + input);
        }
        return bitmap;
    }

    /**
     * The centre part of the ratio x:y (the whole picture when no ratio is given), scaled down to
     * fit maxWidth x maxHeight (when given). E.g. 400x300 at 1:1 gives its centre 300x300.
     */
    static Bitmap crop(Bitmap source, float ratioX, float ratioY, int maxWidth, int maxHeight) {
        int w = source.getWidth();
        int h = source.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if (w / (float) h > ratio) {
                w = Math.max(1, Math.round(h * ratio));
            } else {
                h = Math.max(1, Math.round(w / ratio));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        float scale = 1f;
        if (maxWidth > 0 && w > maxWidth) {
            scale = maxWidth / (float) w;
        }
        if (maxHeight > 0 && h * scale > maxHeight) {
            scale = maxHeight / (float) h;
        }
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        }
        return cropped;
    }
}
