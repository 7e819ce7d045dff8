/*
 * Joins six endpoint interfaces into one type, so a single object can offer recognition, wiki,
 * history, collection, search and content-list calls.
 */
package app.network.api

interface AggregateApi :
    RecognizerApi,
    WikiApi,
    RecentHistoryApi,
    CollectionsApi,
    ContentSearchApi,
    ContentListApi
