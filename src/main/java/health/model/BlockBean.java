package health.model;

/**
 * equals ignores the fields, so every BlockBean equals every other BlockBean.
 */
public final class BlockBean {

    public int color;
    public int duration;

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BlockBean)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Always 0 (31 * 0 + 0), which keeps it consistent with equals.
        return (31 * Integer.hashCode(0)) + Integer.hashCode(0);
    }

    @Override // java.lang.Object
    public String toString() {
        return "BlockBean(color=0, duration=0)";
    }
}
