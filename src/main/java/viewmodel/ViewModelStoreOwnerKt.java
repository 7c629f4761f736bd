package viewmodel;

import P.l_2;
import P.o_2;

import android.view.View;

import androidx.lifecycle.V_2;
import androidx.lifecycle.X_2;

public abstract class ViewModelStoreOwnerKt {
    /**
     * Must be called inside a composition; the start group opened here is closed by composer.R()
     * before returning, so every path has to reach that call.
     */
    public static final V_2 findViewTreeViewModelStoreOwner(l_2 composer, int changed) {
        composer.z(1382572291);
        // Tracing is only recorded when o_2.G() is true, and the matching o_2.R() below is guarded
        // by the same check.
        if (o_2.G()) {
            o_2.S(1382572291, changed, -1, "androidx.lifecycle.viewmodel.compose.findViewTreeViewModelStoreOwner (LocalViewModelStoreOwner.android.kt:25)");
        }
        // Looks up the owner attached to the current composition's view
        V_2 owner = X_2.a((View) composer.K(androidx.compose.ui.platform.V_2.j()));
        if (o_2.G()) {
            o_2.R();
        }
        // Ends the group started with key 1382572291; skipping it would leave the composer's group
        // stack unbalanced.
        composer.R();
        return owner;
    }
}
