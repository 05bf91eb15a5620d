/*
 * Produces the connection observable for a DrinkNotifyTask and allows only one connect at a time
 * per task. An atomic flag on the task gates the attempt, and a finally action is attached to the
 * resulting stream.
 */
package app.dfu;

import com.polidea.rxandroidble3.exceptions.BleAlreadyConnectedException;

import func.ResultSource;

import io.reactivex.rxjava3.internal.operators.observable.ObservableDoFinally;

import io.reactivex.rxjava3.core.Observable;

import app.text.ConnectionConfig;

public final class ConnectionProvider implements ResultSource {
    public final DrinkNotifyTask connection;
    public final ConnectionConfig request;

    public ConnectionProvider(DrinkNotifyTask connection, ConnectionConfig request) {
        this.connection = connection;
        this.request = request;
    }

    @Override
    public Object get() {
        DrinkNotifyTask connection;
        Observable result;

        connection = this.connection;
        // compareAndSet moves the flag from false to true atomically, so of two concurrent callers
        // only the first gets the real connect stream; the second gets an error naming the device
        // address.
        if (connection.connected.compareAndSet(false, true)) {
            io.reactivex.rxjava3.internal.operators.observable.e_2 source = connection.connector.connect(request);
            TaskRunnable action = new TaskRunnable(connection, 0);

            // ObservableDoFinally runs the TaskRunnable once the stream terminates or is disposed.
            result = new ObservableDoFinally<>(source, action);
        } else {
            result = Observable.error(new BleAlreadyConnectedException(connection.device.getAddress()));
        }

        return result;
    }
}
