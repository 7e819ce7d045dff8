package app.database.model

import androidx.room.Embedded
import androidx.room.Relation
import java.util.ArrayList

/**
 * Items are InsectInCollectionDb rows whose collectionId equals collection.id, read as
 * InsectInCollectionWithInfoDbView.
 */
data class InsectCollectionWithItemsDb(
    @Embedded val collection: InsectCollectionDb,
    @Relation(
        parentColumn = "id",
        entityColumn = "collectionId",
        entity = InsectInCollectionDb::class
    )
    val items: ArrayList<InsectInCollectionWithInfoDbView>
)
