/*
 * Same four Bluetooth search callbacks as SearchEventListener, with the found device named device.
 */
package search;

import com.inuker.bluetooth.library.search.SearchResult;

public interface SearchListener{
    void onSearchStarted();

    void onDeviceFounded(SearchResult device);

    void onSearchStopped();

    void onSearchCanceled();
}
