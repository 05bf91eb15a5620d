/*
 * Hands out two ExecutorService instances and two RxJava ExecutorScheduler instances, named for
 * computation and IO work.
 */
package ble.connection;

import io.reactivex.rxjava3.internal.schedulers.ExecutorScheduler;

import java.util.concurrent.ExecutorService;

public interface SchedulerProvider {

    ExecutorService executor();

    ExecutorScheduler computationScheduler();

    ExecutorScheduler ioScheduler();

    ExecutorService threadExecutor();
}
