package pool

/**
 * Simple array-based object pool.
 *
 * @param T the type of the object in the pool
 * @param maxSize the max size of the underlying array
 */
class ObjectPool<T : Any>(maxSize: Int) {

    private var _size: Int = 0
    private val _pool: Array<Any?>

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        _pool = arrayOfNulls(maxSize)
    }

    /**
     * Puts an instance back into the pool. When the pool is full the instance is dropped.
     *
     * @param instance the instance to put back into the pool.
     * @throws IllegalStateException when trying to put an instance that is already in the pool.
     */
    fun release(instance: T) {
        // The duplicate check compares by identity and scans only the filled slots below _size.
        for (i in 0 until _size) {
            if (_pool[i] === instance) error("Already in the pool!")
        }
        // When every slot is taken, the instance is silently dropped and nothing is thrown.
        if (_size < _pool.size) {
            _pool[_size++] = instance
        }
    }
}
