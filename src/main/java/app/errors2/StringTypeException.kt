/*
 * Abstract exception base taking a type id first, then a nullable String message.
 */
package app.errors2

abstract class StringTypeException(typeId: String, message: String?): Exception(message?.toString())
