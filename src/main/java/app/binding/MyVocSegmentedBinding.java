/*
 * Typed view references for the my_voc_segmented layout. inflate creates the layout unattached,
 * adds it to parent itself when attachToParent is true, and calls bind. bind finds the close
 * button, the list and the segmented group by ID in that order and fails at the first one missing.
 * The field names differ from the IDs: actionButton is conjugation_close_button, itemsRecycler is
 * conjugation_list and segmentedGroup is conjugation_segmented_group.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pelreria.R;
import com.pelreria.features.myvoc.SegmentedButtonGroupAvo;

/**
 * The conjugation sheet (features/conjugation/ConjugationDialog): a segmented switch of politeness
 * over the list of conjugations, and a close button.
 */
public final class MyVocSegmentedBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RecyclerView itemsRecycler;

  @NonNull
  public final SegmentedButtonGroupAvo segmentedGroup;

  private MyVocSegmentedBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull RecyclerView itemsRecycler, @NonNull SegmentedButtonGroupAvo segmentedGroup) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.itemsRecycler = itemsRecycler;
    this.segmentedGroup = segmentedGroup;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyVocSegmentedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_voc_segmented, parent, false);
    if (attachToParent) {
      // parent is marked nullable but is dereferenced here, so attachToParent set to true needs a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyVocSegmentedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before it searches, so a break leaves the failing ID in id for the
    // message below. For example, if the list is missing, the message names conjugation_list and
    // the segmented group is never searched.
    missingId: {
      id = R.id.conjugation_close_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.conjugation_list;
      RecyclerView itemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecycler == null) {
        break missingId;
      }

      id = R.id.conjugation_segmented_group;
      SegmentedButtonGroupAvo segmentedGroup = ViewBindings.findChildViewById(rootView, id);
      if (segmentedGroup == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found; any other root
      // type throws a ClassCastException here.
      return new MyVocSegmentedBinding((LinearLayout) rootView, actionButton, itemsRecycler,
          segmentedGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
