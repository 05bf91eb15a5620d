// Stand-in for Firebase's Lazy: makes its value on the first get and keeps it.
package com.google.firebase.components;

import java.util.concurrent.Callable;

public class Lazy<T> {
    private final Callable<T> factory;
    private volatile T value;

    public Lazy(Callable<T> factory) {
        this.factory = factory;
    }

    public T get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    try {
                        value = factory.call();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return value;
    }
}
