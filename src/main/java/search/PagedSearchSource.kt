package search

import P2.A0_2
import P2.z0_2

abstract class PagedSearchSource<Value : Any>(
    protected val pageSize: Int,
) : z0_2<Int, Value>() {

    /**
     * There is no previous key while key is at or below pageSize, and no next key once a page
     * returns fewer items than loadSize.
     */
    protected fun createPage(items: ArrayList<Value>, key: Int, loadSize: Int): z0_2.b_2.b_3<Int, Value> {
        return z0_2.b_2.b_3(
            items,
            if (key > pageSize) key - 1 else null,
            if (items.size == loadSize) key + 1 else null,
        )
    }

    override fun a(state: A0_2<Int, Value>) = Unit
}
