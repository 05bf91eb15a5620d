/*
 * Pairs an integer type code with an arbitrary payload, both set once at construction.
 */
package app.sms;

public final class TaggedValue {
    public final int type;
    public final Object payload;

    public TaggedValue(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
