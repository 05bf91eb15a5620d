/*
 * Receives a call when an engine of type a_2 is attached and when it is detached.
 */
package flutter.input;

public interface EngineAttachListener {

    void onEngineAttached(io.flutter.embedding.engine.a_2 engine);

    void onEngineDetached(io.flutter.embedding.engine.a_2 engine);
}
