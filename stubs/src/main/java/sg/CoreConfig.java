// Stand-in for the Realtek core SDK's settings (shrunk sg.CoreConfig).
package sg;

public class CoreConfig {
    private boolean enabled;
    private boolean debug;
    private String tag;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
