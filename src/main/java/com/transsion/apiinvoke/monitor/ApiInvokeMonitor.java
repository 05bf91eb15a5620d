/*
 * Records the lifecycle of API requests and publishes. traceRequest or tracePublish builds a
 * RecordItem, caches it under the request's hash code and notifies every registered InvokeMonitor
 * that the call started. traceEnd looks up the same key and removes it, then fills in the response
 * and elapsed time and notifies the monitors that the call ended. A single lazily created instance
 * holds the monitor list and the bounded cache, and its constructor registers a
 * DefaultTraceMonitor. traceEnd must receive the same request object, or one with an equal hash
 * code, that was passed to the start call; otherwise nothing is dispatched.
 */
package com.transsion.apiinvoke.monitor;

import com.transsion.apiinvoke.invoke.ApiRequest;
import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.api.ApiCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiInvokeMonitor {

    private static final int MAX_RECORD_TRACE = 30;
    private static final int MAX_TRACE = 100;

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile ApiInvokeMonitor instance;

    public static ApiInvokeMonitor getInstance() {
        if (instance == null) {
            synchronized (ApiInvokeMonitor.class) {
                if (instance == null) {
                    instance = new ApiInvokeMonitor();
                }
            }
        }
        return instance;
    }

    private List<InvokeMonitor> monitors = new ArrayList<>();
    /**
     * Pending records are keyed by Objects.hashCode of the request. The LinkedHashMap evicts its
     * eldest insertion once a put brings the size to MAX_RECORD_TRACE, so at most 29 records stay
     * pending, and an old start that never ends drops out without an end notification. Two
     * requests with equal hash codes share one slot, and the later put replaces the earlier one.
     */
    private Map<Integer, RecordItem> cachedRecords = Collections.synchronizedMap(new LinkedHashMap<Integer, RecordItem>() {
        private static final long serialVersionUID = 1141621631228391789L;

        @Override
        public boolean removeEldestEntry(Map.Entry<Integer, RecordItem> eldest) {
            return size() >= MAX_RECORD_TRACE;
        }
    });

    private ApiInvokeMonitor() {
        addMonitor(new DefaultTraceMonitor());
    }

    private void dispatchEnd(RecordItem recordItem, ApiCallback callback) {
        // Callbacks run in registration order while the monitors lock is held, so an add or remove
        // from another thread waits until the loop finishes.
        synchronized (monitors) {
            for (int i = 0; i < monitors.size(); i++) {
                monitors.get(i).onInvokeEnd(recordItem, callback);
            }
        }
    }

    private void dispatchStart(RecordItem recordItem) {
        synchronized (monitors) {
            for (int i = 0; i < monitors.size(); i++) {
                monitors.get(i).onInvokeStart(recordItem);
            }
        }
    }

    public void addMonitor(InvokeMonitor monitor) {
        synchronized (monitors) {
            // Duplicates are detected with equals, so adding the same monitor twice still gives
            // one notification per event.
            if (!monitors.contains(monitor)) {
                monitors.add(monitor);
            }
        }
    }

    public void removeMonitor(InvokeMonitor recorder) {
        synchronized (monitors) {
            monitors.remove(recorder);
        }
    }

    public void traceEnd(ApiRequest apiRequest, ApiResponse apiResponse, ApiCallback callback) {
        int key = Objects.hashCode(apiRequest);
        RecordItem r;
        // The get and the remove happen under the map's own lock, so two concurrent traceEnd calls
        // for the same request cannot both obtain the record; only one of them dispatches the end.
        synchronized (cachedRecords) {
            r = cachedRecords.get(key);
            if (r != null) {
                cachedRecords.remove(key);
            }
        }
        // A request with no pending record is ignored without notice: it was never traced, has
        // already ended, or was evicted.
        if (r != null) {
            long end = System.currentTimeMillis();
            r.setResult(apiResponse, end);
            dispatchEnd(r, callback);
        }
    }

    public void tracePublish(ApiRequest apiRequest, String publisherMatcher, Serializable publishData) {
        long start = System.currentTimeMillis();
        RecordItem recordItem = RecordItem.createPublish(apiRequest, publisherMatcher, publishData, start);
        // The record is stored before dispatchStart, so it can already be found if traceEnd runs
        // on another thread during dispatch.
        cachedRecords.put(Objects.hashCode(apiRequest), recordItem);
        dispatchStart(recordItem);
    }

    public void traceRequest(ApiRequest originRequest, boolean async) {
        long start = System.currentTimeMillis();
        RecordItem recordItem = RecordItem.createRequest(originRequest, start, async);
        cachedRecords.put(Objects.hashCode(originRequest), recordItem);
        dispatchStart(recordItem);
    }

    /**
     * Keeps two newest-first lists in memory: recordProcessing holds started records until their
     * end arrives, and recordList holds finished ones.
     */
    public static class DefaultTraceMonitor implements InvokeMonitor {

        protected List<RecordItem> recordProcessing = new CopyOnWriteArrayList<>();
        protected List<RecordItem> recordList = new CopyOnWriteArrayList<>();

        @Override
        public void onInvokeStart(RecordItem recordItem) {
            synchronized (recordProcessing) {
                recordProcessing.add(0, recordItem);
                // After the insert at the front, once the size reaches 100 the entry at index 99
                // (the oldest) is dropped, so at most 99 in-flight records are kept.
                if (recordProcessing.size() >= MAX_TRACE) {
                    recordProcessing.remove(MAX_TRACE - 1);
                }
            }
        }

        @Override
        public void onInvokeEnd(RecordItem result, ApiCallback callback) {
            synchronized (recordList) {
                // recordList is not trimmed entry by entry. When it already holds more than 100
                // entries it is emptied before the new result is added, so it grows to 101 and
                // then restarts at 1.
                if (recordList.size() > MAX_TRACE) {
                    recordList.clear();
                }
                recordList.add(0, result);
            }
            synchronized (recordProcessing) {
                // Removal uses RecordItem equality, which is identity because RecordItem does not
                // override equals. This finds the record because ApiInvokeMonitor passes the same
                // instance to start and end.
                recordProcessing.remove(result);
            }
        }

    }

}
