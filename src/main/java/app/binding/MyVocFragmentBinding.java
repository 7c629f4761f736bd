/*
 * Collects the views of one RelativeLayout-rooted screen into a single immutable object, so
 * callers use each widget through a typed field. inflate creates the layout view, optionally adds
 * it to a parent, and hands it to bind. bind looks up every required child by ID in ascending ID
 * order, with each lookup nested in the else branch of the one before, and throws a
 * NullPointerException naming the first ID it cannot find. The private constructor runs only when
 * every lookup succeeds, and the root is kept both privately and as headerLayout.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelreria.features.categories.CategoryView;
import com.pelreria.features.myvoc.LabelToggleAvo;
import com.pelreria.features.myvoc.SegmentedButtonAvo;
import com.pelreria.features.myvoc.SegmentedButtonGroupAvo;
import com.nex3z.togglebuttongroup.MultiSelectToggleGroup;

import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once in the constructor, so a binding describes the view tree as it
 * was at bind time. Views added or replaced later are not reflected, and a fresh bind is needed to
 * pick them up.
 */
public final class MyVocFragmentBinding {
   /**
    * Callers read the public fields directly rather than through getters. Each holds the view bind
    * found under its ID, and none can be null, because bind throws before construction when any
    * lookup returns null.
    */
   public final LinearLayout bottomRow;
   public final CardView cardView;
   public final CategoryView categoryView;
   public final RelativeLayout contentLayout;
   public final LabelToggleAvo eighthToggle;
   public final LabelToggleAvo eleventhToggle;
   public final LabelToggleAvo fifthToggle;
   public final FrameLayout frameLayout;
   public final LabelToggleAvo fourteenthToggle;
   public final LabelToggleAvo fourthToggle;
   public final LinearLayout footerRow;
   /**
    * groupOne, groupTwo and groupThree are all MultiSelectToggleGroup views; their names follow
    * the order of their IDs, which bind looks up back to back.
    */
   public final MultiSelectToggleGroup groupOne;
   public final MultiSelectToggleGroup groupThree;
   public final MultiSelectToggleGroup groupTwo;
   public final LinearLayout iconRow;
   public final ImageView imageView;
   public final LabelToggleAvo ninthToggle;
   public final LinearLayout optionsRow;
   public final RelativeLayout panelLayout;
   /**
    * Unlike every other field this one is typed as plain View, so it binds whatever view class the
    * layout puts under its ID.
    */
   public final View dividerView;
   /**
    * The fourteen LabelToggleAvo fields are named first through fourteenth in ascending order of
    * their resource IDs, which is also the order bind finds them; the ordinals carry no other
    * meaning in this class.
    */
   public final LabelToggleAvo firstToggle;
   /**
    * This is always the root view itself. bind passes rootLayout in this parameter position, so
    * headerLayout and rootLayout point to the same RelativeLayout object.
    */
   public final RelativeLayout headerLayout;
   public final LabelToggleAvo secondToggle;
   public final SegmentedButtonAvo secondSegmented;
   public final LinearLayout listRowOne;
   public final LinearLayout listRowTwo;
   public final SegmentedButtonAvo thirdSegmented;
   public final LabelToggleAvo thirdToggle;
   public final RelativeLayout sideLayout;
   /**
    * There is no accessor for this field in the class, so outside code reaches the root only
    * through headerLayout.
    */
   private final RelativeLayout rootLayout;
   /**
    * segmentedControl, secondSegmented and thirdSegmented share the SegmentedButtonAvo type and
    * are found in that order. segmentedGroup is a separate SegmentedButtonGroupAvo view with its
    * own ID.
    */
   public final SegmentedButtonAvo segmentedControl;
   public final SegmentedButtonGroupAvo segmentedGroup;
   public final TextView titleText;
   public final LabelToggleAvo tenthToggle;
   public final LabelToggleAvo thirteenthToggle;
   public final LabelToggleAvo twelfthToggle;
   public final TextView subtitleText;
   /**
    * actionButton and secondButton are both Button views. actionButton has the lower ID, so bind
    * checks it first, and a layout missing both reports actionButton.
    */
   public final Button actionButton;
   public final LinearLayout buttonRow;
   public final LabelToggleAvo seventhToggle;
   public final Button secondButton;
   public final LabelToggleAvo sixthToggle;
   public final TextView noteText;

