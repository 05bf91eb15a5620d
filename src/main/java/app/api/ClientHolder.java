/*
 * Holds an ApiCallRunner together with an API and its index, all fixed at construction and with no
 * behavior of its own.
 */
package app.api;

public final class ClientHolder {

    public final ApiCallRunner handler;
    public final int apiIndex;
    public final com.google.android.gms.common.api.b_2 api;

    public ClientHolder(ApiCallRunner handler, int apiIndex, com.google.android.gms.common.api.b_2 api) {
        this.handler = handler;
        this.apiIndex = apiIndex;
        this.api = api;
    }
}
