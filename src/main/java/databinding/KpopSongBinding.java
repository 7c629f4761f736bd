/*
 * Holds the eight required views of the song layout: the YouTube player, a content container, a
 * ViewPager2, an empty-state view, a SpinKit loading view, a progress bar, the my-cards button and
 * noOpView. inflate builds the layout and hands its root to bind. bind finds the views in
 * declaration order and returns a binding only when all eight exist; otherwise it throws
 * NullPointerException with the resource name of the first one missing. The root stays reachable
 * through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.github.ybq.android.spinkit.SpinKitView;
import com.pelreria.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Typed references to the views of R.layout.kpop_song, the older song screen: the video over a
 * pager of word cards, with a progress bar and the my-cards button.
 */
public final class KpopSongBinding {
  /**
   * The layout's root, returned by getRoot; it is the view passed to bind, not one of the
   * children.
   */
  @NonNull
  private final View rootView;
  @NonNull
  public final YouTubePlayerView youtubePlayerView;
  @NonNull
  public final View contentView;
  @NonNull
  public final ViewPager2 viewPager;
  @NonNull
  public final View emptyStateView;
  @NonNull
  public final SpinKitView loadingView;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final View myCardsButton;
  @NonNull
  public final View noOpView;

  private KpopSongBinding(@NonNull View rootView, @NonNull YouTubePlayerView youtubePlayerView,
      @NonNull View contentView, @NonNull ViewPager2 viewPager, @NonNull View emptyStateView,
      @NonNull SpinKitView loadingView, @NonNull ProgressBar progressBar,
      @NonNull View myCardsButton, @NonNull View noOpView) {
    this.rootView = rootView;
    this.youtubePlayerView = youtubePlayerView;
    this.contentView = contentView;
    this.viewPager = viewPager;
    this.emptyStateView = emptyStateView;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.myCardsButton = myCardsButton;
    this.noOpView = noOpView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KpopSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this root is the one bind searches. When attachToParent is true,
    // the root is added to parent afterwards, and parent is then needed.
    View root = inflater.inflate(R.layout.kpop_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KpopSongBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById casts each found view to its field's type (YouTubePlayerView, ViewPager2,
    // SpinKitView, ProgressBar), so the ids must name views of those classes.
    missingId: {
      id = R.id.youtubePlayerView;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }
      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.emptyStateView;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      id = R.id.loadingView;
      SpinKitView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.myCardsButton;
      View myCardsButton = ViewBindings.findChildViewById(rootView, id);
      if (myCardsButton == null) {
        break missingId;
      }
      id = R.id.noOpView;
      View noOpView = ViewBindings.findChildViewById(rootView, id);
      if (noOpView == null) {
        break missingId;
      }
      // Reached only when no break ran, so every argument is non-null and matches the @NonNull
      // fields.
      return new KpopSongBinding(rootView, youtubePlayerView, contentView, viewPager,
          emptyStateView, loadingView, progressBar, myCardsButton, noOpView);
    }
    // id still holds the view that failed: a layout without progressBar gives "Missing required
    // view with ID: <package>:id/progressBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
