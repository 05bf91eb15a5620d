package androidx.databinding;

/**
 * The app's binding component, which the data binding compiler writes into each app: it holds a
 * getter per class with instance binding adapters. The app's adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
