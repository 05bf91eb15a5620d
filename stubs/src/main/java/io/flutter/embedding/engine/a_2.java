// Stand-in for the engine type that the embedding's engine listeners receive. Nothing here uses
// its members.
package io.flutter.embedding.engine;

public class a_2 {
}