   /**
    * The constructor is private, so bind is its only caller and decides every value. Parameters
    * follow bind's lookup order, not field declaration order. Several adjacent parameters share a
    * type, such as the runs of LabelToggleAvo and LinearLayout, so passing two of them in swapped
    * order still compiles and silently binds the wrong view to a field.
    */
   private MyVocFragmentBinding(final RelativeLayout rootLayout, final LabelToggleAvo firstToggle, final LabelToggleAvo secondToggle, final LinearLayout optionsRow, final LabelToggleAvo thirdToggle, final RelativeLayout headerLayout, final LabelToggleAvo fourthToggle, final SegmentedButtonAvo segmentedControl, final CardView cardView, final ImageView imageView, final LinearLayout iconRow, final TextView titleText, final CategoryView categoryView, final Button actionButton, final RelativeLayout panelLayout, final LinearLayout buttonRow, final RelativeLayout contentLayout, final FrameLayout frameLayout, final LinearLayout footerRow, final LabelToggleAvo fifthToggle, final MultiSelectToggleGroup groupOne, final MultiSelectToggleGroup groupTwo, final MultiSelectToggleGroup groupThree, final SegmentedButtonGroupAvo segmentedGroup, final LabelToggleAvo sixthToggle, final LinearLayout bottomRow, final TextView subtitleText, final View dividerView, final SegmentedButtonAvo secondSegmented, final LabelToggleAvo seventhToggle, final LabelToggleAvo eighthToggle, final SegmentedButtonAvo thirdSegmented, final RelativeLayout sideLayout, final LabelToggleAvo ninthToggle, final TextView noteText, final Button secondButton, final LabelToggleAvo tenthToggle, final LabelToggleAvo eleventhToggle, final LabelToggleAvo twelfthToggle, final LabelToggleAvo thirteenthToggle, final LinearLayout listRowOne, final LinearLayout listRowTwo, final LabelToggleAvo fourteenthToggle) {
      // These are plain assignments with no checks; the non-null guarantee comes entirely from
      // bind.
      this.rootLayout = rootLayout;
      this.firstToggle = firstToggle;
      this.secondToggle = secondToggle;
      this.optionsRow = optionsRow;
      this.thirdToggle = thirdToggle;
      // This receives the sixth argument, which bind fills with the root layout rather than a
      // looked-up child.
      this.headerLayout = headerLayout;
      this.fourthToggle = fourthToggle;
      this.segmentedControl = segmentedControl;
      this.cardView = cardView;
      this.imageView = imageView;
      this.iconRow = iconRow;
      this.titleText = titleText;
      this.categoryView = categoryView;
      this.actionButton = actionButton;
      this.panelLayout = panelLayout;
      this.buttonRow = buttonRow;
      this.contentLayout = contentLayout;
      this.frameLayout = frameLayout;
      this.footerRow = footerRow;
      this.fifthToggle = fifthToggle;
      this.groupOne = groupOne;
      this.groupTwo = groupTwo;
      this.groupThree = groupThree;
      this.segmentedGroup = segmentedGroup;
      this.sixthToggle = sixthToggle;
      this.bottomRow = bottomRow;
      this.subtitleText = subtitleText;
      this.dividerView = dividerView;
      this.secondSegmented = secondSegmented;
      this.seventhToggle = seventhToggle;
      this.eighthToggle = eighthToggle;
      this.thirdSegmented = thirdSegmented;
      this.sideLayout = sideLayout;
      this.ninthToggle = ninthToggle;
      this.noteText = noteText;
      this.secondButton = secondButton;
      this.tenthToggle = tenthToggle;
      this.eleventhToggle = eleventhToggle;
      this.twelfthToggle = twelfthToggle;
      this.thirteenthToggle = thirteenthToggle;
      this.listRowOne = listRowOne;
      this.listRowTwo = listRowTwo;
      // Every final field must be assigned exactly once here. Adding a field therefore means
      // adding a parameter and an assignment, or the class does not compile.
      this.fourteenthToggle = fourteenthToggle;
   }

