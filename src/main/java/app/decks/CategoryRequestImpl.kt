package app.decks

/**
 * A deck put together for one request (a filter over several categories, a song's cards, a study
 * selection) rather than stored; screens tell it apart from stored decks by its type.
 */
class CategoryRequestImpl : CustomDeck()
