/*
 * Binds a videoplayer_view layout rooted in a FrameLayout, holding references to a container
 * frame, a loading spinner, a RecyclerView, a controls layout, a title, two ViewPager2 pagers, a
 * thumbnail, a seek bar and a player view. inflate creates the layout and forwards its root to
 * bind. bind looks up ten IDs in a fixed order and throws a NullPointerException naming the first
 * absent one. The binding only stores references; playback, paging and list content are driven by
 * whatever code uses the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelreria.R;
import com.pelreria.features.kpop.YouTubePlayerSeekBar;
import com.github.ybq.android.spinkit.SpinKitView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class VideoPlayerBinding {
  private final FrameLayout rootView;

  public final FrameLayout containerFrame;

  public final SpinKitView loadingView;

  public final RecyclerView listView;

  public final RelativeLayout controlsLayout;

  public final TextView titleText;

  /**
   * imagePager and bannerPager have the same type, so only their IDs (image_pager and
   * banner_pager) tell them apart. If those IDs were swapped, the code would still compile and
   * bind without any error.
   */
  public final ViewPager2 imagePager;

  public final ViewPager2 bannerPager;

  public final ImageView thumbnail;

  public final YouTubePlayerSeekBar seekBar;

  public final YouTubePlayerView playerView;

  /**
   * Private; bind calls it once all ten views have been found.
   */
  private VideoPlayerBinding(FrameLayout rootView, FrameLayout containerFrame,
      SpinKitView loadingView, RecyclerView listView,
      RelativeLayout controlsLayout, TextView titleText,
      ViewPager2 imagePager, ViewPager2 bannerPager,
      ImageView thumbnail, YouTubePlayerSeekBar seekBar,
      YouTubePlayerView playerView) {
    this.rootView = rootView;
    this.containerFrame = containerFrame;
    this.loadingView = loadingView;
    this.listView = listView;
    this.controlsLayout = controlsLayout;
    this.titleText = titleText;
    this.imagePager = imagePager;
    this.bannerPager = bannerPager;
    this.thumbnail = thumbnail;
    this.seekBar = seekBar;
    this.playerView = playerView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static VideoPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root instead of the parent, so bind
    // receives the FrameLayout; attaching is handled below.
    View root = inflater.inflate(R.layout.videoplayer_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout that holds all ten IDs; note that titleText is looked up as
   * video_title_text.
   */
  public static VideoPlayerBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.container_frame;
      FrameLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
      if (containerFrame == null) {
        break missingId;
      }

      id = R.id.loading_view;
      SpinKitView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.controls_layout;
      RelativeLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.video_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.image_pager;
      ViewPager2 imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.banner_pager;
      ViewPager2 bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      YouTubePlayerSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.player_view;
      YouTubePlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The cast is checked last, so a wrong root type gives ClassCastException only after all
      // lookups have passed.
      return new VideoPlayerBinding((FrameLayout) rootView, containerFrame, loadingView, listView,
          controlsLayout, titleText, imagePager, bannerPager, thumbnail, seekBar, playerView);
    }
    // Example: if only player_view is missing, the other nine lookups pass, id is
    // R.id.player_view, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
