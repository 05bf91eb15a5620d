/*
 * Immutable holder whose single text field is always the empty string.
 */
package health.data;

public final class BlankTextHolder {
    public final String text;

    public BlankTextHolder() {
        this.text = "";
    }
}
