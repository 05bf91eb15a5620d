// Stand-in for MPAndroidChart's ValueFormatter, under the shrunk name its callers use: turns an
// axis value into its label.
package c8;

public class f_2 {
    // The label of one axis value.
    public String c(float value) {
        return String.valueOf(value);
    }
}
