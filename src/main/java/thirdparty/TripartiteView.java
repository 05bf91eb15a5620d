/*
 * Callbacks through which TripartitePresenter hands tokens and list changes to its screen.
 */
package thirdparty;

import context.ContextProvider;

public interface TripartiteView extends ContextProvider {
    void onTokenReceived(final int thirdType, final String token);

    void refreshList();
}
