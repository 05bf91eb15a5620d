package watch.dial.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.ApplicationHolder;

/**
 * The dial chosen for packing and where its files are: sourceType 0 reads them from the app's
 * assets, 1 from a folder on the phone. packedData holds the last package built.
 */
public final class AppListBinding {

    public static AppListBinding instance;
    public int sourceType;
    public String dialPath;
    public String textDataPath;
    public String binaryFileName;
    public DrinkNotifyTask scaleConfig;
    public byte[] packedData;

    public static AppListBinding getInstance() {
        if (instance == null) {
            instance = new AppListBinding();
        }
        return instance;
    }

    /**
     * The entries of a dial folder, or null when path is not a folder.
     */
    public static File[] listDialFiles(String path) {
        return new File(path).listFiles();
    }

    /**
     * The package file from the assets. compressed tells whether its images are stored
     * compressed; the file is read as it is either way.
     */
    public byte[] loadPacked(String folder, String fileName, boolean compressed) throws IOException {
        try (InputStream in = ApplicationHolder.sApplication.getAssets().open(folder + "/" + fileName)) {
            return readAll(in);
        }
    }

    /**
     * The package file from a folder on the phone; empty when it can't be read.
     */
    public byte[] loadPackedLocal(String folder, String fileName, boolean compressed) {
        try (InputStream in = new FileInputStream(new File(folder, fileName))) {
            return readAll(in);
        } catch (IOException e) {
            DialImageUtil.log("loadPackedLocal failed: " + e);
            return new byte[0];
        }
    }

    public Bitmap loadPreview() throws IOException {
        return loadAssetBitmap("1.png");
    }

    public Bitmap loadPreviewBackground() throws IOException {
        return loadAssetBitmap("preview_bg.png");
    }

    private Bitmap loadAssetBitmap(String name) throws IOException {
        try (InputStream in = ApplicationHolder.sApplication.getAssets().open(dialPath + "/preview/" + name)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
