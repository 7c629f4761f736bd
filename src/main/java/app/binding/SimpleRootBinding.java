/*
 * Wraps a LinearLayout root with no child lookups; bind only checks for null and casts.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class SimpleRootBinding {
	private final LinearLayout rootView;

	private SimpleRootBinding(LinearLayout rootView) {
		this.rootView = rootView;
	}

	public LinearLayout getRoot() {
		return rootView;
	}

	public static SimpleRootBinding bind(View view) {
		if (view == null) {
			throw new NullPointerException("rootView");
		}
		// A view that is not a LinearLayout throws ClassCastException here.
		LinearLayout rootView = (LinearLayout) view;
		return new SimpleRootBinding(rootView);
	}
}
