/*
 * Binds a piechart_view layout rooted in a LinearLayout: a chart view, a nested binding over the
 * legend layout, a list, loading and empty views, a title, four row and value pairs, and a note
 * text. inflate creates the tree and passes its root to bind. bind resolves sixteen IDs in a fixed
 * order and either returns a binding with every reference set or throws, naming the first ID it
 * could not find. No view is read or written here; callers fill the chart, list and texts through
 * the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pelreria.R;
import com.github.mikephil.charting.charts.PieChart;

public final class PieChartBinding {
  private final LinearLayout rootView;

  public final PieChart chart;

  /**
   * Built from the view with ID legend_layout through ButtonRowBinding.bind, so the views inside
   * that row are reached through this object.
   */
  public final ButtonRowBinding legendBinding;

  public final TextView totalText;

  public final View emptyView;

  public final RecyclerView recyclerView;

  public final View loadingView;

  public final TextView titleText;

  /**
   * The four row layouts and four value texts are separate lookups, paired only by the number in
   * their IDs (row1_layout with value1_text, and so on).
   */
  public final LinearLayout rowOne;

  public final TextView valueOne;

  public final LinearLayout rowTwo;

  public final TextView valueTwo;

  public final LinearLayout rowThree;

  public final TextView valueThree;

  public final LinearLayout rowFour;

  public final TextView valueFour;

  public final TextView noteText;

  /**
   * Called only by bind, after all sixteen lookups have returned views.
   */
  private PieChartBinding(LinearLayout rootView, PieChart chart,
      ButtonRowBinding legendBinding, TextView totalText,
      View emptyView, RecyclerView recyclerView, View loadingView,
      TextView titleText, LinearLayout rowOne, TextView valueOne,
      LinearLayout rowTwo, TextView valueTwo, LinearLayout rowThree,
      TextView valueThree, LinearLayout rowFour, TextView valueFour,
      TextView noteText) {
    this.rootView = rootView;
    this.chart = chart;
    this.legendBinding = legendBinding;
    this.totalText = totalText;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.titleText = titleText;
    this.rowOne = rowOne;
    this.valueOne = valueOne;
    this.rowTwo = rowTwo;
    this.valueTwo = valueTwo;
    this.rowThree = rowThree;
    this.valueThree = valueThree;
    this.rowFour = rowFour;
    this.valueFour = valueFour;
    this.noteText = noteText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PieChartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than the parent,
    // which is what bind needs; attaching is done by addView below.
    View root = inflater.inflate(R.layout.piechart_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Some IDs differ from their field names: loadingView is loading_overlay, titleText is
   * chart_title_text and legendBinding is legend_layout.
   */
  public static PieChartBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.chart;
      PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.legend_layout;
      View legendView = ViewBindings.findChildViewById(rootView, id);
      if (legendView == null) {
        break missingId;
      }
      // This method catches nothing, so an exception from ButtonRowBinding.bind passes straight
      // out to the caller.
      ButtonRowBinding legendBinding = ButtonRowBinding.bind(legendView);

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.chart_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.row1_layout;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.value1_text;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.row2_layout;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.value2_text;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = R.id.row3_layout;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.value3_text;
      TextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = R.id.row4_layout;
      LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.value4_text;
      TextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check; a root of a different type throws
      // ClassCastException here.
      return new PieChartBinding((LinearLayout) rootView, chart, legendBinding, totalText,
          emptyView, recyclerView, loadingView, titleText, rowOne, valueOne, rowTwo, valueTwo,
          rowThree, valueThree, rowFour, valueFour, noteText);
    }
    // Example: if only row3_layout is missing, every lookup up to value2_text succeeds, id is
    // R.id.row3_layout, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
