package app.collection.ui

/**
 * What the collection's options sheet offers: [visible] deleting the collection,
 * [isSelectProgressAvailable] selecting items, [isEditProgressAvailable] renaming it. The menu
 * button is shown while any of them is on.
 */
data class CollectionOptionsMenu(
    val visible: Boolean,
    val isSelectProgressAvailable: Boolean,
    val isEditProgressAvailable: Boolean,
)
