/*
 * Holds an untyped list of initializers, empty at first and filled by callers through the public
 * field.
 */
package viewmodel.factory;

import java.util.ArrayList;

public final class InitializerList {
    public final ArrayList initializers = new ArrayList();
}
