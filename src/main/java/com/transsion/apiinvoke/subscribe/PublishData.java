/*
 * A serializable pair of a Publisher and its payload, built only through create. ParcelPublishData
 * sends it across a binder.
 */
package com.transsion.apiinvoke.subscribe;

import java.io.Serializable;

/**
 * What a publisher sends: the publisher and its data.
 */
public class PublishData implements Serializable {
    private static final long serialVersionUID = 1L;
    public final Publisher publisher;
    /**
     * The payload is typed Serializable so it can be sent with the rest of the object.
     */
    public final Serializable data;

    private PublishData(Publisher publisher, Serializable data) {
        this.publisher = publisher;
        this.data = data;
    }

    public static PublishData create(Publisher publisher, Serializable data) {
        return new PublishData(publisher, data);
    }
}
