/*
 * Keeps one manager per Publisher.Host in a static map, each holding subscriber lists keyed by
 * Publisher. subscribe and unSubscribe change a list and then tell the global listener the new
 * count. publishData walks every key and delivers to all subscribers of each key whose match
 * accepts the published publisher. The lists are CopyOnWriteArrayList, so delivery can iterate
 * while other threads subscribe.
 */
package com.transsion.apiinvoke.subscribe;

import com.transsion.apiinvoke.invoke.InvokeChain;
import com.transsion.apiinvoke.invoke.api.ApiPublisher;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The subscribers of one publishing host in this process. Data published to the host reaches each
 * subscriber whose publisher matches; a global listener hears when subscriptions come and go.
 */
public class SubscribeManager implements ApiPublisher<Serializable> {
    private static final Map<Publisher.Host, SubscribeManager> MANAGERS = new ConcurrentHashMap<>();
    /**
     * Volatile so a listener set on one thread is seen by others. Each method reads it into a
     * local once, so the null check and the call use the same listener.
     */
    private static volatile SubscribeCenterCountChangeListener sGlobalNotify;

    private final Publisher.Host host;
    private final Map<Publisher, List<ApiPublisher<Serializable>>> subscribers = new ConcurrentHashMap<>();

    /**
     * Hears subscription changes, to mirror them to a subscribe center.
     */
    public interface SubscribeCenterCountChangeListener {
        void onSubscribe(Publisher publisher, int subscribeCount);

        void onUnSubscribe(Publisher publisher, int subscribeCount);

        void refreshSubscribeCenter(Publisher.Host host, String field);
    }

    private SubscribeManager(Publisher.Host host) {
        this.host = host;
    }

    public static SubscribeManager getInstance(Publisher.Host host) {
        // computeIfAbsent gives each host exactly one manager, even under concurrent first calls.
        return MANAGERS.computeIfAbsent(host, SubscribeManager::new);
    }

    public static boolean hasGlobalSubscribeNotify() {
        return sGlobalNotify != null;
    }

    public static void setGlobalSubscribeNotify(SubscribeCenterCountChangeListener listener) {
        sGlobalNotify = listener;
    }

    /**
     * True as soon as any host has a publisher entry; unSubscribe removes emptied entries, so an
     * entry normally means at least one subscriber.
     */
    public static boolean hasLocalSubscribe() {
        for (SubscribeManager manager : MANAGERS.values()) {
            if (!manager.subscribers.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public void subscribe(Publisher publisher, ApiPublisher<Serializable> subscriber) {
        // compute runs atomically per key, so two concurrent first subscribes share one list. A
        // duplicate subscriber is added again, is delivered to twice and raises the count: the
        // first subscribe reports 1, the second 2.
        List<ApiPublisher<Serializable>> list = subscribers.compute(publisher, (p, l) -> {
            List<ApiPublisher<Serializable>> target = l != null ? l : new CopyOnWriteArrayList<>();
            target.add(subscriber);
            return target;
        });
        SubscribeCenterCountChangeListener notify = sGlobalNotify;
        if (notify != null) {
            notify.onSubscribe(publisher, list.size());
        }
    }

    public void unSubscribe(Publisher publisher, ApiPublisher<Serializable> subscriber) {
        List<ApiPublisher<Serializable>> list = subscribers.get(publisher);
        // An unknown publisher, or a subscriber not in the list, returns without notifying. remove
        // drops only one occurrence of a duplicate.
        if (list == null || !list.remove(subscriber)) {
            return;
        }
        if (list.isEmpty()) {
            // Emptiness is checked again inside computeIfPresent because a subscribe may have
            // refilled the list meanwhile; returning null removes the key.
            subscribers.computeIfPresent(publisher, (p, l) -> l.isEmpty() ? null : l);
        }
        SubscribeCenterCountChangeListener notify = sGlobalNotify;
        if (notify != null) {
            // The count comes from the list just changed, so removing the last subscriber reports
            // 0.
            notify.onUnSubscribe(publisher, list.size());
        }
    }

    @Override
    public void publishData(Publisher publisher, InvokeChain invokeChain, Serializable data) {
        for (Map.Entry<Publisher, List<ApiPublisher<Serializable>>> entry : subscribers.entrySet()) {
            // match is called on the stored key with the published publisher as its argument, so
            // the subscription key decides what it accepts.
            if (entry.getKey().match(publisher)) {
                for (ApiPublisher<Serializable> subscriber : entry.getValue()) {
                    subscriber.publishData(publisher, invokeChain, data);
                }
            }
        }
    }

    /**
     * Hands the data to another channel's publisher, for this host and matcher.
     */
    public void publishToChannel(ApiPublisher remotePublisher, InvokeChain invokeChain, String matcher,
                                 Serializable data) {
        // The remote publisher receives a new Publisher built from this manager's host and the
        // given matcher.
        remotePublisher.publishData(Publisher.create(host, matcher), invokeChain, data);
    }
}
