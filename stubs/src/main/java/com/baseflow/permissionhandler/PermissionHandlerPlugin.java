// Stand-in for the permission_handler plugin: a plain plugin that can be registered.
package com.baseflow.permissionhandler;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class PermissionHandlerPlugin implements FlutterPlugin {
}
