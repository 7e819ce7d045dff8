package app.collections.ui

/** What the collection name dialog does: name a new collection or rename one. */
enum class CollectionNameMode {
    Create,
    Edit,
}
