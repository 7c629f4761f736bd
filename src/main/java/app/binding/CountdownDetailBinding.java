/*
 * Inflates the countdown detail layout and resolves its required child views into public final
 * fields, holding them together with the root FrameLayout. inflate builds the tree from a literal
 * layout id, optionally adds it to the parent, then defers to bind. bind looks up each child by a
 * literal view id in the order written and either returns the filled holder or throws a
 * NullPointerException naming the first id it could not find. Nothing changes after construction,
 * and every field refers into the tree returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.lid.lib.LabelImageView;

public final class CountdownDetailBinding {
  /**
   * bind casts whatever view it receives to FrameLayout, so a FrameLayout root is a precondition
   * of bind.
   */
  private final FrameLayout rootView;

  public final TextView categoryText;

  public final ScrollView wordDetailScroll;

  public final CountdownView countdownDdCountdown;

  public final CountdownView countdownDd2Countdown;

  public final LinearLayout countdownHeaderLayout;

  public final TextView captionText;

  public final ImageView closeImage;

  public final RelativeLayout firstLayout;

  public final RelativeLayout secondLayout;

  public final RelativeLayout thirdLayout;

  public final TextView countdownBtnText;

  public final TextView daysText;

  public final RelativeLayout originalPriceView;

  /**
   * This field is typed as LabelImageView, so the layout view under its id must be that class or a
   * subclass.
   */
  public final LabelImageView infoImage;

  public final TextView dayText;

  public final TextView descriptionText;

  public final TextView detailText;

  public final TextView footerText;

  public final TextView hintText;

  public final TextView iconText;

  public final TextView myTitle;

  public final Button actionButton;

  public final TextView myType;

  public final TextView nameText;

  public final TextView noteText;

  public final TextView originalPriceText;

  public final LinearLayout line1;

  public final LinearLayout line2;

  public final LinearLayout line3;

  public final LinearLayout line4;

  /**
   * This field is held as a plain View, so any view class under its id is accepted; the same goes
   * for lineView1 and lineView2.
   */
  public final View myToolbarViewLine;

  public final View lineView1;

  public final View lineView2;

  public final Button nextButton;

  public final TextView priceText;

  public final TextView ratingText;

  /**
   * This is the androidx appcompat Toolbar, not the platform android.widget.Toolbar. A platform
   * Toolbar under this id fails the cast in bind.
   */
  public final Toolbar toolbarView;

  public final TextView reviewText;

  public final TextView typeText;

  public final TextView subtitleText;

  public final TextView introText1;

  public final TextView introText2;

  public final TextView introText3;

  public final TextView introText4;

  public final TextView introText5;

  public final TextView introText6;

  /**
   * bind is the only caller. It passes the root plus each child in the same order as the fields
   * are declared, each one already checked for null.
   */
  private CountdownDetailBinding(FrameLayout rootView, TextView categoryText,
      ScrollView wordDetailScroll, CountdownView countdownDdCountdown,
      CountdownView countdownDd2Countdown, LinearLayout countdownHeaderLayout,
      TextView captionText, ImageView closeImage, RelativeLayout firstLayout,
      RelativeLayout secondLayout, RelativeLayout thirdLayout, TextView countdownBtnText,
      TextView daysText, RelativeLayout originalPriceView, LabelImageView infoImage,
      TextView dayText, TextView descriptionText, TextView detailText, TextView footerText,
      TextView hintText, TextView iconText, TextView myTitle, Button actionButton,
      TextView myType, TextView nameText, TextView noteText, TextView originalPriceText,
      LinearLayout line1, LinearLayout line2, LinearLayout line3, LinearLayout line4,
      View myToolbarViewLine, View lineView1, View lineView2, Button nextButton,
      TextView priceText, TextView ratingText, Toolbar toolbarView, TextView reviewText,
      TextView typeText, TextView subtitleText, TextView introText1, TextView introText2,
      TextView introText3, TextView introText4, TextView introText5, TextView introText6) {
    // Fields are assigned straight from the parameters with no checks, which is why the
    // constructor stays private behind bind.
    this.rootView = rootView;
    this.categoryText = categoryText;
    this.wordDetailScroll = wordDetailScroll;
    this.countdownDdCountdown = countdownDdCountdown;
    this.countdownDd2Countdown = countdownDd2Countdown;
    this.countdownHeaderLayout = countdownHeaderLayout;
    this.captionText = captionText;
    this.closeImage = closeImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.countdownBtnText = countdownBtnText;
    this.daysText = daysText;
    this.originalPriceView = originalPriceView;
    this.infoImage = infoImage;
    this.dayText = dayText;
    this.descriptionText = descriptionText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.hintText = hintText;
    this.iconText = iconText;
    this.myTitle = myTitle;
    this.actionButton = actionButton;
    this.myType = myType;
    this.nameText = nameText;
    this.noteText = noteText;
    this.originalPriceText = originalPriceText;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.myToolbarViewLine = myToolbarViewLine;
    this.lineView1 = lineView1;
    this.lineView2 = lineView2;
    this.nextButton = nextButton;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.toolbarView = toolbarView;
    this.reviewText = reviewText;
    this.typeText = typeText;
    this.subtitleText = subtitleText;
    this.introText1 = introText1;
    this.introText2 = introText2;
    this.introText3 = introText3;
    this.introText4 = introText4;
    this.introText5 = introText5;
    this.introText6 = introText6;
  }

  /**
   * Returns the exact view that was passed to bind, already cast, so every field points into this
   * tree.
   */
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CountdownDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is named by a literal resource int rather than an R field, so it does not follow
    // changes to R. parent is used for the root's layout params even though the inflater does not
    // attach the root.
    View root = inflater.inflate(2131558435, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflating, so a null parent with attachToParent true fails
      // here with NullPointerException.
      parent.addView(root);
    }
    // This returns whatever bind returns. A missing view therefore throws after the root may
    // already have been added to parent.
    return bind(root);
  }

  public static CountdownDetailBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks to just after this block, skipping the return. The first absent
    // view in the order below is the one reported, and later lookups never run.
    missingId: {
      id = 2131361918;
      // findChildViewById looks among the root's children and returns its result as the local's
      // type. A view of an unrelated class under this id throws ClassCastException instead of
      // being reported as missing.
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = 2131362123;
      ScrollView wordDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (wordDetailScroll == null) {
        break missingId;
      }

      id = 2131362133;
      // The two countdown fields come from the adjacent ids 2131362133 and 2131362134. Because
      // both are CountdownView, swapping these literals would swap the views the fields hold
      // without any error.
      CountdownView countdownDdCountdown = ViewBindings.findChildViewById(rootView, id);
      if (countdownDdCountdown == null) {
        break missingId;
      }

      id = 2131362134;
      CountdownView countdownDd2Countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdownDd2Countdown == null) {
        break missingId;
      }

      id = 2131362135;
      LinearLayout countdownHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownHeaderLayout == null) {
        break missingId;
      }

      id = 2131362185;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131362236;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131362437;
      // firstLayout, secondLayout and thirdLayout come from ids spaced three apart, and each is a
      // RelativeLayout. A wrong literal among them binds the wrong layout with no error.
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131362440;
      RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131362443;
      RelativeLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131362471;
      TextView countdownBtnText = ViewBindings.findChildViewById(rootView, id);
      if (countdownBtnText == null) {
        break missingId;
      }

      id = 2131362472;
      TextView daysText = ViewBindings.findChildViewById(rootView, id);
      if (daysText == null) {
        break missingId;
      }

      id = 2131362473;
      RelativeLayout originalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceView == null) {
        break missingId;
      }

      id = 2131362474;
      LabelImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      // dayText (2131362565) and daysText (2131362472) are separate fields from separate ids.
      // Their near-identical names make them easy to confuse when editing.
      id = 2131362565;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = 2131362566;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131362567;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131362568;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131362631;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131362704;
      TextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = 2131362705;
      TextView myTitle = ViewBindings.findChildViewById(rootView, id);
      if (myTitle == null) {
        break missingId;
      }

      id = 2131362718;
      // Button extends TextView, so a plain TextView under this id fails the cast, while a Button
      // where a TextView is expected would pass.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362721;
      TextView myType = ViewBindings.findChildViewById(rootView, id);
      if (myType == null) {
        break missingId;
      }

      id = 2131362722;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362723;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131362724;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = 2131362728;
      // line1 to line4 use consecutive ids and share the LinearLayout type, so a misplaced literal
      // among them binds the wrong layout silently.
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = 2131362729;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = 2131362730;
      LinearLayout line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = 2131362731;
      LinearLayout line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = 2131362828;
      // Because this lookup is typed View, it can only fail by absence, never by class.
      View myToolbarViewLine = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarViewLine == null) {
        break missingId;
      }

      id = 2131362832;
      View lineView1 = ViewBindings.findChildViewById(rootView, id);
      if (lineView1 == null) {
        break missingId;
      }

      id = 2131362833;
      View lineView2 = ViewBindings.findChildViewById(rootView, id);
      if (lineView2 == null) {
        break missingId;
      }

      id = 2131362916;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = 2131362917;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131362926;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = 2131363018;
      // Toolbar here resolves to androidx.appcompat.widget.Toolbar through the import.
      Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = 2131363046;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = 2131363047;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = 2131363076;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363105;
      // The six intro texts are looked up last, in the order written. If the view at 2131363105
      // exists but 2131363108 does not, the message names the latter's resource.
      TextView introText1 = ViewBindings.findChildViewById(rootView, id);
      if (introText1 == null) {
        break missingId;
      }

      id = 2131363106;
      TextView introText2 = ViewBindings.findChildViewById(rootView, id);
      if (introText2 == null) {
        break missingId;
      }

      id = 2131363107;
      TextView introText3 = ViewBindings.findChildViewById(rootView, id);
      if (introText3 == null) {
        break missingId;
      }

      id = 2131363108;
      TextView introText4 = ViewBindings.findChildViewById(rootView, id);
      if (introText4 == null) {
        break missingId;
      }

      id = 2131363109;
      TextView introText5 = ViewBindings.findChildViewById(rootView, id);
      if (introText5 == null) {
        break missingId;
      }

      id = 2131363110;
      TextView introText6 = ViewBindings.findChildViewById(rootView, id);
      if (introText6 == null) {
        break missingId;
      }

      // This line is reached only if no lookup broke out. The cast to FrameLayout is where a root
      // of another layout class would fail.
      return new CountdownDetailBinding((FrameLayout) rootView, categoryText, wordDetailScroll,
          countdownDdCountdown, countdownDd2Countdown, countdownHeaderLayout, captionText,
          closeImage, firstLayout, secondLayout, thirdLayout, countdownBtnText, daysText,
          originalPriceView, infoImage, dayText, descriptionText, detailText, footerText,
          hintText, iconText, myTitle, actionButton, myType, nameText, noteText,
          originalPriceText, line1, line2, line3, line4, myToolbarViewLine, lineView1,
          lineView2, nextButton, priceText, ratingText, toolbarView, reviewText, typeText,
          subtitleText, introText1, introText2, introText3, introText4, introText5, introText6);
    }
    // For example, if everything through closeImage is found but 2131362437 is absent, id holds
    // 2131362437 and the message ends with that id's full resource name. An id absent from the
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
