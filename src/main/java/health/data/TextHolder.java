/*
 * Immutable holder whose only field is always set to the empty string.
 */
package health.data;

public final class TextHolder {
    public final String text;

    public TextHolder() {
        this.text = "";
    }
}
