// Stand-in for Google Maps' UiSettings, under the shrunk name its callers use. The map draws no
// controls, so the settings change nothing.
package androidx.window.core;

public final class h_2 {
    public final aa.e_2 b = new aa.e_2() {
        @Override
        public void O0() {
        }

        @Override
        public void V() {
        }

        @Override
        public void H0() {
        }

        @Override
        public void h0() {
        }

        @Override
        public void X0() {
        }

        @Override
        public void s() {
        }

        @Override
        public void p1() {
        }

        @Override
        public void U0() {
        }
    };
}
