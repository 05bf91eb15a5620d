/*
 * Exposes a single accessor that returns an engine of type a_2.
 */
package flutter.input;

public interface EngineProvider {

    io.flutter.embedding.engine.a_2 getEngine();
}
