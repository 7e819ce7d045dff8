package config

/**
 * The backend API settings, registered at start as the Koin property "ApiConfig". The definitions
 * that build the API clients read it before building them.
 */
class ApiConfigDefinition(builder: Builder) {

    /** Base URL of the backend REST API (app.network.api services). */
    val baseUrl: String = builder.baseUrl

    /** Base URL of the image CDN; image paths start with a slash and are appended to it. */
    val cdnUrl: String = builder.cdnUrl

    /** The image the CDN warm-up downloads. */
    val sampleImageUrl: String = builder.cdnUrl + builder.sampleImagePath

    class Builder {
        var baseUrl: String = "https://api.sample-app.example"
        var cdnUrl: String = "https://cdn.content-host.example"
        var sampleImagePath: String = "/images/sample.jpg"
    }
}
