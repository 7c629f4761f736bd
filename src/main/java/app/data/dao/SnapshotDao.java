/*
 * Declares an observable id-range lookup of snapshots and a single-snapshot insert.
 */
package app.data.dao;

import com.pelreria.data.entity.SnapshotEntity;

import io.reactivex.Flowable;

public interface SnapshotDao {
    Flowable<SnapshotEntity[]> findBetween(String start, String end);

    void insert(SnapshotEntity snapshot);
}
