// Stand-in for Firebase's ComponentContainer: what a component factory is handed.
package com.google.firebase.components;

public interface ComponentContainer {
}
