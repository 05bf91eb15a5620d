/*
 * Pairs a ViewModel class with a function that builds an instance of it from CreationExtras.
 */
package viewmodel.factory;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

public final class ViewModelInitializer<T extends ViewModel> {
    public final Class<T> viewModelClass;
    public final Function1<CreationExtras, T> initializer;

    public ViewModelInitializer(Class<T> viewModelClass, Function1<? super CreationExtras, ? extends T> initializer) {
        this.viewModelClass = viewModelClass;
        // The raw double cast narrows the wildcard function to Function1<CreationExtras, T>; it is
        // unchecked but holds, since such a function accepts any CreationExtras and returns a T.
        this.initializer = (Function1<CreationExtras, T>) (Function1) initializer;
    }
}
