package search

/**
 * A [PagedSearchSource] that remembers the ids of the items it has returned, so a page can drop
 * items an earlier page already had.
 */
abstract class BaseSearchSource<Value : Any, Id>(
    pageSize: Int,
) : PagedSearchSource<Value>(pageSize) {
    protected val seenKeys = HashSet<Id>()
}
