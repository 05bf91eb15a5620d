package watch.dial.model;

/**
 * Scale settings of a dial preview, read from a config_scalepreview_SCALE_WIDTH_HEIGHT.txt name.
 */
public final class DrinkNotifyTask {
    public final float scale;
    public final float targetWidth;
    public final float targetHeight;

    public DrinkNotifyTask(float scale, float targetWidth, float targetHeight) {
        this.scale = scale;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }
}
