/*
 * Base PagingSource keyed by page numbers that start at pageSize; subclasses load the data and
 * build their results with createPage.
 */
package search

import androidx.paging.PagingSource
import androidx.paging.PagingState

abstract class PagedSearchSource<Value : Any>(
    protected val pageSize: Int,
) : PagingSource<Int, Value>() {

    /**
     * With pageSize 1, key 1 has no previous key and key 3 gets 2. A next key exists only when
     * items.size equals loadSize, so a short page ends paging.
     */
    protected fun createPage(items: ArrayList<Value>, key: Int, loadSize: Int): LoadResult.Page<Int, Value> {
        return LoadResult.Page(
            items,
            if (key > pageSize) key - 1 else null,
            if (items.size == loadSize) key + 1 else null,
        )
    }

    /**
     * Returning null means a refresh never resumes near the visible position.
     */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? = null
}
