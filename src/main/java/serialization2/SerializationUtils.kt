/*
 * Helpers that build serializers from existing codecs, such as a map serializer over key and value
 * codecs, or a variant that also accepts null.
 */
package serialization2

import serialization.Codec
import serialization.builtins.MapSerializer
import serialization.builtins.NullableSerializer
import serialization.builtins.SingletonSerializer
import serialization.modules.SerializersModuleBuilder

fun SerializersModuleBuilder.configureBuilder() {
    val serializer: SingletonSerializer = SingletonSerializer
}

fun mapSerializer(keySerializer: Codec<Any?>, valueSerializer: Codec<Any?>) =
    MapSerializer(keySerializer, valueSerializer)

/**
 * Returns the same codec when its descriptor already reports nullable, so wrapping never stacks;
 * only a non-nullable codec gets a NullableSerializer.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <T> Codec<T>.nullableSerializer(): Codec<T?> = if (this.descriptor.isNullable) this as Codec<T?> else NullableSerializer(
    this as Codec<T & Any>
)
