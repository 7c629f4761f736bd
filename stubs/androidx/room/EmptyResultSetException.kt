// Stand-in for androidx.room.EmptyResultSetException (room-rxjava2, not served at Room 2.6.1).
package androidx.room

/**
 * Thrown by a query whose Single found no row.
 */
class EmptyResultSetException(message: String) : RuntimeException(message)
