/*
 * Queries and inserts rows in a work database's dependency table, and also acts as a provider that
 * builds an a5.l_2. Only the constructor taking the database prepares what a, b, c and d need:
 * primary as that database and secondary as an insert helper built from it. With any other
 * constructor, their casts fail. Each query binds its one argument, or binds null for a null id,
 * then reads a cursor and closes both the cursor and the statement in finally.
 */
package app.work.di

import A0.n1_2
import Y1.Y_2
import android.database.Cursor
import androidx.work.impl.WorkDatabase_Impl

// Depending on the constructor, primary and secondary hold the work database and its
// dependency insert adapter, the schema provider and the value handed on by get(),
// or a list together with a billing client.
class DependencyDao : V4.b_2<a5.l_2>, u3.b_2 {
    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    constructor(billing: com.android.billingclient.api.a_2?, items: ArrayList<*>?) {
        primary = items
        secondary = billing
    }

    constructor(database: WorkDatabase_Impl) {
        primary = database
        // The insert helper is built over the same database; b casts secondary back to this type.
        secondary = u3.c_2(database)
    }

    constructor(schemaProvider: WorkProvider?, lazyValue: Kc.a_2<*>?) {
        primary = schemaProvider
        secondary = lazyValue
    }

    /**
     * Returns the ids of work specs that depend on prerequisiteId, or an empty list when none
     * match.
     */
    override fun a(prerequisiteId: String?): ArrayList<String?> {
        val query = Y2.n_2.i(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (prerequisiteId == null) {
            query.b0(1)
        } else {
            query.r(1, prerequisiteId)
        }
        val database: Y2.l_2 = primary as WorkDatabase_Impl
        database.b()
        val cursor: Cursor = a3.b_2.b(database, query, false)
        try {
            val result = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                // A null column value is kept as a null entry rather than skipped.
                result.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            return result
        } finally {
            cursor.close()
            query.k()
        }
    }

    override fun b(dependency: u3.a_2?) {
        val database: Y2.l_2 = primary as WorkDatabase_Impl
        database.b()
        database.c()
        try {
            (secondary as u3.c_2).f(dependency)
            // This runs only when the insert does not throw, while the call in finally always
            // runs.
            database.o()
        } finally {
            database.j()
        }
    }

    override fun c(workSpecId: String?): Boolean {
        val query = Y2.n_2.i(
            1,
            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)"
        )
        if (workSpecId == null) {
            query.b0(1)
        } else {
            query.r(1, workSpecId)
        }
        val database: Y2.l_2 = primary as WorkDatabase_Impl
        database.b()
        val cursor: Cursor = a3.b_2.b(database, query, false)
        try {
            // True when the work spec has no dependency whose prerequisite is a workspec row with
            // state other than 2.
            return cursor.moveToFirst() && cursor.getInt(0) != 0
        } finally {
            cursor.close()
            query.k()
        }
    }

    override fun d(id: String?): Boolean {
        val query = Y2.n_2.i(1, "SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?")
        if (id == null) {
            query.b0(1)
        } else {
            query.r(1, id)
        }
        val database: Y2.l_2 = primary as WorkDatabase_Impl
        database.b()
        val cursor: Cursor = a3.b_2.b(database, query, false)
        try {
            // True when at least one dependency row names id as its prerequisite.
            return cursor.moveToFirst() && cursor.getInt(0) != 0
        } finally {
            cursor.close()
            query.k()
        }
    }

    /**
     * Needs the constructor taking a WorkProvider and a Kc.a_2; with the other constructors these
     * casts fail.
     */
    override fun get(): a5.l_2 {
        return a5.l_2(
            Y_2(),
            n1_2(),
            a5.g_2.a_2.a.get() as a5.e_2,
            (primary as WorkProvider).get(),
            secondary as Kc.a_2<*>
        )
    }
}
