/*
 * Lets one caller at a time use a single shared, lazily built f_2, tracked by statementInUse, and
 * builds a separate f_2 for anyone who calls acquire while it is held. Each acquire should be
 * matched by a release with the same object.
 */
package app.db.support

import Y2.l_2
import c3.f_2
import java.util.concurrent.atomic.AtomicBoolean

public abstract class SharedSqliteStatement(public open val database: l_2) {
    @kotlin.jvm.JvmField()
    public val statementInUse: java.util.concurrent.atomic.AtomicBoolean = AtomicBoolean(false)

    /**
     * Общий скомпилированный запрос, создаётся при первом обращении.
     */
    private val sharedStatement: f_2 by lazy {
        val sql = createSql()
        database.a()
        database.b()
        database.g().K().v(sql)
    }

    public abstract fun createSql(): String

    /**
     * Отдаёт общий запрос, а если он уже занят — компилирует новый.
     */
    public fun acquire(): f_2 {
        database.a()
        // Only the caller that switches the flag from false to true gets the shared instance, so
        // concurrent callers each get their own.
        return if (statementInUse.compareAndSet(false, true)) {
            sharedStatement
        } else {
            val sql = createSql()
            database.a()
            database.b()
            database.g().K().v(sql)
        }
    }

    public fun release(statement: f_2) {
        // This is an identity check, so extra instances from the else branch leave the flag as it
        // is.
        if (statement === sharedStatement) {
            statementInUse.set(false)
        }
    }
}
