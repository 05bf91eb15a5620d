// Stand-in for the Fc watch SDK's connector (the SDK's own, FcConnectorImpl, stays out of the
// build): no watch is in reach, so a connect goes CONNECTING and falls back to DISCONNECTED with a
// timeout, and every request to the watch fails as it would without a link.
package melritec.connector;

import com.pritezo.melritec.sdk.connector.FcConnectorState;
import com.pritezo.melritec.sdk.connector.FcDisconnectedReason;
import com.pritezo.melritec.sdk.exception.FcException;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import java.util.concurrent.TimeoutException;
import packet.SportSyncPacket;

public class OutOfReachConnector implements Connector {
    private final BehaviorSubject<FcConnectorState> stateSubject = BehaviorSubject.createDefault(FcConnectorState.DISCONNECTED);
    private FcDisconnectedReason disconnectedReason = FcDisconnectedReason.ERROR_UNKNOWN;

    @Override
    public FcConnectorState connectorState() {
        return stateSubject.getValue();
    }

    @Override
    public Observable<FcConnectorState> stateSubject() {
        return stateSubject;
    }

    @Override
    public FcDisconnectedReason disconnectedReason() {
        return disconnectedReason;
    }

    @Override
    public Completable connect(String address) {
        return Completable.defer(() -> {
            disconnectedReason = FcDisconnectedReason.ERROR_UNKNOWN;
            stateSubject.onNext(FcConnectorState.CONNECTING);
            stateSubject.onNext(FcConnectorState.DISCONNECTED);
            return Completable.error(new TimeoutException("no watch at " + address));
        });
    }

    @Override
    public void close() {
        disconnectedReason = FcDisconnectedReason.ACTIVE_CLOSE;
        stateSubject.onNext(FcConnectorState.DISCONNECTED);
    }

    @Override
    public Observable<SportSyncPacket> syncData(int type) {
        return Observable.error(new FcException("not connected"));
    }

    @Override
    public Completable send(String key, Object value) {
        return Completable.error(new FcException("not connected"));
    }

    @Override
    public Single<Object> query(String key) {
        return Single.error(new FcException("not connected"));
    }

    @Override
    public Observable<Integer> measure(String key) {
        return Observable.error(new FcException("not connected"));
    }
}
