// Stand-in for RxAndroidBle 3 (com.polidea.rxandroidble3), which no registry serves: the adapter state observable and its states (shrunk names b_2, b_3).
package com.polidea.rxandroidble3;

public final class b_2 {
    private b_2() {
    }

    /**
     * A state of the Bluetooth adapter; a tells whether the adapter can be used in it.
     */
    public static final class b_3 {
        public static final b_3 c = new b_3(false);

        public final boolean a;

        private b_3(boolean usable) {
            this.a = usable;
        }
    }
}
