/*
 * Collects the auto-connect flag, the legacy flag and a CallbackBridge for one connection, then
 * build() passes each through LogConfig.checkRequirement and hands them, with the component and
 * client config from the constructor, to a new NegativeClickListener. The fields are boxed, so
 * null marks a value not yet set. Setters return the builder so calls can be chained.
 */
package app.text;

import config.LogConfig;

public final class ConfigBuilder implements eg.c_2.a_2 {

    public final BleComponent component;
    public final com.polidea.rxandroidble3.a_2 clientConfig;
    public Boolean autoConnect;
    public Boolean useLegacy;
    public CallbackBridge settings;

    public ConfigBuilder(BleComponent component, com.polidea.rxandroidble3.a_2 clientConfig) {
        this.component = component;
        this.clientConfig = clientConfig;
    }

    @Override
    public ConfigBuilder a(boolean autoConnect) {
        Boolean value = autoConnect;
        value.getClass();
        this.autoConnect = value;
        return this;
    }

    public NegativeClickListener build() {
        LogConfig.checkRequirement(Boolean.class, autoConnect);
        LogConfig.checkRequirement(Boolean.class, useLegacy);
        LogConfig.checkRequirement(CallbackBridge.class, settings);
        return new NegativeClickListener(component, clientConfig, autoConnect, useLegacy, settings);
    }

    public ConfigBuilder setUseLegacy(boolean useLegacy) {
        Boolean value = useLegacy;
        value.getClass();
        this.useLegacy = value;
        return this;
    }
}
