/*
 * Keeps a MutableMap's contents in a StateMapStateRecord that Snapshots manages, so each read and
 * write sees the record that belongs to the current snapshot. Reads such as size, get, containsKey
 * and isEmpty fetch currentRecord() and query its snapshot value. put, putAll and remove go
 * through update, which builds a new value from the record's snapshot and commits it only if
 * modCount has not moved since it was read, and retries otherwise. clear writes the S.a_2.a()
 * value directly, without that check. The snapshot and modCount fields of a record are always read
 * and written together under StateMapSync.lock().
 */
package app.state

/**
 * Implementation of a mutable map where the key-value pair can be observed by Compose.
 */
class SnapshotStateMap<K, V>() : StateRecordHolder, MutableMap<K, V> {

    /**
     * Starts with a record holding S.a_2.a(), the same call clear compares against; only assign
     * can replace it from outside.
     */
    override var firstStateRecord: StateRecord = StateMapStateRecord<K, V>(S.a_2.a())
        private set

    /**
     * The cast is unchecked, so any record that is not a StateMapStateRecord fails here with a
     * ClassCastException.
     */
    override fun assign(value: StateRecord) {
        @Suppress("UNCHECKED_CAST")
        this.firstStateRecord = value as StateMapStateRecord<K, V>
    }

    /**
     * Each view is created once and given this map, so keys, entries and values return the same
     * instance on every access.
     */
    private val entrySetView = EntrySetView(this)
    private val keySetView = KeySetView(this)
    private val valuesView = ValuesCollection(this)

    /**
     * Read from the readable record, so it rises by one for each committed update or clear seen by
     * the current snapshot.
     */
    @Suppress("UNCHECKED_CAST")
    val modificationCount
        get() = currentRecord().modCount

    @Suppress("UNCHECKED_CAST")
    fun currentRecord() =
        Snapshots.readable(firstStateRecord as StateMapStateRecord<K, V>, this) as StateMapStateRecord<K, V>

    // Applies the block to a builder of the current map and retries until no other writer
    // has changed the record between reading it and writing the new map.
    @Suppress("UNCHECKED_CAST")
    private inline fun update(block: S.f_2.a_2<K, V>.() -> Unit) {
        var updated = false
        do {
            // Reset on every attempt so that a retry starts from a fresh read.
            var snapshot: S.f_2<K, V>? = null
            var modCount = 0
            // The snapshot and modCount are taken under the same lock that the commit and
            // StateMapStateRecord.assign use, so the pair always matches.
            synchronized(StateMapSync.lock()) {
                val current = Snapshots.current(firstStateRecord as StateMapStateRecord<K, V>)
                snapshot = current.snapshot
                modCount = current.modCount
            }
            val map = snapshot!!.a_6()
            map.block()
            val newMap = map.build_2()
            // When the block changes nothing, the method returns with no write, no modCount
            // increment and no notification.
            if (newMap == snapshot) return
            val record = firstStateRecord as StateMapStateRecord<K, V>
            // prepareWrite is called before Snapshots.lock() is taken, the same order clear uses.
            Snapshots.prepareWrite()
            val writeSnapshot = synchronized(Snapshots.lock()) {
                val current = Snapshot.current
                val writable = Snapshots.writableRecord(record, this, current)
                synchronized(StateMapSync.lock()) {
                    // The commit succeeds only if nobody wrote since the read. For example, if
                    // this attempt read modCount 3 and another put committed first, making it 4,
                    // the check fails, updated stays false and the block runs again on the new
                    // map.
                    if (writable.modCount == modCount) {
                        writable.snapshot = newMap
                        writable.modCount++
                        updated = true
                    } else {
                        updated = false
                    }
                }
                current
            }
            // Called after every attempt, including one whose modCount check failed.
            Snapshots.notifyWrite(writeSnapshot, this)
        } while (!updated)
    }

    override val keys: MutableSet<K>
        get() = keySetView

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = entrySetView

    override val values: MutableCollection<V>
        get() = valuesView

    override val size: Int get() = currentRecord().snapshot.size

    override fun containsKey(key: K): Boolean {
        return currentRecord().snapshot.containsKey(key)
    }

    override fun containsValue(value: V): Boolean {
        return currentRecord().snapshot.containsValue(value)
    }

    override fun get(key: K): V? {
        return currentRecord().snapshot.get(key)
    }

    /**
     * The first entry whose value equals the argument is removed by key, so when several keys
     * share that value only one is removed. The lookup and the removal are two separate steps.
     */
    fun removeByValue(value: V): Boolean {
        val entry = entries.find { it.value == value } ?: return false
        remove(entry.key)
        return true
    }

    override fun isEmpty(): Boolean {
        return currentRecord().snapshot.isEmpty()
    }

    override fun put(key: K, value: V): V? {
        // Because the block can run again on a retry, oldValue ends up as the value returned by
        // the last attempt's put.
        var oldValue: V? = null
        update {
            oldValue = put(key, value)
        }
        return oldValue
    }

    override fun putAll(from: Map<out K, V>) {
        update {
            putAll(from)
        }
    }

    override fun remove(key: K): V? {
        var oldValue: V? = null
        update {
            oldValue = remove(key)
        }
        return oldValue
    }

    /**
     * Unlike update, no modCount comparison is made here: the write replaces whatever the writable
     * record holds.
     */
    override fun clear() {
        @Suppress("UNCHECKED_CAST")
        val current = Snapshots.current(firstStateRecord as StateMapStateRecord<K, V>)
        current.snapshot
        val newMap = S.a_2.a<K, V>()
        // Writes only when the current map is not already the shared empty map
        if (newMap !== current.snapshot) {
            @Suppress("UNCHECKED_CAST")
            val record = firstStateRecord as StateMapStateRecord<K, V>
            Snapshots.prepareWrite()
            val writeSnapshot = synchronized(Snapshots.lock()) {
                val snapshot = Snapshot.current
                val writable = Snapshots.writableRecord(record, this, snapshot)
                synchronized(StateMapSync.lock()) {
                    writable.snapshot = newMap
                    writable.modCount++
                }
                snapshot
            }
            Snapshots.notifyWrite(writeSnapshot, this)
        }
    }

    class StateMapStateRecord<K, V>(var snapshot: S.f_2<K, V>) : StateRecord() {
        /**
         * Starts at 0 for every new record, including those made by create.
         */
        var modCount: Int = 0

        /**
         * Copies the map and its count under the lock, so a concurrent update never sees one field
         * without the other.
         */
        override fun assign(value: StateRecord) {
            @Suppress("UNCHECKED_CAST")
            val other = value as StateMapStateRecord<K, V>
            synchronized(StateMapSync.lock()) {
                snapshot = other.snapshot
                modCount = other.modCount
            }
        }

        /**
         * The new record shares this record's snapshot value, but its modCount starts at 0 rather
         * than being copied.
         */
        override fun create(): StateRecord = StateMapStateRecord(this.snapshot)
    }
}
