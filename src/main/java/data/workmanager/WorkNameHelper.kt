/*
 * Looks up names stored for a work spec id and writes a q_2 entity through the work database, or
 * removes a completion source from a pending-task tracker once its task finishes. Which role an
 * instance plays depends on its constructor. owner and delegate are untyped and cast in each
 * method, so calling a method of the other role throws ClassCastException.
 */
package data.workmanager

import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import u3.o_2
import u3.p_2
import u3.q_2

class WorkNameHelper : p_2, OnCompleteListener<Any?> {
    /**
     * Gives one entry per matching row, null columns as null entries; no match gives an empty
     * list.
     */
    override fun b(workSpecId: String?): ArrayList<String?> {
        val _sql = "SELECT name FROM workname WHERE work_spec_id=?"
        val _statement = Y2.n_2.i(1, _sql)
        // SQL "=" is never true against NULL, so a null id matches no rows.
        if (workSpecId == null) {
            _statement.b0(1)
        } else {
            _statement.r(1, workSpecId)
        }
        val __db: Y2.l_2 = owner as WorkDatabase_Impl
        __db.b()
        val _cursor = a3.b_2.b(__db, _statement, false)
        try {
            val _result = ArrayList<String?>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: String?
                if (_cursor.isNull(0)) {
                    _item = null
                } else {
                    _item = _cursor.getString(0)
                }
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.k()
        }
    }

    override fun a(entity: o_2) {
        val __db: Y2.l_2 = owner as WorkDatabase_Impl
        __db.b()
        __db.c()
        try {
            (delegate as q_2).f(entity)
            // Reached only when f returns without throwing; j() runs in every case.
            __db.o()
        } finally {
            __db.j()
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val tracker = owner as PendingTaskTracker
        val source = delegate as TaskCompletionSource<*>
        // The task's outcome is never read: success, failure and cancellation all drop the source.
        synchronized(tracker.lock) {
            tracker.pendingTasks.remove(source)
        }
    }

    constructor(__db: WorkDatabase_Impl) {
        owner = __db
        delegate = q_2(__db, 0)
    }

    // The work database, or the tracker holding pending tasks
    val owner: Any
    // The insertion adapter, or the task to forget once complete
    val delegate: Any
    constructor(owner: PendingTaskTracker, delegate: TaskCompletionSource<*>) {
        this.owner = owner
        this.delegate = delegate
    }
}
