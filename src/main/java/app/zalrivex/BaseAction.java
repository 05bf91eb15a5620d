package app.zalrivex;

import android.os.Bundle;

/**
 * Base of All Action
 */
public abstract class BaseAction {

    /**
     * Get the action type
     */
    public abstract int getActionType();

    /**
     * Subclasses call this first and then add their own fields, so every bundle carries
     * key_action_type.
     */
    public Bundle toBundle() {
        final Bundle bundle = new Bundle();
        bundle.putInt("key_action_type", getActionType());
        return bundle;
    }
}
