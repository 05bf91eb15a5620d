/*
 * Creates a new PositiveClickListener bound to the component on every get() call, so no listener
 * instance is shared.
 */
package app.text;

public final class ProviderFactory implements y3.a_2 {

    public final BleComponent component;

    public ProviderFactory(BleComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new PositiveClickListener(component.self);
    }
}
