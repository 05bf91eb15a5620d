package com.transsion.apiinvoke.invoke.api;

import com.transsion.apiinvoke.invoke.InvokeChain;
import com.transsion.apiinvoke.subscribe.Publisher;

import java.io.Serializable;

/**
 * Delivers published data to the subscribers of a publisher.
 */
public interface ApiPublisher<T extends Serializable> {
    void publishData(Publisher publisher, InvokeChain invokeChain, T data);
}
