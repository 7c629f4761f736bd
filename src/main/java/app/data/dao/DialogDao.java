package app.data.dao;

import com.pelreria.data.entity.DialogEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Each call returns a deferred Rx type; the query runs when it is subscribed.
 */
public interface DialogDao {
    Completable insertDialog(DialogEntity dialog);

    Single getDialogs();

    Completable deleteDialogById(int dialogId);
}
