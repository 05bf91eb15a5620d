// Stand-in for MPAndroidChart's MPPointF, under the shrunk name its callers use: a point in pixels.
package k8;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
