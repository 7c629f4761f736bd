/*
 * Wraps a layout with a RelativeLayout root that holds a BarChart from the MPAndroidChart library,
 * five LinearLayout panels and a summary TextView. inflate creates the view tree from one fixed
 * layout resource and delegates to bind. bind resolves every child and either returns the filled
 * holder or throws, naming the first absent id.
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

import com.github.mikephil.charting.charts.BarChart;

import androidx.viewbinding.ViewBindings;

public final class ChartBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final LinearLayout fifthPanel;

  @NonNull
  public final LinearLayout fourthPanel;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final LinearLayout thirdPanel;

  /**
   * Parameters come in panel order, first to fifth, while the fields are declared in a different
   * order. The assignments match by name, so reordering the field declarations alone changes
   * nothing.
   */
  private ChartBinding(@NonNull RelativeLayout rootView, @NonNull BarChart chart,
      @NonNull LinearLayout firstPanel, @NonNull LinearLayout secondPanel,
      @NonNull LinearLayout thirdPanel, @NonNull LinearLayout fourthPanel,
      @NonNull LinearLayout fifthPanel, @NonNull TextView summaryText) {
    this.rootView = rootView;
    this.chart = chart;
    this.firstPanel = firstPanel;
    this.fifthPanel = fifthPanel;
    this.fourthPanel = fourthPanel;
    this.secondPanel = secondPanel;
    this.summaryText = summaryText;
    this.thirdPanel = thirdPanel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching requires a non-null parent, since addView is called on it directly when
    // attachToParent is true.
    View root = inflater.inflate(2131558510, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartBinding bind(@NonNull View rootView) {
    // Resolves each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = 2131362080;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // The panels are looked up in this fixed order. When several panels are absent, this order,
      // not the field order, decides which one is reported.
      id = 2131362435;
      LinearLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = 2131362892;
      LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = 2131362896;
      LinearLayout thirdPanel = ViewBindings.findChildViewById(rootView, id);
      if (thirdPanel == null) {
        break missingId;
      }

      id = 2131362900;
      LinearLayout fourthPanel = ViewBindings.findChildViewById(rootView, id);
      if (fourthPanel == null) {
        break missingId;
      }

      id = 2131362904;
      LinearLayout fifthPanel = ViewBindings.findChildViewById(rootView, id);
      if (fifthPanel == null) {
        break missingId;
      }

      id = 2131362960;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeds. A root of another layout type
      // that has all the children therefore fails with ClassCastException instead of the
      // missing-view exception.
      return new ChartBinding((RelativeLayout) rootView, chart, firstPanel, secondPanel,
          thirdPanel, fourthPanel, fifthPanel, summaryText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
