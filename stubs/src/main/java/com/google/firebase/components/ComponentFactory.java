// Stand-in for Firebase's ComponentFactory: makes one component from a container.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
