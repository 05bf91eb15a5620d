// Stand-in for the shared_preferences plugin, under the name that it is registered by.
package io.flutter.plugins.sharedpreferences;

public class SharedPreferencesPlugin extends a_2 {
}
