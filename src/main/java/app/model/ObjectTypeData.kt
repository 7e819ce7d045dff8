package app.model

/**
 * Kind of object a recognition or wiki entry refers to. serialName is the wire value used by
 * app.serialization.ObjectTypeDataSerializer; a value without a match reads as UNKNOWN.
 */
enum class ObjectTypeData(val serialName: String) {
    INSECT("insect"),
    UNKNOWN("unknown"),
}
