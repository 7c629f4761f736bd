package app.data.dao;

/**
 * Marks a DAO implementation; BaseDao implements it.
 */
public interface Dao {
}
