package app.di2

import androidx.compose.ui.draw.CacheDrawScope
import app.account.ui.drawBottomCornerOutline
import banner.BannerTracker
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement
import org.koin.core.definition.Definition
import org.koin.core.module.Module

/**
 * dispatchKind selects the branch, and any value other than 0, 1 or 2 falls through to the drawing
 * branch.
 */
@Suppress("UNCHECKED_CAST")
class DispatchLambda(@JvmField val dispatchKind: Int) : Function1<Any?, Any> {

    override operator fun invoke(p1: Any?): Any = when (dispatchKind) {
        0 -> {
            val receiver = p1
            val module = receiver as Module
            // DSL start
            val definition = FactoryBuilder(0)
            // The definition is FactoryBuilder kind 0, which builds BannerAnalyticsTracker from the
            // resolved EventSink; it is found under the BannerTracker type its consumers ask for.
            module.factory<BannerTracker>(definition = definition as Definition<BannerTracker>)
            Unit
        }

        1 -> {
            // Scales by 0.3, so 10f yields 3f. A null or non-Float argument fails the cast.
            val receiver = p1
            (receiver as Float) * 0.3f
        }

        2 -> {
            val receiver = p1
            val builder = receiver as ClassSerialDescriptorBuilder
            // The five JsonElement subtypes, each with the descriptor the JsonElement serializer
            // gives it.
            val jsonElement = JsonElement.serializer().descriptor
            builder.element("JsonPrimitive", jsonElement.getElementDescriptor(0))

            builder.element("JsonNull", jsonElement.getElementDescriptor(1))

            builder.element("JsonLiteral", jsonElement.getElementDescriptor(2))

            builder.element("JsonObject", jsonElement.getElementDescriptor(3))

            builder.element("JsonArray", jsonElement.getElementDescriptor(4))
            Unit
        }

        else -> {
            val receiver = p1
            val drawScope = receiver as CacheDrawScope
            val onDraw = drawBottomCornerOutline
            drawScope.onDrawBehind(onDraw)
        }
    }

}
