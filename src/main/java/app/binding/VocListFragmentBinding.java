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

/**
 * Holds the views of the vocabulary list layout. Two of the fields are nested bindings for
 * included sub-layouts rather than plain views.
 */
public final class VocListFragmentBinding {
  private final FrameLayout rootView;

  public final TextView countText;

  public final ImageView closeImage;

  public final Button buttonClear;

  public final Button copywordLeft;

  /**
   * This is a nested binding, built from the included view by ButtonRowBinding.bind, rather than a
   * view.
   */
  public final ButtonRowBinding copywordActionbar;

  public final RapidFloatingActionButtonAvo fabAdd;

  public final FilterView filterView;

  public final RapidFloatingActionLayout fabLayout;

  public final Button copywordRight;

  public final View classDivider;

  /**
   * This is a nested binding built by SimpleRootBinding.bind. Its own required children are
   * checked there, not in this class.
   */
  public final SimpleRootBinding copywordPlaceholder;

  public final LinearLayout copywordQuestionOptionsLayout;

  public final RelativeLayout copywordQuizSearch;

  public final TextView footerText;

  public final ImageView logoImage;

  public final RecyclerView vocList;

  public final EditText searchEdit;

  public final Button next;

  public final TextView titleText;

  private VocListFragmentBinding(FrameLayout rootView, TextView countText,
      ImageView closeImage, Button buttonClear, Button copywordLeft,
      ButtonRowBinding copywordActionbar, RapidFloatingActionButtonAvo fabAdd,
      FilterView filterView, RapidFloatingActionLayout fabLayout, Button copywordRight,
      View classDivider, SimpleRootBinding copywordPlaceholder,
      LinearLayout copywordQuestionOptionsLayout, RelativeLayout copywordQuizSearch,
      TextView footerText, ImageView logoImage, RecyclerView vocList,
      EditText searchEdit, Button next, TextView titleText) {
    this.rootView = rootView;
    this.countText = countText;
    this.closeImage = closeImage;
    this.buttonClear = buttonClear;
    this.copywordLeft = copywordLeft;
    this.copywordActionbar = copywordActionbar;
    this.fabAdd = fabAdd;
    this.filterView = filterView;
    this.fabLayout = fabLayout;
    this.copywordRight = copywordRight;
    this.classDivider = classDivider;
    this.copywordPlaceholder = copywordPlaceholder;
    this.copywordQuestionOptionsLayout = copywordQuestionOptionsLayout;
    this.copywordQuizSearch = copywordQuizSearch;
    this.footerText = footerText;
    this.logoImage = logoImage;
    this.vocList = vocList;
    this.searchEdit = searchEdit;
    this.next = next;
    this.titleText = titleText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated unattached and then added manually, so the return value wraps the
   * inflated root. A null parent with attachToParent true fails at addView.
   */
  public static VocListFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558604, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing view stops binding and is the only one named in the error. Nested bindings
   * are created as soon as their include root is found.
   */
  public static VocListFragmentBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = 2131361932;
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
      Button buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = 2131362172;
      Button copywordLeft = ViewBindings.findChildViewById(rootView, id);
      if (copywordLeft == null) {
        break missingId;
      }

      // The include root is checked here first, and then the nested bind runs. Any exception from
      // the nested bind propagates straight out rather than through the missing-id path below.
      id = 2131362214;
      View copywordActionbar = ViewBindings.findChildViewById(rootView, id);
      if (copywordActionbar == null) {
        break missingId;
      }
      ButtonRowBinding binding_copywordActionbar = ButtonRowBinding.bind(copywordActionbar);

      id = 2131362247;
      RapidFloatingActionButtonAvo fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      // Unlike the other lookups, this one uses an R constant. The same id is also looked up by
      // the card stack binding.
      id = R.id.filterView;
      FilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = 2131362275;
      RapidFloatingActionLayout fabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fabLayout == null) {
        break missingId;
      }

      id = 2131362424;
      Button copywordRight = ViewBindings.findChildViewById(rootView, id);
      if (copywordRight == null) {
        break missingId;
      }

      id = 2131362479;
      View classDivider = ViewBindings.findChildViewById(rootView, id);
      if (classDivider == null) {
        break missingId;
      }

      id = 2131362620;
      View copywordPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (copywordPlaceholder == null) {
        break missingId;
      }
      // This runs before the lookups that follow it. A missing child inside the placeholder
      // therefore throws before any later view in this layout is checked.
      SimpleRootBinding binding_copywordPlaceholder = SimpleRootBinding.bind(copywordPlaceholder);

      id = 2131362621;
      LinearLayout copywordQuestionOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (copywordQuestionOptionsLayout == null) {
        break missingId;
      }

      id = 2131362687;
      RelativeLayout copywordQuizSearch = ViewBindings.findChildViewById(rootView, id);
      if (copywordQuizSearch == null) {
        break missingId;
      }

      id = 2131362732;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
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
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = 2131362905;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = 2131363093;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The argument order must match the constructor. The cast requires the layout's root to be a
      // FrameLayout.
      return new VocListFragmentBinding((FrameLayout) rootView, countText, closeImage, buttonClear,
          copywordLeft, binding_copywordActionbar, fabAdd, filterView, fabLayout, copywordRight,
          classDivider, binding_copywordPlaceholder, copywordQuestionOptionsLayout,
          copywordQuizSearch, footerText, logoImage, vocList, searchEdit, next, titleText);
    }
    // The message names the id that failed. getResourceName throws if that value is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
