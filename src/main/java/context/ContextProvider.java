/*
 * Supplies an Android Context to any caller that needs one.
 */
package context;

import android.content.Context;

public interface ContextProvider {

    Context getContext();

}
