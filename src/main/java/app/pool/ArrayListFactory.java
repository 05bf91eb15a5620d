/*
 * Factory producing a new empty ArrayList on every create() call.
 */
package app.pool;

import java.util.ArrayList;

public final class ArrayListFactory<T> implements FactoryPools.Factory<ArrayList<T>> {

    @Override
    public ArrayList<T> create() {
        return new ArrayList<>();
    }
}
