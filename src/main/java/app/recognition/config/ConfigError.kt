package app.recognition.config

/** Why the recognition config could not be used: not loaded, no network, or a server error. */
sealed class ConfigError : Exception() {
    class Unknown : ConfigError()
    class Network : ConfigError()
    class Server : ConfigError()
}
