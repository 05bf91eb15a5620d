/*
 * A callback interface that receives the ConnectionResult of a failed connection.
 */
package app.api;

import com.google.android.gms.common.ConnectionResult;

public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult connectionResult);
}
