package features.objectinfo.ui

import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference that forwards each event to the bound view model.
class ObjectEventHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<ObjectEvent, Any?> {
    /**
     * A receiver that is not an ObjectInfoViewModel throws ClassCastException on the first event.
     */
    override fun invoke(p0: ObjectEvent) {
        (this.receiver as ObjectInfoViewModel).onAction(p0)
    }
}
