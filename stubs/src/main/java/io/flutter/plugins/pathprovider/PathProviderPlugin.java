// Stand-in for the path_provider plugin, under the name that it is registered by.
package io.flutter.plugins.pathprovider;

public class PathProviderPlugin extends b_2 {
}
