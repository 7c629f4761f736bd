package viewmodel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import android.view.View;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

public abstract class ViewModelStoreOwnerKt {
    /**
     * Must be called inside a composition; the start group opened here is closed by composer.endReplaceableGroup()
     * before returning, so every path has to reach that call.
     */
    public static final ViewModelStoreOwner findViewTreeViewModelStoreOwner(Composer composer, int changed) {
        composer.startReplaceableGroup(1382572291);
        // Tracing is only recorded when isTraceInProgress() is true, and the matching traceEventEnd() below is guarded
        // by the same check.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1382572291, changed, -1, "androidx.lifecycle.viewmodel.compose.findViewTreeViewModelStoreOwner (LocalViewModelStoreOwner.android.kt:25)");
        }
        // Looks up the owner attached to the current composition's view
        ViewModelStoreOwner owner = ViewTreeViewModelStoreOwner.get((View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView()));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Ends the group started with key 1382572291; skipping it would leave the composer's group
        // stack unbalanced.
        composer.endReplaceableGroup();
        return owner;
    }
}
