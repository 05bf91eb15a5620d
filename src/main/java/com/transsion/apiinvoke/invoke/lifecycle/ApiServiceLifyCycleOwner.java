/*
 * Gives access to the observer that reports this service's connection events.
 */
package com.transsion.apiinvoke.invoke.lifecycle;

public interface ApiServiceLifyCycleOwner {
    ApiServerLifeCycleObserver getApiServerLifyCycleObserver();
}
