package app.di2

import app.account.ui.DispatchFunction1
import app.defaults.FunctionWrapper
import banner.BannerAnalyticsTracker
import descriptors.PrimitiveDescriptor
import serializers.JsonNullDescriptor

/**
 * dispatchKind selects the branch, and any value other than 0, 1 or 2 falls through to the drawing
 * branch.
 */
class DispatchLambda(@JvmField val dispatchKind: Int) : Function1<Any?, Any> {

    override operator fun invoke(p1: Any?): Any = when (dispatchKind) {
        0 -> {
            val receiver = p1
            val module = receiver as df.a_2
            // DSL start
            val definition = FactoryBuilder(0)
            // The definition is FactoryBuilder kind 0, which builds BannerAnalyticsTrackerImpl
            // from the resolved EventSink.
            val beanDefinition = Ze.a_2(
                gf.c_2.e,
                BannerAnalyticsTracker::class,
                null,
                definition,
                Ze.c_2.Factory,
                emptyList()
            )
            module.b(bf.a_2(beanDefinition))
            Unit
        }

        1 -> {
            // Scales by 0.3, so 10f yields 3f. A null or non-Float argument fails the cast.
            val receiver = p1
            (receiver as Float) * 0.3f
        }

        2 -> {
            val receiver = p1
            val builder = receiver as Fe.a_2
            Fe.a_2.a(builder, "JsonPrimitive", Ie.o_2(PrimitiveDescriptor(2)))

            Fe.a_2.a(builder, "JsonNull", Ie.o_2(JsonNullDescriptor(1)))

            Fe.a_2.a(builder, "JsonLiteral", Ie.o_2(Ie.k_2()))

            Fe.a_2.a(builder, "JsonObject", Ie.o_2(Ie.l_2(0)))

            Fe.a_2.a(builder, "JsonArray", Ie.o_2(Ie.m_2(0)))
            Unit
        }

        else -> {
            val receiver = p1
            val drawScope = receiver as Q0.f_2
            val onDraw = DispatchFunction1(0)
            drawScope.e(FunctionWrapper(onDraw, 2))
        }
    }

}
