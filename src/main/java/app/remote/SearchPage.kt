package app.remote

import objectinfo.Member

/** One page of search results and the total number of matches. */
data class SearchPage(
    val items: List<Member.ItemInfo>,
    val totalCount: Int,
)
