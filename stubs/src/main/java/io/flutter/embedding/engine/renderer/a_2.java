// Stand-in for the Flutter engine's display listener: a() when Flutter UI stops showing, b() when
// it first shows.
package io.flutter.embedding.engine.renderer;

public interface a_2 {

    void a();

    void b();
}
