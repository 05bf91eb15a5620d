// Stand-in for the sqflite plugin: a plain plugin that can be registered.
package com.tekartik.sqflite;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class SqflitePlugin implements FlutterPlugin {
}
