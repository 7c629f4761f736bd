/*
 * Declares synchronous calls to list, find, delete all and insert user rows.
 */
package app.data.dao;

import com.pelreria.data.entity.UserEntity;

import java.util.List;

public interface UserDao {
    List<UserEntity> getAll();

    UserEntity findById(String id);

    void deleteAll();

    void insert(UserEntity entry);
}
