package app.database.model

import androidx.room.Embedded
import androidx.room.Relation
import java.util.ArrayList

/**
 * Items are insect_in_collection_table rows whose collection_id equals collection.id, read as
 * FastInsectInCollectionDbView.
 */
data class InsectCollectionWithItemsDb(
    @Embedded val collection: InsectCollectionDb,
    @Relation(
        parentColumn = "id",
        entityColumn = "collection_id",
        entity = InsectInCollectionDb::class
    )
    val items: ArrayList<FastInsectInCollectionDbView>
)
