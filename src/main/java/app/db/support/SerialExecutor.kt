/*
 * Runs submitted tasks one at a time, in order, on the wrapped executor. Each command is queued
 * inside a wrapper that submits the next queued task when it finishes, and active records whether
 * a task is already submitted. Every read and write of tasks and active happens under lock.
 */
package app.db.support

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Выполняет задачи по одной, по очереди, через [executor].
 */
public class SerialExecutor(public val executor: Executor) : Executor {
    @kotlin.jvm.JvmField()
    public val tasks: java.util.ArrayDeque<Runnable> = ArrayDeque()
    @kotlin.jvm.JvmField()
    public val lock: Any = Any()
    @kotlin.jvm.JvmField()
    public var active: Runnable? = null
    public fun scheduleNext() {
        synchronized(lock) {
            val next = tasks.poll()
            // active becomes null only when the queue is empty, so the next execute call starts
            // the chain again.
            active = next
            if (next != null) {
                executor.execute(next)
            }
        }
    }
    public override fun execute(command: Runnable) {
        synchronized(lock) {
            // После выполнения задачи запускается следующая из очереди.
            tasks.offer(Runnable {
                try {
                    command.run()
                } finally {
                    // This call is in finally, so the queue keeps moving even if the command
                    // throws.
                    scheduleNext()
                }
            })
            if (active == null) {
                scheduleNext()
            }
        }
    }
}
