/*
 * Abstract exception base taking any nullable CharSequence message, stored as a String.
 */
package app.errors2

abstract class MessageTypeException(message: CharSequence?, typeId: String): Exception(message?.toString())
