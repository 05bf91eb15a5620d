package mediaquery;

import android.provider.MediaStore;

/**
 * Utilities to work with photo picker max limits.
 */
public final class MediaPickLimits {
    public static final MediaPickLimits INSTANCE = new MediaPickLimits();

    /**
     * Reads the platform limit on how many images one photo picker request may return.
     */
    public final int getMaxPickImages() {
        return MediaStore.getPickImagesMaxLimit();
    }

}
