package app.collections

/** Whether the collection-select sheet adds new items to a collection or moves items between collections. */
enum class CollectionSelectMode {
    ADD_TO_COLLECTION,
    MOVE_TO_COLLECTION,
}
