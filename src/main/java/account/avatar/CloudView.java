/*
 * View contract for the cloud screen that adds nothing beyond ContextProvider.
 */
package account.avatar;

import context.ContextProvider;

public abstract interface CloudView
  extends ContextProvider
{}
