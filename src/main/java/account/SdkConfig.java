package account;

/**
 * The account SDK's settings: the app id and client id that the host app was registered with. Both
 * are sent with the account requests; they stay empty until the host sets them.
 */
public final class SdkConfig {

    public String appId = "";
    public String clientId = "";

    public static final class Holder {
        public static final SdkConfig INSTANCE = new SdkConfig();
    }
}
