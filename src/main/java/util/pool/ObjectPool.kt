/*
 * Fixed-capacity stack of pooled objects. release pushes at index size and acquire pops the last
 * slot, clearing it. release returns false when the pool is full, and acquire returns null when it
 * is empty. Releasing an instance already pooled throws IllegalStateException. A maxSize of 0 or
 * less throws IllegalArgumentException.
 */
package util.pool

import androidx.core.util.Pools.Pool

open class ObjectPool(maxSize: Int) : Pool<Any> {

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
    }

    private val pool = arrayOfNulls<Any?>(maxSize)

    private var size = 0

    /**
     * Compares by identity, not equals, and scans only the filled slots. Each release therefore
     * costs time proportional to the number of pooled objects.
     */
    private fun containsInstance(instance: Any): Boolean {
        for (i in 0 until size) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }

    override fun release(instance: Any): Boolean {
        check(!containsInstance(instance)) { "Already in the pool!" }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }

    override fun acquire(): Any? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = pool[lastPooledIndex]!!

            pool[lastPooledIndex] = null
            size--

            return instance
        }

        return null
    }
}
