/*
 * Static forwarding entry points: each method passes all of its arguments, in the same order, to a
 * create method on ViewModelCreator or ViewModelClassCreator and returns that result unchanged.
 */
package viewmodel;

import P.l_2;

import androidx.lifecycle.Q_2;
import androidx.lifecycle.T_2;
import androidx.lifecycle.V_2;

public abstract class ViewModelProviderKt {
    public static final Q_2 viewModelOf(V_2 owner, kotlin.reflect.d_2 modelClass, String key, T_2.c_2 factory, G1.a_2 creationExtras) {
        return ViewModelCreator.create(owner, modelClass, key, factory, creationExtras);
    }

    public static final Q_2 viewModelOfClass(Class cls, V_2 owner, String key, T_2.c_2 factory, G1.a_2 creationExtras, l_2 composer, int changed, int defaults) {
        return ViewModelClassCreator.create(cls, owner, key, factory, creationExtras, composer, changed, defaults);
    }
}
