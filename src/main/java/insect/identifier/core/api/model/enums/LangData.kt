package insect.identifier.core.api.model.enums

/**
 * Content language sent to and read from the API. serialName is the wire value used by
 * app.serialization.LangSerializer; a value without a match reads as UNKNOWN.
 */
enum class LangData(val serialName: String) {
    EN("en"),
    UNKNOWN("unknown"),
}
