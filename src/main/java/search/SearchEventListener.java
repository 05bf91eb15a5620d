/*
 * Callbacks for a Bluetooth device search: start, each found device as a SearchResult, stop and
 * cancel.
 */
package search;

import com.inuker.bluetooth.library.search.SearchResult;

public interface SearchEventListener {

    void onSearchStarted();

    void onDeviceFounded(SearchResult searchResult);

    void onSearchStopped();

    void onSearchCanceled();
}
