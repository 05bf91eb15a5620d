// Stand-in for the Flutter embedding's ActivityAware: a plugin told when an activity attaches to
// its engine and when it leaves.
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityAware {

    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
