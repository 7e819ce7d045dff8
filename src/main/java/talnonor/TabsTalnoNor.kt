package talnonor

/**
 * Pages of the My insects tab, in pager order.
 */
enum class TabsTalnoNor {
    COLLECTIONS,
    EXPLORE,
}
