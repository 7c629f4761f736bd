package app.viewmodel

/**
 * A map of objects passed to [ViewModelProvider.Factory.create] when a ViewModel is created.
 */
abstract class CreationExtras {
    /**
     * Backing store shared with subclasses through getMap; the base get never reads it, so only
     * subclasses that override get expose these entries.
     */
    private val extras = mutableMapOf<Key, Any?>()

    /**
     * A key for an element in [CreationExtras].
     */
    interface Key

    /**
     * Returns the value associated with this key or `null` if there is no such key in [CreationExtras].
     *
     * @param[key] the key whose associated value is to be returned
     * @return the element for the given key or `null`.
     */
    abstract operator fun get(key: Key): Any?

    /**
     * Empty [CreationExtras] implementation
     */
    object EmptyCreationExtras : CreationExtras() {

        // Always answers null, so every lookup on the empty extras misses regardless of key.
        override fun get(key: Key): Any? {
            return null
        }
    }

    internal fun getMap(): MutableMap<Key, Any?> = extras
}
