package config

/** Which account server the app talks to: 1 development, 2 test, 3 pre-release, anything else production. */
object AccountServerConfig {
    @JvmField
    var environment = 0
}
