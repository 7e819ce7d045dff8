/*
 * Declares an abstract Room database with six abstract getters, each of which returns one data
 * access type and must be implemented by a concrete subclass.
 */
package insect.identifier.core.database

import androidx.room.RoomDatabase
import app.database.CollectionDatabase
import app.database.ContentDao
import app.database.InsectDao
import app.database.InsectInCollectionDao
import app.database.SearchDao
import app.database.SessionDao

abstract class InsectDatabase : RoomDatabase() {
    abstract fun getTaxonDao(): ContentDao
    abstract fun getObservationDao(): InsectDao
    /**
     * Getter names do not match their return types, so choose a getter by its type: this one
     * returns CollectionDatabase.
     */
    abstract fun getImageDao(): CollectionDatabase
    abstract fun getSpeciesDao(): SearchDao
    abstract fun getRegionDao(): InsectInCollectionDao
    abstract fun getFavoriteDao(): SessionDao
}
