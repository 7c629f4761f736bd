/*
 * Describes what every deck supplies: a name, a count, an icon resource and a set of card ids,
 * plus flags with fixed defaults. Most members have default bodies that read ids, so an
 * implementer usually overrides just name, count, iconRes and one id set.
 */
package app.decks

/**
 * A deck of card ids with a name and an icon. The built-in decks are objects; user-made ones are
 * CustomDeck. A deck overrides one of the id sets (ids, cardIds, getIdSet() or wordSet) and the
 * others read it, so every set member answers the same ids.
 */
interface Category {

    val name: String

    /**
     * Has no default, unlike the id members. The decks shown return ids.size, but this interface
     * does not tie count to ids.
     */
    val count: Int

    val iconRes: Int

    /** Built-in decks are known by their name; user-made ones override this with their stored id. */
    val id: String get() = name

    /**
     * ids, cardIds, getIdSet() and wordSet call one another in a ring. If an implementer overrides
     * none of them, any read goes round the ring without end and stops with a StackOverflowError.
     */
    val ids: Set<String> get() = cardIds

    val cardIds: Set<String> get() = getIdSet()

    fun getIdSet(): Set<String> = wordSet

    val wordSet: Set<String> get() = ids

    /**
     * These defaults make a new list from ids on every call. The built-in decks override idList or
     * items with a copy made only once.
     */
    val idList: List<String> get() = ids.toList()

    val items: List<String> get() = ids.toList()

    fun getCards(): List<String> = ids.toList()

    fun getWords(): List<String> = ids.toList()

    fun hasWords(): Boolean = ids.isNotEmpty()

    fun wordIds(): Set<String> = ids

    /** Folders are user categories whose id marks them as a folder entry. */
    fun isFolder(): Boolean = id.startsWith("000-folder-")

    fun isPremium(): Boolean = false

    fun isFeatured(): Boolean = false

    fun isLocked(): Boolean = false

    fun isSpecial(): Boolean = false

    fun isVisible(): Boolean = true

    val isNew: Boolean get() = false

    val isEnabled: Boolean get() = true

    val isPinned: Boolean get() = false

    val isFlagged: Boolean get() = false

    val isDeletable: Boolean get() = true
}
