/*
 * Defines the UI actions of the collection picker sheet and adapts them to the view model.
 */
package app.collection4

class ActionFunctionAdapter(private val receiver: SelectInsectCollectionViewModel) :
    Function1<SelectAction, Unit> {
    override fun invoke(p1: SelectAction) {
        receiver.onAction(p1)
    }
}
