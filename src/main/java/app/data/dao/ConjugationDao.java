/*
 * Declares conjugation storage: a batch insert returned as a Completable, and a direct list lookup
 * by infinitive.
 */
package app.data.dao;

import com.pelreria.data.entity.ConjugationEntity;

import io.reactivex.Completable;

import java.util.List;

public interface ConjugationDao {
    Completable insertConjugations(List<ConjugationEntity> conjugations);
    List<ConjugationEntity> getConjugations(String infinitive);
}
