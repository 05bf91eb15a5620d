// Stand-in for the protobuf-lite message base of Firebase Performance's metrics, under the shrunk
// name its callers use.
package com.google.android.gms.internal.firebase_perf;

public abstract class r1_2 implements Cloneable {

    // A message builder: b is the message being built.
    public abstract static class a_2 implements Cloneable {
        public r1_2 b;

        protected a_2(r1_2 message) {
            b = message;
        }

        // Makes b this builder's own copy before a change.
        public final void g() {
            b = b.copy();
        }

        // The built message.
        public final r1_2 i() {
            return b;
        }

        // Copies the other message's fields into target.
        public static void f(r1_2 target, r1_2 other) {
            target.mergeFrom(other);
        }

        @Override
        public Object clone() {
            try {
                a_2 copy = (a_2) super.clone();
                copy.b = b.copy();
                return copy;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected abstract void mergeFrom(r1_2 other);

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    protected final r1_2 copy() {
        try {
            return (r1_2) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
