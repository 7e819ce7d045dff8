package search

import androidx.paging.PagingConfig

object SearchPagingDefaults {
    /** Pages are counted by index, so every load, the first one included, asks for one page size. */
    val pagingConfig = PagingConfig(
        pageSize = 20,
        initialLoadSize = 20,
        enablePlaceholders = false,
    )
}
