/*
 * Inflates the card stack layout and resolves its required child views into public final fields,
 * so callers reach each view through a field instead of repeated id lookups. inflate builds the
 * view tree, optionally adds it to the parent, and hands the root to bind. bind looks up every
 * child by id and either builds the holder or throws, naming the first id it could not find. An
 * instance holds only view references, each set once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelreria.R;
import com.pelreria.features.myvoc.FilterView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.yuyakaido.android.cardstackview.CardStackView;

public final class CardStackFragmentBinding {
  /**
   * This is the inflated layout itself, kept private and exposed only through getRoot. bind casts
   * it to RelativeLayout, so a root of another class fails there with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final ImageButton cardStackLeftButton;

  public final ImageButton cardStackRightButton;

  public final CardStackView cardStackView;

  public final LinearLayout cardStackViewHeader;

  public final ImageView cardStackViewImgProgress;

  public final FilterView filterView;

  public final LinearLayout footer;

  public final SpinKitView itemListspinKit;

  public final ProgressBar pbCardtool;

  public final LottieAnimationView progress;

  public final TextView progressText1;

  public final TextView progressText2;

  /**
   * The constructor is private so that instances come only from bind, which passes only views it
   * has already checked for null.
   */
  private CardStackFragmentBinding(RelativeLayout rootView,
      ImageButton cardStackLeftButton, ImageButton cardStackRightButton,
      CardStackView cardStackView, LinearLayout cardStackViewHeader,
      ImageView cardStackViewImgProgress, FilterView filterView,
      LinearLayout footer, SpinKitView itemListspinKit,
      ProgressBar pbCardtool, LottieAnimationView progress,
      TextView progressText1, TextView progressText2) {
    this.rootView = rootView;
    this.cardStackLeftButton = cardStackLeftButton;
    this.cardStackRightButton = cardStackRightButton;
    this.cardStackView = cardStackView;
    this.cardStackViewHeader = cardStackViewHeader;
    this.cardStackViewImgProgress = cardStackViewImgProgress;
    this.filterView = filterView;
    this.footer = footer;
    this.itemListspinKit = itemListspinKit;
    this.pbCardtool = pbCardtool;
    this.progress = progress;
    this.progressText1 = progressText1;
    this.progressText2 = progressText2;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CardStackFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent to build the root's layout params, and
    // the explicit addView below does the attaching. A null parent with attachToParent true throws
    // NullPointerException there, and a failure in bind then throws after the root has already
    // been added.
    View root = inflater.inflate(R.layout.card_stack_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardStackFragmentBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // This is a labeled block: every failed lookup breaks out past the return to the throw below,
    // with id still holding the id that failed.
    missingId: {
      id = R.id.cardStack_left_button;
      // findChildViewById searches the root's child views, and its generic result is cast to the
      // local's type. A view of another class under this id throws ClassCastException instead of
      // breaking out.
      ImageButton cardStackLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (cardStackLeftButton == null) {
        break missingId;
      }

      id = R.id.cardStack_right_button;
      ImageButton cardStackRightButton = ViewBindings.findChildViewById(rootView, id);
      if (cardStackRightButton == null) {
        break missingId;
      }

      id = R.id.card_stack_view;
      CardStackView cardStackView = ViewBindings.findChildViewById(rootView, id);
      if (cardStackView == null) {
        break missingId;
      }

      id = R.id.card_stack_view_header;
      LinearLayout cardStackViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardStackViewHeader == null) {
        break missingId;
      }

      id = R.id.card_stack_view_imgProgress;
      ImageView cardStackViewImgProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardStackViewImgProgress == null) {
        break missingId;
      }

      id = R.id.filterView;
      FilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.item_listspinKit;
      SpinKitView itemListspinKit = ViewBindings.findChildViewById(rootView, id);
      if (itemListspinKit == null) {
        break missingId;
      }

      id = R.id.pb_cardtool;
      ProgressBar pbCardtool = ViewBindings.findChildViewById(rootView, id);
      if (pbCardtool == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_text1;
      TextView progressText1 = ViewBindings.findChildViewById(rootView, id);
      if (progressText1 == null) {
        break missingId;
      }

      id = R.id.progress_text2;
      TextView progressText2 = ViewBindings.findChildViewById(rootView, id);
      if (progressText2 == null) {
        break missingId;
      }

      // This line is reached only when no lookup broke out, so every argument here is non-null.
      return new CardStackFragmentBinding((RelativeLayout) rootView, cardStackLeftButton,
          cardStackRightButton, cardStackView, cardStackViewHeader, cardStackViewImgProgress,
          filterView, footer, itemListspinKit, pbCardtool, progress, progressText1, progressText2);
    }
    // For example, if both buttons are found but card_stack_view is not, id is
    // R.id.card_stack_view here and the message ends with that resource's full name.
    // getResourceName throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
