package app.account.listeners;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.internal.firebase_perf.zzbg;
import com.google.android.gms.internal.measurement.v0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.transsion.devices.evrevan.ResultKt;

import app.account.ui.AutographEditor;
import app.ui.base.ThemedActivity;

import measurement.ConfigHolder;
import measurement.DelayedTask;
import measurement.EventReporter;
import measurement.Logger2;
import measurement.LongPreference;
import measurement.MeasurementApp;
import measurement.MeasurementStore;
import measurement.QueueDatabase;
import measurement.ResultProcessor;
import measurement.ScheduledComponent;
import measurement.SessionTracker;
import measurement.UploadBatcher;
import measurement.UploadCoordinator;
import measurement.UploadDispatcher;
import measurement.UploadPreferences;

import tasks.ListenerEvent;
import tasks.SuccessCompletion;
import tasks.SuccessListener;

import java.util.ArrayList;

/**
 * Runnable with several jobs chosen by kind. The typed constructors fix the kind and store their
 * arguments swapped: the first parameter goes in second and the second in first, and each case
 * casts to match.
 */
public final class StartupRunnable implements Runnable {

    public final Object second;
    public final int kind;
    public final Object first;

    public StartupRunnable(Object first, int type, Object second) {
        this.kind = type;
        this.first = first;
        this.second = second;
    }

    public StartupRunnable(Logger2 first, Runnable second) {
        this.kind = 3;
        this.second = first;
        this.first = second;
    }

    public StartupRunnable(com.google.android.gms.internal.firebase_perf.k_2 first, zzbg second) {
        this.kind = 1;
        this.second = first;
        this.first = second;
    }

    @Override
    public void run() {
        switch (kind) {
            // Focusable is set before requestFocus, which fails on an unfocusable view. The
            // keyboard is then requested for the same input.
            case 0: {//setFocusOnTextEditor
                AutographEditor editor = (AutographEditor) this.first;
                editor.input.setFocusable(true);
                editor.input.setFocusableInTouchMode(true);
                editor.input.requestFocus();
                InputMethodManager imm = (InputMethodManager) ((ThemedActivity) second).getApplicationContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editor.input, InputMethodManager.SHOW_IMPLICIT);
            } break;
            case 1: {
                com.google.android.gms.internal.firebase_perf.k_2 firebase =
                        (com.google.android.gms.internal.firebase_perf.k_2) this.second;
                zzbg second = (zzbg) this.first;
                com.google.android.gms.internal.firebase_perf.u_2 entry = firebase.b(second);
                // A null result from b adds nothing to the list.
                if (entry != null) {
                    firebase.b.add(entry);
                }
            } break;
            case 2: {
                ScheduledComponent target = (ScheduledComponent) this.second;
                boolean flag;
                target.prepare();
                // When a repost is needed, the same runnable is queued again and the task stays
                // untouched until a later run.
                if (ResultKt.shouldRepost()) {
                    ((ScheduledComponent) this.second).getScheduler().post(this);
                    return;
                }
                flag = ((DelayedTask) this.first).scheduledAt != 0;
                ((DelayedTask) this.first).scheduledAt = 0L;
                if (flag) {
                    ((DelayedTask) this.first).runTask();
                }
            } break;
            case 3: {
                Logger2 target = (Logger2) this.second;
                target.ensureReady();
                Runnable runnable = (Runnable) this.first;
                target.getScheduler().checkOnWorkerThread();
                // The pending list is created on first use; the runnable is queued and then the
                // whole queue is drained.
                if (target.pendingTasks == null) {
                    target.pendingTasks = new ArrayList<>();
                }
                target.pendingTasks.add(runnable);
                target.runPendingTasks();
            } break;
            case 4: {
                Logger2 target = (Logger2) this.first;
                // Must run on the worker thread. The components are built in dependency order: the
                // database comes first, and the config store is set before the preferences,
                // batcher and session code use the config.
                target.getScheduler().checkOnWorkerThread();
                target.coordinator = new UploadCoordinator(target);
                QueueDatabase database = new QueueDatabase(target);
                database.initialize();
                target.database = database;
                ConfigHolder config = target.getConfig();
                MeasurementStore store = target.store;
                com.google.android.gms.common.internal.l_2.i(store);
                config.store = store;
                UploadPreferences preferences = new UploadPreferences(target);
                preferences.initialize();
                target.preferences = preferences;
                UploadBatcher batcher = new UploadBatcher(target);
                batcher.initialize();
                target.batcher = batcher;
                SessionTracker sessionTracker = new SessionTracker(target);
                sessionTracker.initialize();
                target.sessionTracker = sessionTracker;
                ResultProcessor resultProcessor = new ResultProcessor(target);
                resultProcessor.initialize();
                target.resultProcessor = resultProcessor;
                target.dispatcher = new UploadDispatcher(target);
                // A mismatch in component counts is only logged; startup still goes ahead and
                // started is set.
                if (target.startedComponents != target.expectedComponents) {
                    target.getLog().warning.log("Not all upload components initialized",
                            target.startedComponents, target.expectedComponents);
                }
                target.started = true;
                target.getScheduler().checkOnWorkerThread();
                QueueDatabase database2 = target.database;
                Logger2.requireInitialized(database2);
                database2.onStartup();
                // Zero means no init time has been recorded, so the first startup stamps the
                // current time and later startups keep it.
                if (target.preferences.initTime.get() == 0) {
                    LongPreference initTime = target.preferences.initTime;
                    target.getClock();
                    initTime.set(System.currentTimeMillis());
                }
                target.onStarted();
            } break;
            case 5: {
                AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) this.first;
                EventReporter s = service.a.reporter;
                MeasurementApp.requireInitialized(s);
                v0_2 event = ((v0_2) second);
                MeasurementApp app = service.a;
                // A null enabled flag counts as false.
                s.report(event, app.enabled != null && app.enabled);
            } break;
            default: {
                Object lock = ((SuccessCompletion) this.first).lock;
                // The listener is read and called under the lock, so a listener cleared under the
                // same lock is not invoked.
                synchronized (lock) {
                    SuccessListener listener = ((SuccessCompletion) this.first).listener;
                    if (listener != null) {
                        listener.onSuccess(((ListenerEvent) this.second).getResult());
                    }
                }
            }
        }
    }
}
