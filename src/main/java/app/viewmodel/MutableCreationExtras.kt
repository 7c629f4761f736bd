package app.viewmodel

/**
 * MutableCreationExtras is implementation for [CreationExtras] that supports modifications.
 * Instances of this class are passed into [ViewModelProvider.Factory] to create a
 * [ViewModel] object
 *
 * @param initialExtras extras used to pre-initialize this instance of [MutableCreationExtras].
 * By default CreationExtras are empty.
 */
class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.EmptyCreationExtras
) : CreationExtras() {

    /**
     * Copies the entries of initialExtras once; later changes to either instance are not seen by
     * the other.
     */
    init {
        getMap().putAll(initialExtras.getMap())
    }

    /**
     * Associates the given value with [key].
     *
     * @param key [Key] of an entry
     * @param t a new value for an element associated with the [key]
     */
    operator fun <T> set(key: Key, t: T) {
        // A null value is stored as an entry, so get then returns null just as for an absent key.
        getMap()[key] = t
    }

    /**
     * Returns null both for a missing key and for a key explicitly set to null.
     */
    override fun get(key: Key): Any? = getMap()[key]
}
