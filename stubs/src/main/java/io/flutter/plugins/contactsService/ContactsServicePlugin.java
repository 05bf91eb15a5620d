// Stand-in for the contacts_service plugin: a plain plugin that can be registered.
package io.flutter.plugins.contactsService;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class ContactsServicePlugin implements FlutterPlugin {
}
