package app.stepdata;

import java.io.File;
import java.util.function.Predicate;

/**
 * Mode 0 keeps proxies whose service is still set; any other mode keeps existing regular files.
 */
public final class ModePredicate implements Predicate {
    public final int mode;

    public ModePredicate(int mode) {
        this.mode = mode;
    }

    public boolean test(Object any) {
        switch (this.mode) {
            case 0 -> {
                return ((BinderProxy)any).service != null;
            }
            default -> {
                File backupFile = (File) any;
                return backupFile.exists() && backupFile.isFile();
            }
        }
    }
}