   /**
    * Builds a binding from an already inflated view tree. rootView must be a RelativeLayout whose
    * descendants carry every ID below with a matching view class; otherwise bind throws and
    * returns nothing. For example, if every ID exists except the one for frameLayout, the lookups
    * from firstToggle through contentLayout succeed. The frameLayout lookup then returns null, and
    * the method throws with that resource name without ever looking up footerRow or any later
    * view.
    */
   public static MyVocFragmentBinding bind(final View rootView) {
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns the match under the earliest child if an ID repeats. Its generic return type
      // is inferred from this variable, so a view of the wrong class under this ID throws
      // ClassCastException at the assignment instead of the missing-view error.
      LabelToggleAvo firstToggle = ViewBindings.findChildViewById(rootView, 2131361915);
      if (firstToggle == null) {
         // getResourceName yields the package:type/entry form, so the message reads "Missing
         // required view with ID: " followed by that string rather than a bare number. For an ID
         // unknown to these resources it throws Resources.NotFoundException instead.
         String resourceName = rootView.getResources().getResourceName(2131361915);
         // Throwing drops every view found so far. bind caches nothing, so a retry after changing
         // the layout repeats all lookups from the first.
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // Each lookup sits in the else branch of the previous one, so it runs only when every
         // lower ID was found. Adding a view means adding one more nested level and a matching
         // constructor argument.
         LabelToggleAvo secondToggle = ViewBindings.findChildViewById(rootView, 2131361923);
         if (secondToggle == null) {
            String resourceName = rootView.getResources().getResourceName(2131361923);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         } else {
            // optionsRow accepts a LinearLayout or any subclass of it under this ID, because the
            // implicit cast checks only assignability.
            LinearLayout optionsRow = ViewBindings.findChildViewById(rootView, 2131361924);
            if (optionsRow == null) {
               String resourceName = rootView.getResources().getResourceName(2131361924);
               throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
               // thirdToggle ends the first block of four lookups. It uses the same message
               // format, so the exception text differs only in the resource name.
               LabelToggleAvo thirdToggle = ViewBindings.findChildViewById(rootView, 2131361926);
               if (thirdToggle == null) {
                  String resourceName = rootView.getResources().getResourceName(2131361926);
                  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
               } else {
                  // The root cast comes after the first four lookups, so a root that is not a
                  // RelativeLayout throws ClassCastException only once those four views have been
                  // found; if one is missing, the missing-view error is reported first. Moving the
                  // cast changes which error a mismatched layout produces, not whether bind fails.
                  RelativeLayout rootLayout = (RelativeLayout)rootView;
                  LabelToggleAvo fourthToggle = ViewBindings.findChildViewById(rootView, 2131361982);
                  if (fourthToggle == null) {
                     String resourceName = rootView.getResources().getResourceName(2131361982);
                     throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                  } else {
                     // This is the first of the three SegmentedButtonAvo lookups; the other two
                     // have much higher IDs and are checked far later.
                     SegmentedButtonAvo segmentedControl = ViewBindings.findChildViewById(rootView, 2131361987);
                     if (segmentedControl == null) {
                        String resourceName = rootView.getResources().getResourceName(2131361987);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                     } else {
                        // bind checks only that a view of the declared class exists under each ID.
                        // It reads no property such as visibility, text or checked state, so a
                        // hidden view still satisfies it.
                        CardView cardView = ViewBindings.findChildViewById(rootView, 2131362024);
                        if (cardView == null) {
                           String resourceName = rootView.getResources().getResourceName(2131362024);
                           throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        } else {
                           ImageView imageView = ViewBindings.findChildViewById(rootView, 2131362063);
                           if (imageView == null) {
                              String resourceName = rootView.getResources().getResourceName(2131362063);
                              throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                           } else {
                              // imageView, iconRow and titleText are checked back to back in that
                              // order, so when several of them are absent only the earliest of the
                              // three appears in the exception.
                              LinearLayout iconRow = ViewBindings.findChildViewById(rootView, 2131362064);
                              if (iconRow == null) {
                                 String resourceName = rootView.getResources().getResourceName(2131362064);
                                 throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                              } else {
                                 // titleText is typed TextView, so any TextView subclass under
                                 // this ID, a Button included, would also satisfy the cast.
                                 TextView titleText = ViewBindings.findChildViewById(rootView, 2131362065);
                                 if (titleText == null) {
                                    String resourceName = rootView.getResources().getResourceName(2131362065);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                 } else {
                                    // CategoryView is a custom view, yet bind treats it like any
                                    // other view: it is located and cast, never configured.
                                    CategoryView categoryView = ViewBindings.findChildViewById(rootView, 2131362069);
                                    if (categoryView == null) {
                                       String resourceName = rootView.getResources().getResourceName(2131362069);
                                       throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                    } else {
                                       // actionButton must be a Button or a subclass of it. A
                                       // plain TextView under this ID fails the cast even though
                                       // Button extends TextView.
                                       Button actionButton = ViewBindings.findChildViewById(rootView, 2131362094);
                                       if (actionButton == null) {
                                          String resourceName = rootView.getResources().getResourceName(2131362094);
                                          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                       } else {
                                          // Because only descendants are searched, panelLayout,
                                          // contentLayout and sideLayout are always views inside
                                          // the root, never the root itself, unlike headerLayout.
                                          RelativeLayout panelLayout = ViewBindings.findChildViewById(rootView, 2131362161);
                                          if (panelLayout == null) {
                                             String resourceName = rootView.getResources().getResourceName(2131362161);
                                             throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                          } else {
                                             LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, 2131362173);
                                             if (buttonRow == null) {
                                                String resourceName = rootView.getResources().getResourceName(2131362173);
                                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                             } else {
                                                // This contentLayout is a separate descendant found
                                                // by ID, unlike the field of the same name in
                                                // SectionsBinding, which is the root.
                                                RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131362241);
                                                if (contentLayout == null) {
                                                   String resourceName = rootView.getResources().getResourceName(2131362241);
                                                   throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                } else {
                                                   // frameLayout and footerRow are looked up one after
                                                   // the other. frameLayout is typed FrameLayout, so a
                                                   // LinearLayout placed under its ID fails the cast
                                                   // rather than the null check.
                                                   FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, 2131362280);
                                                   if (frameLayout == null) {
                                                      String resourceName = rootView.getResources().getResourceName(2131362280);
                                                      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                   } else {
                                                      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, 2131362281);
                                                      if (footerRow == null) {
                                                         String resourceName = rootView.getResources().getResourceName(2131362281);
                                                         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                      } else {
                                                         // fifthToggle comes far after fourthToggle in ID
                                                         // order, with many other views checked between them,
                                                         // so the ordinals do not imply the toggles sit
                                                         // together in the layout.
                                                         LabelToggleAvo fifthToggle = ViewBindings.findChildViewById(rootView, 2131362302);
                                                         if (fifthToggle == null) {
                                                            String resourceName = rootView.getResources().getResourceName(2131362302);
                                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                         } else {
                                                            // The three MultiSelectToggleGroup lookups run back
                                                            // to back; none of their selections is read or
                                                            // changed here.
                                                            MultiSelectToggleGroup groupOne = ViewBindings.findChildViewById(rootView, 2131362314);
                                                            if (groupOne == null) {
                                                               String resourceName = rootView.getResources().getResourceName(2131362314);
                                                               throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                            } else {
                                                               // groupTwo is looked up only if groupOne was found,
                                                               // so a layout lacking groupOne reports groupOne even
                                                               // when groupTwo is also absent.
                                                               MultiSelectToggleGroup groupTwo = ViewBindings.findChildViewById(rootView, 2131362317);
                                                               if (groupTwo == null) {
                                                                  String resourceName = rootView.getResources().getResourceName(2131362317);
                                                                  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                               } else {
                                                                  MultiSelectToggleGroup groupThree = ViewBindings.findChildViewById(rootView, 2131362319);
                                                                  if (groupThree == null) {
                                                                     String resourceName = rootView.getResources().getResourceName(2131362319);
                                                                     throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                  } else {
                                                                     // segmentedGroup is found between the third
                                                                     // MultiSelectToggleGroup and sixthToggle. bind does
                                                                     // not relate it to the SegmentedButtonAvo fields in
                                                                     // any way.
                                                                     SegmentedButtonGroupAvo segmentedGroup = ViewBindings.findChildViewById(rootView, 2131362320);
                                                                     if (segmentedGroup == null) {
                                                                        String resourceName = rootView.getResources().getResourceName(2131362320);
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                     } else {
                                                                        // sixthToggle follows segmentedGroup; as at every
                                                                        // step, a null here throws before bottomRow is
                                                                        // searched.
                                                                        LabelToggleAvo sixthToggle = ViewBindings.findChildViewById(rootView, 2131362356);
                                                                        if (sixthToggle == null) {
                                                                           String resourceName = rootView.getResources().getResourceName(2131362356);
                                                                           throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                        } else {
                                                                           // bottomRow and subtitleText come next in ascending
                                                                           // ID order. A failure here means every view from
                                                                           // firstToggle through sixthToggle was already found.
                                                                           LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, 2131362425);
                                                                           if (bottomRow == null) {
                                                                              String resourceName = rootView.getResources().getResourceName(2131362425);
                                                                              throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                           } else {
                                                                              TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131362426);
                                                                              if (subtitleText == null) {
                                                                                 String resourceName = rootView.getResources().getResourceName(2131362426);
                                                                                 throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                              } else {
                                                                                 // Assigning to View never fails a cast, so this
                                                                                 // lookup can fail only by returning null.
                                                                                 View dividerView = ViewBindings.findChildViewById(rootView, 2131362478);
                                                                                 if (dividerView == null) {
                                                                                    String resourceName = rootView.getResources().getResourceName(2131362478);
                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                 } else {
                                                                                    // Because of ID order, secondSegmented and
                                                                                    // thirdSegmented are checked in separate steps, with
                                                                                    // seventhToggle and eighthToggle between them.
                                                                                    SegmentedButtonAvo secondSegmented = ViewBindings.findChildViewById(rootView, 2131362615);
                                                                                    if (secondSegmented == null) {
                                                                                       String resourceName = rootView.getResources().getResourceName(2131362615);
                                                                                       throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                    } else {
                                                                                       LabelToggleAvo seventhToggle = ViewBindings.findChildViewById(rootView, 2131362627);
                                                                                       if (seventhToggle == null) {
                                                                                          String resourceName = rootView.getResources().getResourceName(2131362627);
                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                       } else {
                                                                                          LabelToggleAvo eighthToggle = ViewBindings.findChildViewById(rootView, 2131362719);
                                                                                          if (eighthToggle == null) {
                                                                                             String resourceName = rootView.getResources().getResourceName(2131362719);
                                                                                             throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                          } else {
                                                                                             SegmentedButtonAvo thirdSegmented = ViewBindings.findChildViewById(rootView, 2131362758);
                                                                                             if (thirdSegmented == null) {
                                                                                                String resourceName = rootView.getResources().getResourceName(2131362758);
                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                             } else {
                                                                                                // sideLayout is the third RelativeLayout found as a
                                                                                                // child, after panelLayout and contentLayout.
                                                                                                RelativeLayout sideLayout = ViewBindings.findChildViewById(rootView, 2131362773);
                                                                                                if (sideLayout == null) {
                                                                                                   String resourceName = rootView.getResources().getResourceName(2131362773);
                                                                                                   throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                                } else {
                                                                                                   // ninthToggle follows sideLayout; as with each
                                                                                                   // LabelToggleAvo lookup, a view of another class
                                                                                                   // under this ID throws ClassCastException.
                                                                                                   LabelToggleAvo ninthToggle = ViewBindings.findChildViewById(rootView, 2131362827);
                                                                                                   if (ninthToggle == null) {
                                                                                                      String resourceName = rootView.getResources().getResourceName(2131362827);
                                                                                                      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                                   } else {
                                                                                                      // noteText is the third TextView field, after
                                                                                                      // titleText and subtitleText, and is found before
                                                                                                      // secondButton.
                                                                                                      TextView noteText = ViewBindings.findChildViewById(rootView, 2131362844);
                                                                                                      if (noteText == null) {
                                                                                                         String resourceName = rootView.getResources().getResourceName(2131362844);
                                                                                                         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                                      } else {
                                                                                                         // secondButton is the second Button lookup and comes
                                                                                                         // between noteText and tenthToggle.
                                                                                                         Button secondButton = ViewBindings.findChildViewById(rootView, 2131362882);
                                                                                                         if (secondButton == null) {
                                                                                                            String resourceName = rootView.getResources().getResourceName(2131362882);
                                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                                         } else {
                                                                                                            // tenthToggle through thirteenthToggle are four
                                                                                                            // consecutive lookups of the same type. The two list
                                                                                                            // rows follow, and fourteenthToggle comes last.
                                                                                                            LabelToggleAvo tenthToggle = ViewBindings.findChildViewById(rootView, 2131362889);
                                                                                                            if (tenthToggle == null) {
                                                                                                               String resourceName = rootView.getResources().getResourceName(2131362889);
                                                                                                               throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                                            } else {
                                                                                                               LabelToggleAvo eleventhToggle = ViewBindings.findChildViewById(rootView, 2131362893);
                                                                                                               if (eleventhToggle == null) {
                                                                                                                  String resourceName = rootView.getResources().getResourceName(2131362893);
                                                                                                                  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                                               } else {
                                                                                                                  LabelToggleAvo twelfthToggle = ViewBindings.findChildViewById(rootView, 2131362897);
                                                                                                                  if (twelfthToggle == null) {
                                                                                                                     String resourceName = rootView.getResources().getResourceName(2131362897);
                                                                                                                     throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                                                  } else {
                                                                                                                     LabelToggleAvo thirteenthToggle = ViewBindings.findChildViewById(rootView, 2131362901);
                                                                                                                     if (thirteenthToggle == null) {
                                                                                                                        String resourceName = rootView.getResources().getResourceName(2131362901);
                                                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                                                     } else {
                                                                                                                        // listRowOne and listRowTwo are both LinearLayout
                                                                                                                        // and sit next to each other in the constructor, so
                                                                                                                        // only their argument order at the constructor call
                                                                                                                        // keeps them apart.
                                                                                                                        LinearLayout listRowOne = ViewBindings.findChildViewById(rootView, 2131362906);
                                                                                                                        if (listRowOne == null) {
                                                                                                                           String resourceName = rootView.getResources().getResourceName(2131362906);
                                                                                                                           throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                                                        } else {
                                                                                                                           // listRowTwo is the last LinearLayout lookup; only
                                                                                                                           // fourteenthToggle remains after it.
                                                                                                                           LinearLayout listRowTwo = ViewBindings.findChildViewById(rootView, 2131362908);
                                                                                                                           if (listRowTwo == null) {
                                                                                                                              String resourceName = rootView.getResources().getResourceName(2131362908);
                                                                                                                              throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                                                           } else {
                                                                                                                              // fourteenthToggle carries the highest ID and is the
                                                                                                                              // last lookup. Reaching its else branch means every
                                                                                                                              // required child exists with the right class.
                                                                                                                              LabelToggleAvo fourteenthToggle = ViewBindings.findChildViewById(rootView, 2131363053);
                                                                                                                              if (fourteenthToggle == null) {
                                                                                                                                 String resourceName = rootView.getResources().getResourceName(2131363053);
                                                                                                                                 throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                                                              } else {
                                                                                                                                 // Arguments follow the constructor's parameter
                                                                                                                                 // order. rootLayout appears twice, first as the root
                                                                                                                                 // and sixth as headerLayout, so both fields refer to
                                                                                                                                 // the same view.
                                                                                                                                 return new MyVocFragmentBinding(rootLayout, firstToggle, secondToggle, optionsRow, thirdToggle, rootLayout, fourthToggle, segmentedControl, cardView, imageView, iconRow, titleText, categoryView, actionButton, panelLayout, buttonRow, contentLayout, frameLayout, footerRow, fifthToggle, groupOne, groupTwo, groupThree, segmentedGroup, sixthToggle, bottomRow, subtitleText, dividerView, secondSegmented, seventhToggle, eighthToggle, thirdSegmented, sideLayout, ninthToggle, noteText, secondButton, tenthToggle, eleventhToggle, twelfthToggle, thirteenthToggle, listRowOne, listRowTwo, fourteenthToggle);
                                                                                                                              }
                                                                                                                           }
                                                                                                                        }
                                                                                                                     }
                                                                                                                  }
                                                                                                               }
                                                                                                            }
                                                                                                         }
                                                                                                      }
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Inflates this screen's layout resource and binds it. Unlike FrameBinding there is no overload
    * without a parent, so callers pass null and false when they want none. For example,
    * inflate(inflater, container, true) inflates with container's layout parameters, adds the view
    * to container and binds it, while inflate(inflater, null, false) returns a binding over a
    * detached root.
    */
   public static MyVocFragmentBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
      // attachToRoot is false even when attaching. A non-null parent still supplies layout
      // parameters for the new root, and because the view is not attached here, inflate returns
      // the inflated root rather than the parent.
      View view = inflater.inflate(2131558501, parent, false);
      // With attachToParent true the parent must be non-null, or addView throws a
      // NullPointerException.
      if (attachToParent) {
         parent.addView(view);
      }

      // bind runs after any addView, so if a required view is missing, the exception is thrown
      // while the inflated view stays in the parent.
      return bind(view);
   }
}
