/*
 * Runs every ObjectPool acquire and release under one private lock, so concurrent callers cannot
 * interleave updates to the slots and the size.
 */
package util.pool

class SynchronizedObjectPool(maxSize: Int) : ObjectPool(maxSize) {

    private val lock = Any()

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
