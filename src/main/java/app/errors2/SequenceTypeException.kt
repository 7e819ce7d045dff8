/*
 * Abstract exception base; a CharSequence message becomes a String, and null stays null.
 */
package app.errors2

abstract class SequenceTypeException(message: CharSequence?, typeId: String): Exception(message?.toString())
