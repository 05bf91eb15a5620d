// Stand-in for the Flutter embedding's keyboard manager types: the callback that is told whether
// a key event was handled.
package io.flutter.embedding.android;

public final class f_2 {

    private f_2() {
    }

    public interface c_2 {
        interface a_2 {
            void a(boolean handled);
        }
    }

    public interface b_2 {
        interface a_2 extends c_2.a_2 {
        }
    }
}
