// Stand-in for the Fc watch SDK's connector interface: the link to one watch, its state, the data
// it syncs and the settings sent to or read from it.
package melritec.connector;

import com.pritezo.melritec.sdk.connector.FcConnectorState;
import com.pritezo.melritec.sdk.connector.FcDisconnectedReason;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import packet.SportSyncPacket;

public interface Connector {
    FcConnectorState connectorState();

    Observable<FcConnectorState> stateSubject();

    FcDisconnectedReason disconnectedReason();

    Completable connect(String address);

    void close();

    /** The watch's records of one data type, as sync packets. */
    Observable<SportSyncPacket> syncData(int type);

    /** Writes one setting or command of the watch, by name. */
    Completable send(String key, Object value);

    /** Reads one setting or state of the watch, by name. */
    Single<Object> query(String key);

    /** The values the watch measures live, by name, until it stops. */
    Observable<Integer> measure(String key);
}
