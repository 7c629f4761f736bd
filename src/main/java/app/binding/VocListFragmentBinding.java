/*
 * Inflates a FrameLayout-rooted layout and resolves its required child views into public final
 * fields, including two nested holders built from included sub-layouts. inflate builds the tree
 * from a literal layout id, optionally attaches it, and defers to bind. bind looks up each child
 * in the order written and passes the two include roots to ButtonRowBinding.bind and
 * SimpleRootBinding.bind, storing what they return. It then either builds the holder or throws,
 * naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pelreria.R;
import com.pelreria.features.myvoc.FilterView;
import com.pelreria.util.RapidFloatingActionButtonAvo;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;

public final class VocListFragmentBinding {
  private final FrameLayout rootView;

  public final TextView countText;

  public final ImageView closeImage;

  public final Button clearButton;

  public final Button firstButton;

  /**
   * This field is not a view but a nested holder, produced by passing the included view to
   * ButtonRowBinding.bind. emptyState is built the same way through SimpleRootBinding.bind.
   */
  public final ButtonRowBinding includedActionBar;

  /**
   * This field is declared as RapidFloatingActionButtonAvo, so the view under its id must be that
   * class or a subclass.
   */
  public final RapidFloatingActionButtonAvo floatingButton;

  public final FilterView filterView;

  public final RapidFloatingActionLayout floatingLayout;

  public final Button secondButton;

  public final View dividerView;

  public final SimpleRootBinding emptyState;

  public final LinearLayout bottomBar;

  public final RelativeLayout searchContainer;

  public final TextView wordsCountText;

  public final ImageView logoImage;

  public final RecyclerView vocList;

  public final EditText searchInput;

  public final Button sortButton;

  public final TextView titleText;

  private VocListFragmentBinding(FrameLayout rootView, TextView countText,
      ImageView closeImage, Button clearButton, Button firstButton,
      ButtonRowBinding includedActionBar, RapidFloatingActionButtonAvo floatingButton,
      FilterView filterView, RapidFloatingActionLayout floatingLayout, Button secondButton,
      View dividerView, SimpleRootBinding emptyState,
      LinearLayout bottomBar, RelativeLayout searchContainer,
      TextView wordsCountText, ImageView logoImage, RecyclerView vocList,
      EditText searchInput, Button sortButton, TextView titleText) {
    this.rootView = rootView;
    this.countText = countText;
    this.closeImage = closeImage;
    this.clearButton = clearButton;
    this.firstButton = firstButton;
    this.includedActionBar = includedActionBar;
    this.floatingButton = floatingButton;
    this.filterView = filterView;
    this.floatingLayout = floatingLayout;
    this.secondButton = secondButton;
    this.dividerView = dividerView;
    this.emptyState = emptyState;
    this.bottomBar = bottomBar;
    this.searchContainer = searchContainer;
    this.wordsCountText = wordsCountText;
    this.logoImage = logoImage;
    this.vocList = vocList;
    this.searchInput = searchInput;
    this.sortButton = sortButton;
    this.titleText = titleText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static VocListFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout id is a literal, unlike R.id.filterView in bind, so it does not follow changes to
    // R. Attaching happens by hand after inflating, and a failure inside bind leaves the root
    // already added to parent.
    View root = inflater.inflate(2131558604, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VocListFragmentBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Any null lookup breaks to the throw below with id left at the failed id. Lookups run top to
    // bottom, so only the first absent view is reported.
    missingId: {
      id = 2131361932;
      // findChildViewById's result is cast to each local's type, so a view of an unrelated class
      // under any of these ids throws ClassCastException instead of reaching the missing-id
      // message.
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131361969;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131362066;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = 2131362172;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362214;
      // This view is fetched as a plain View because it is handed on whole to another binding
      // rather than stored.
      View includedActionBar = ViewBindings.findChildViewById(rootView, id);
      if (includedActionBar == null) {
        break missingId;
      }
      // This call runs before the remaining lookups, so anything ButtonRowBinding.bind throws
      // escapes this method directly and is not turned into this method's missing-id message.
      ButtonRowBinding binding_includedActionBar = ButtonRowBinding.bind(includedActionBar);

      id = 2131362247;
      RapidFloatingActionButtonAvo floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      // This is the only id here taken from R rather than a literal, matching the FilterView
      // lookup in the card stack binding.
      id = R.id.filterView;
      FilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = 2131362275;
      RapidFloatingActionLayout floatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatingLayout == null) {
        break missingId;
      }

      id = 2131362424;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131362479;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131362620;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // This follows the same pattern as the included action bar: the stored field is the nested
      // holder, not the view found under 2131362620.
      SimpleRootBinding binding_emptyState = SimpleRootBinding.bind(emptyState);

      id = 2131362621;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = 2131362687;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = 2131362732;
      TextView wordsCountText = ViewBindings.findChildViewById(rootView, id);
      if (wordsCountText == null) {
        break missingId;
      }

      id = 2131362733;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131362738;
      RecyclerView vocList = ViewBindings.findChildViewById(rootView, id);
      if (vocList == null) {
        break missingId;
      }

      id = 2131362802;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131362905;
      Button sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = 2131363093;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The nested-holder fields receive binding_includedActionBar and binding_emptyState, not the
      // raw views. The FrameLayout cast is where a root of another class would fail.
      return new VocListFragmentBinding((FrameLayout) rootView, countText, closeImage, clearButton,
          firstButton, binding_includedActionBar, floatingButton, filterView, floatingLayout, secondButton,
          dividerView, binding_emptyState, bottomBar,
          searchContainer, wordsCountText, logoImage, vocList, searchInput, sortButton, titleText);
    }
    // For example, if countText and closeImage are found but 2131362066 is absent, id is
    // 2131362066 and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
