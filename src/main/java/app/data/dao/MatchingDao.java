/*
 * Declares a batch insert of matching entities and a Single lookup by a list of ids.
 */
package app.data.dao;

import com.pelreria.data.entity.MatchingEntity;

import io.reactivex.Single;

import java.util.List;

public interface MatchingDao {
    void insert(List<MatchingEntity> matchingEntities);

    Single<List<MatchingEntity>> findByIds(List<String> matchingIds);
}
