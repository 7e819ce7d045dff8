/*
 * Wraps a flow of ExploreContentDb lists so that collectors receive ExploreContent lists, with
 * each row converted by toInsight when upstream emits.
 */
package app.explore.content

import app.database.model.ExploreContentDb
import app.mapping.ExploreContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContentFlow(val upstream: Flow<List<ExploreContentDb>>) :
    Flow<List<ExploreContent>> {
    /**
     * Nothing runs until collect is called; each collection starts its own collection of upstream.
     */
    override suspend fun collect(collector: FlowCollector<List<ExploreContent>>) =
        upstream.collect(ContentCollector(collector))

    class ContentCollector<T>(
        val downstream: FlowCollector<List<ExploreContent>>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) =
            downstream.emit((value as List<ExploreContentDb>).map { it.toInsight() })
    }
}
