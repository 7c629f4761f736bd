/*
 * Binds the eleven required children of R.layout.lottie_item, whose root is a LinearLayout, to
 * NonNull public fields, including a LottieAnimationView for the animation. inflate creates the
 * tree and always passes it to bind. bind looks the children up one by one and either returns a
 * complete binding or throws, naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelreria.R;

public final class LottieItemBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final RelativeLayout overlayLayout;

    /**
     * Receives views that bind has already checked for null and stores them unchanged.
     */
    private LottieItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout headerLayout, @NonNull LottieAnimationView animationView, @NonNull RelativeLayout contentLayout, @NonNull TextView dateText, @NonNull TextView statusText, @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView titleText, @NonNull LinearLayout bottomLayout, @NonNull TextView actionText, @NonNull RelativeLayout overlayLayout) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.animationView = animationView;
        this.contentLayout = contentLayout;
        this.dateText = dateText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.bottomLayout = bottomLayout;
        this.actionText = actionText;
        this.overlayLayout = overlayLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LottieItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout parameters. When attachToParent is
        // true, parent must be non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.lottie_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fields come from shorter IDs; for example, headerLayout comes from R.id.header,
     * contentLayout from itemContent, titleText from itemTitle, animationView from animation,
     * overlayLayout from overlay and bottomLayout from bottom. When several children are missing,
     * the lookup order below, not the field order, decides which ID is reported.
     */
    @NonNull
    public static LottieItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // break missingId leaves this block with id still set to the ID just searched, skipping
        // the return.
        missingId: {
            id = R.id.header;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.itemContent;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.itemTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.date;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.animation;
            // The generic findChildViewById result is assigned straight to LottieAnimationView. A
            // view of another class under R.id.animation would therefore fail here with
            // ClassCastException rather than with the missing-view message.
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.time;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.overlay;
            RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = R.id.status;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.action;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.bottom;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout, and it runs only after all eleven
            // children were found.
            return new LottieItemBinding((LinearLayout) rootView, headerLayout, animationView,
                    contentLayout, dateText, statusText, subtitleText, timeText, titleText,
                    bottomLayout, actionText, overlayLayout);
        }
        // Example: if header and itemContent are present but itemTitle is absent, id equals
        // R.id.itemTitle here and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
