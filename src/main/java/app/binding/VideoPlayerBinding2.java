/*
 * Holds references to the views of one inflated layout whose root is a FrameLayout and whose eight
 * named children are all required. inflate creates the tree from a layout resource id and passes
 * its root to bind. bind looks up each child by id in a fixed order and casts it to its declared
 * library or framework type. It throws with the resource name of the first id it cannot find, and
 * otherwise builds the binding through the private constructor.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class VideoPlayerBinding2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton downButton;

  @NonNull
  public final FloatingActionButton frontButton;

  @NonNull
  public final SpinKitView progress2;

  /**
   * Typed LinearLayout; bind casts the view with this id to that class, and the name plays no part
   * in the check.
   */
  @NonNull
  public final LinearLayout relativeLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final MaterialProgressBar youtubePlayProgress;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private VideoPlayerBinding2(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton downButton, @NonNull FloatingActionButton frontButton,
      @NonNull SpinKitView progress2, @NonNull LinearLayout relativeLayout, @NonNull TextView title,
      @NonNull ViewPager2 viewPager, @NonNull MaterialProgressBar youtubePlayProgress,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.downButton = downButton;
    this.frontButton = frontButton;
    this.progress2 = progress2;
    this.relativeLayout = relativeLayout;
    this.title = title;
    this.viewPager = viewPager;
    this.youtubePlayProgress = youtubePlayProgress;
    this.youtubePlayerView = youtubePlayerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root rather than parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(2131558671, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding2 bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    // Each break skips the return and falls through to the error lines, with id still set to the
    // lookup that failed.
    missingId: {
      id = 2131362244;
      // The result is cast to FloatingActionButton on assignment, so a view of another class with
      // this id throws ClassCastException instead of breaking out.
      FloatingActionButton downButton = ViewBindings.findChildViewById(rootView, id);
      if (downButton == null) {
        break missingId;
      }

      id = 2131362245;
      FloatingActionButton frontButton = ViewBindings.findChildViewById(rootView, id);
      if (frontButton == null) {
        break missingId;
      }

      id = 2131362490;
      SpinKitView progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      id = 2131362501;
      LinearLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131362619;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362668;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131362716;
      MaterialProgressBar youtubePlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayProgress == null) {
        break missingId;
      }

      id = 2131363114;
      // Last lookup: the player view is checked only after every earlier child has been found, so
      // a tree missing both this view and an earlier one reports the earlier one.
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // All lookups have succeeded at this point; casting rootView to FrameLayout is the final
      // check and throws ClassCastException for a root of another class.
      return new VideoPlayerBinding2((FrameLayout) rootView, downButton, frontButton, progress2,
          relativeLayout, title, viewPager, youtubePlayProgress, youtubePlayerView);
    }
    // Converts the failing id to its "package:type/entry" name and throws NullPointerException
    // with it, so no partial binding escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
