/*
 * Turns a flow of database row lists into a flow of ExploreContent lists, running toInsight on
 * each row as every upstream list arrives.
 */
package app.explore.content

import app.database.model.ExploreContentDb
import app.mapping.ExploreContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContentByIdsFlow(val upstream: Flow<List<ExploreContentDb>>) :
    Flow<List<ExploreContent>> {
    override suspend fun collect(collector: FlowCollector<List<ExploreContent>>) =
        upstream.collect(ContentByIdsCollector(collector))

    class ContentByIdsCollector<T>(
        val downstream: FlowCollector<List<ExploreContent>>,
    ) : FlowCollector<T> {
        // Each upstream list is cast and mapped in order, so one emission downstream matches one
        // emission upstream, with the same size.
        override suspend fun emit(value: T) =
            downstream.emit((value as List<ExploreContentDb>).map { it.toInsight() })
    }
}
