/*
 * Binds an existing RelativeLayout root to six labels, four LinearLayout rows, three value texts
 * and four icons, all found by id below the root. bind is the only factory and takes a view the
 * caller has already inflated. It checks seventeen ids in field order and throws, naming the first
 * one that is absent. The root is then stored both as rootView and as contentLayout.
 */
package app.binding;

import com.pelreria.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class DetailInfoBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final TextView valueView1;

  @NonNull
  public final TextView valueView2;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final TextView valueView3;

  /**
   * Holds the same object as the private rootView, so it is the public route to the root view.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Private, so every instance is made by bind after all of its non-null checks pass.
   */
  private DetailInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4,
      @NonNull TextView label5, @NonNull TextView label6, @NonNull LinearLayout row1,
      @NonNull LinearLayout row2, @NonNull LinearLayout row3, @NonNull LinearLayout row4,
      @NonNull TextView valueView1, @NonNull TextView valueView2, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4,
      @NonNull TextView valueView3, @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.valueView1 = valueView1;
    this.valueView2 = valueView2;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.valueView3 = valueView3;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static DetailInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before every lookup. If label1 through label6 are all present but row1 is
      // absent, the block is left with id equal to R.id.row1 and the exception names row1.
      id = R.id.label1;
      // findChildViewById searches only below rootView, so a root whose own id is label1 would not
      // satisfy this lookup.
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label6;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.row4;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.valueView1;
      TextView valueView1 = ViewBindings.findChildViewById(rootView, id);
      if (valueView1 == null) {
        break missingId;
      }

      id = R.id.valueView2;
      TextView valueView2 = ViewBindings.findChildViewById(rootView, id);
      if (valueView2 == null) {
        break missingId;
      }

      // The four icons are checked after the first two value texts and before valueView3,
      // following field order; reordering these blocks changes which id is reported when several
      // are absent.
      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.valueView3;
      TextView valueView3 = ViewBindings.findChildViewById(rootView, id);
      if (valueView3 == null) {
        break missingId;
      }

      // The root is cast only after all seventeen lookups succeed, so a wrong root type surfaces
      // as ClassCastException only when every child exists.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // rootView and contentLayout receive the same object, so a change made through either field
      // is seen through the other.
      return new DetailInfoBinding((RelativeLayout) rootView, label1, label2, label3, label4,
          label5, label6, row1, row2, row3, row4, valueView1, valueView2, icon1, icon2, icon3, icon4,
          valueView3, contentLayout);
    }
    // Reached only through a break, and every break follows an assignment to id, so id here always
    // holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
