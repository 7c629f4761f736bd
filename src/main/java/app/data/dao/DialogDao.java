/*
 * Declares dialog storage through RxJava: a Completable insert, a Completable delete by integer
 * id, and a Single holding the dialog list.
 */
package app.data.dao;

import com.pelreria.data.entity.DialogEntity;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface DialogDao {
    Completable insertDialog(DialogEntity dialog);

    Single<List<DialogEntity>> getDialogs();

    Completable deleteDialogById(int dialogId);
}
