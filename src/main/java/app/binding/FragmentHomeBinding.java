package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.pelreria.R;
import com.pelreria.features.home.CarouselView;

/**
 * Typed references to the views of R.layout.fragment_home, looked up once in bind. Every field is
 * required. If any id is absent from the inflated tree, bind creates no instance and throws
 * instead.
 */
public final class FragmentHomeBinding {
    /**
     * The layout's root view. It is private and exposed only through getRoot, so it is the one
     * view here without a public field.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button startButton;

    @NonNull
    public final CardView firstCard;

    @NonNull
    public final CardView secondCard;

    @NonNull
    public final CardView thirdCard;

    @NonNull
    public final CardView fourthCard;

    @NonNull
    public final CardView fifthCard;

    @NonNull
    public final CardView sixthCard;

    @NonNull
    public final CardView seventhCard;

    @NonNull
    public final CardView eighthCard;

    @NonNull
    public final CardView ninthCard;

    @NonNull
    public final CarouselView carouselOne;

    @NonNull
    public final CarouselView carouselTwo;

    @NonNull
    public final CarouselView carouselThree;

    @NonNull
    public final CarouselView carouselFour;

    @NonNull
    public final CarouselView carouselFive;

    @NonNull
    public final CarouselView carouselSix;

    @NonNull
    public final CarouselView carouselSeven;

    @NonNull
    public final CarouselView carouselEight;

    @NonNull
    public final CarouselView carouselNine;

    @NonNull
    public final CarouselView carouselTen;

    @NonNull
    public final CarouselView carouselEleven;

    @NonNull
    public final CarouselView carouselTwelve;

    @NonNull
    public final CarouselView carouselThirteen;

    /**
     * Bound from R.id.contentLayout, not from an id named after this field. Renaming that id in
     * the layout breaks the lookup in bind, not this field.
     */
    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final RelativeLayout bodyLayout;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final LinearLayout sectionLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final LinearLayout summaryLayout;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final TextView fourthLabel;

    @NonNull
    public final ImageView fifthIcon;

    @NonNull
    public final ProgressBar firstProgress;

    @NonNull
    public final TextView progressLabel;

    @NonNull
    public final ProgressBar secondProgress;

    @NonNull
    public final ImageView sixthIcon;

    @NonNull
    public final TextView sixthLabel;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final ImageView listIcon;

    @NonNull
    public final TextView listLabel;

    @NonNull
    public final TextView listSubtitle;

    @NonNull
    public final TextView listCaption;

    @NonNull
    public final ImageView seventhIcon;

    @NonNull
    public final TextView seventhLabel;

    @NonNull
    public final TextView eighthLabel;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView bottomLabel;

    @NonNull
    public final TextView bottomSubtitle;

    @NonNull
    public final ImageView eighthIcon;

    @NonNull
    public final TextView ninthLabel;

    private FragmentHomeBinding(@NonNull RelativeLayout rootView,
            @NonNull Button startButton,
            @NonNull CardView firstCard,
            @NonNull CardView secondCard,
            @NonNull CardView thirdCard,
            @NonNull CardView fourthCard,
            @NonNull CardView fifthCard,
            @NonNull CardView sixthCard,
            @NonNull CardView seventhCard,
            @NonNull CardView eighthCard,
            @NonNull CardView ninthCard,
            @NonNull CarouselView carouselOne,
            @NonNull CarouselView carouselTwo,
            @NonNull CarouselView carouselThree,
            @NonNull CarouselView carouselFour,
            @NonNull CarouselView carouselFive,
            @NonNull CarouselView carouselSix,
            @NonNull CarouselView carouselSeven,
            @NonNull CarouselView carouselEight,
            @NonNull CarouselView carouselNine,
            @NonNull CarouselView carouselTen,
            @NonNull CarouselView carouselEleven,
            @NonNull CarouselView carouselTwelve,
            @NonNull CarouselView carouselThirteen,
            @NonNull RelativeLayout headerLayout,
            @NonNull RelativeLayout bodyLayout,
            @NonNull RelativeLayout footerLayout,
            @NonNull LinearLayout sectionLayout,
            @NonNull TextView titleText,
            @NonNull LinearLayout detailLayout,
            @NonNull LinearLayout summaryLayout,
            @NonNull LinearLayout actionLayout,
            @NonNull ImageView firstIcon,
            @NonNull TextView firstLabel,
            @NonNull ImageView secondIcon,
            @NonNull TextView secondLabel,
            @NonNull ImageView thirdIcon,
            @NonNull TextView thirdLabel,
            @NonNull ImageView fourthIcon,
            @NonNull TextView fourthLabel,
            @NonNull ImageView fifthIcon,
            @NonNull ProgressBar firstProgress,
            @NonNull TextView progressLabel,
            @NonNull ProgressBar secondProgress,
            @NonNull ImageView sixthIcon,
            @NonNull TextView sixthLabel,
            @NonNull NestedScrollView scrollView,
            @NonNull RelativeLayout searchLayout,
            @NonNull EditText searchInput,
            @NonNull LinearLayout listLayout,
            @NonNull ImageView listIcon,
            @NonNull TextView listLabel,
            @NonNull TextView listSubtitle,
            @NonNull TextView listCaption,
            @NonNull ImageView seventhIcon,
            @NonNull TextView seventhLabel,
            @NonNull TextView eighthLabel,
            @NonNull LinearLayout bottomLayout,
            @NonNull TextView bottomLabel,
            @NonNull TextView bottomSubtitle,
            @NonNull ImageView eighthIcon,
            @NonNull TextView ninthLabel) {
        this.rootView = rootView;
        this.startButton = startButton;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.fifthCard = fifthCard;
        this.sixthCard = sixthCard;
        this.seventhCard = seventhCard;
        this.eighthCard = eighthCard;
        this.ninthCard = ninthCard;
        this.carouselOne = carouselOne;
        this.carouselTwo = carouselTwo;
        this.carouselThree = carouselThree;
        this.carouselFour = carouselFour;
        this.carouselFive = carouselFive;
        this.carouselSix = carouselSix;
        this.carouselSeven = carouselSeven;
        this.carouselEight = carouselEight;
        this.carouselNine = carouselNine;
        this.carouselTen = carouselTen;
        this.carouselEleven = carouselEleven;
        this.carouselTwelve = carouselTwelve;
        this.carouselThirteen = carouselThirteen;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.sectionLayout = sectionLayout;
        this.titleText = titleText;
        this.detailLayout = detailLayout;
        this.summaryLayout = summaryLayout;
        this.actionLayout = actionLayout;
        this.firstIcon = firstIcon;
        this.firstLabel = firstLabel;
        this.secondIcon = secondIcon;
        this.secondLabel = secondLabel;
        this.thirdIcon = thirdIcon;
        this.thirdLabel = thirdLabel;
        this.fourthIcon = fourthIcon;
        this.fourthLabel = fourthLabel;
        this.fifthIcon = fifthIcon;
        this.firstProgress = firstProgress;
        this.progressLabel = progressLabel;
        this.secondProgress = secondProgress;
        this.sixthIcon = sixthIcon;
        this.sixthLabel = sixthLabel;
        this.scrollView = scrollView;
        this.searchLayout = searchLayout;
        this.searchInput = searchInput;
        this.listLayout = listLayout;
        this.listIcon = listIcon;
        this.listLabel = listLabel;
        this.listSubtitle = listSubtitle;
        this.listCaption = listCaption;
        this.seventhIcon = seventhIcon;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.bottomLayout = bottomLayout;
        this.bottomLabel = bottomLabel;
        this.bottomSubtitle = bottomSubtitle;
        this.eighthIcon = eighthIcon;
        this.ninthLabel = ninthLabel;
    }

    /**
     * Returns the view passed to bind, typed as RelativeLayout. When the binding comes from
     * inflate, this is the inflated layout root, never the parent.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.fragment_home and binds it. parent may be null only when attachToParent is
     * false. With a null parent and attachToParent true, parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated with attachToRoot false, because LayoutInflater.inflate returns the
        // parent instead of the new view when it attaches, and bind needs the layout's own root.
        // Passing parent still lets the inflater build layout params for the root.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // Attaching happens only after inflation, so the binding wraps the same root whichever way
        // this flag is set.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required view is missing, bind throws after the root may already have been added to
        // parent.
        return bind(root);
    }

    /**
     * Binds an already-inflated fragment_home tree. rootView must be a RelativeLayout containing
     * every id below. Lookups run in the order written, and only the first missing id is reported,
     * even when later ones are missing too.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Breaking out of missingId reports the id of the first view that was not found.
        int id;
        // id lives outside the block so the throw after it can still read it. Each step sets id
        // just before its lookup, so after a break it names the view that failed.
        missingId: {
            id = R.id.startButton;
            Button startButton = ViewBindings.findChildViewById(rootView, id);
            if (startButton == null) {
                break missingId;
            }

            id = R.id.firstCard;
            CardView firstCard = ViewBindings.findChildViewById(rootView, id);
            if (firstCard == null) {
                break missingId;
            }

            id = R.id.secondCard;
            CardView secondCard = ViewBindings.findChildViewById(rootView, id);
            if (secondCard == null) {
                break missingId;
            }

            id = R.id.thirdCard;
            CardView thirdCard = ViewBindings.findChildViewById(rootView, id);
            if (thirdCard == null) {
                break missingId;
            }

            id = R.id.fourthCard;
            CardView fourthCard = ViewBindings.findChildViewById(rootView, id);
            if (fourthCard == null) {
                break missingId;
            }

            id = R.id.fifthCard;
            CardView fifthCard = ViewBindings.findChildViewById(rootView, id);
            if (fifthCard == null) {
                break missingId;
            }

            id = R.id.sixthCard;
            CardView sixthCard = ViewBindings.findChildViewById(rootView, id);
            if (sixthCard == null) {
                break missingId;
            }

            id = R.id.seventhCard;
            CardView seventhCard = ViewBindings.findChildViewById(rootView, id);
            if (seventhCard == null) {
                break missingId;
            }

            id = R.id.eighthCard;
            CardView eighthCard = ViewBindings.findChildViewById(rootView, id);
            if (eighthCard == null) {
                break missingId;
            }

            id = R.id.ninthCard;
            CardView ninthCard = ViewBindings.findChildViewById(rootView, id);
            if (ninthCard == null) {
                break missingId;
            }

            id = R.id.carouselOne;
            CarouselView carouselOne = ViewBindings.findChildViewById(rootView, id);
            if (carouselOne == null) {
                break missingId;
            }

            id = R.id.carouselTwo;
            CarouselView carouselTwo = ViewBindings.findChildViewById(rootView, id);
            if (carouselTwo == null) {
                break missingId;
            }

            id = R.id.carouselThree;
            CarouselView carouselThree = ViewBindings.findChildViewById(rootView, id);
            if (carouselThree == null) {
                break missingId;
            }

            id = R.id.carouselFour;
            CarouselView carouselFour = ViewBindings.findChildViewById(rootView, id);
            if (carouselFour == null) {
                break missingId;
            }

            id = R.id.carouselFive;
            CarouselView carouselFive = ViewBindings.findChildViewById(rootView, id);
            if (carouselFive == null) {
                break missingId;
            }

            id = R.id.carouselSix;
            CarouselView carouselSix = ViewBindings.findChildViewById(rootView, id);
            if (carouselSix == null) {
                break missingId;
            }

            id = R.id.carouselSeven;
            CarouselView carouselSeven = ViewBindings.findChildViewById(rootView, id);
            if (carouselSeven == null) {
                break missingId;
            }

            id = R.id.carouselEight;
            CarouselView carouselEight = ViewBindings.findChildViewById(rootView, id);
            if (carouselEight == null) {
                break missingId;
            }

            id = R.id.carouselNine;
            CarouselView carouselNine = ViewBindings.findChildViewById(rootView, id);
            if (carouselNine == null) {
                break missingId;
            }

            id = R.id.carouselTen;
            CarouselView carouselTen = ViewBindings.findChildViewById(rootView, id);
            if (carouselTen == null) {
                break missingId;
            }

            id = R.id.carouselEleven;
            CarouselView carouselEleven = ViewBindings.findChildViewById(rootView, id);
            if (carouselEleven == null) {
                break missingId;
            }

            id = R.id.carouselTwelve;
            CarouselView carouselTwelve = ViewBindings.findChildViewById(rootView, id);
            if (carouselTwelve == null) {
                break missingId;
            }

            id = R.id.carouselThirteen;
            CarouselView carouselThirteen = ViewBindings.findChildViewById(rootView, id);
            if (carouselThirteen == null) {
                break missingId;
            }

            // Looked up by R.id.contentLayout and stored as headerLayout. A layout without
            // contentLayout fails here and reports contentLayout, not headerLayout, as the missing
            // id.
            id = R.id.contentLayout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.bodyLayout;
            RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.sectionLayout;
            LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (sectionLayout == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.detailLayout;
            LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.summaryLayout;
            LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (summaryLayout == null) {
                break missingId;
            }

            id = R.id.actionLayout;
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.firstIcon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = R.id.firstLabel;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.secondIcon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.secondLabel;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.thirdIcon;
            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            id = R.id.thirdLabel;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = R.id.fourthIcon;
            ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fourthIcon == null) {
                break missingId;
            }

            id = R.id.fourthLabel;
            TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }

            id = R.id.fifthIcon;
            ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fifthIcon == null) {
                break missingId;
            }

            id = R.id.firstProgress;
            ProgressBar firstProgress = ViewBindings.findChildViewById(rootView, id);
            if (firstProgress == null) {
                break missingId;
            }

            id = R.id.progressLabel;
            TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
            if (progressLabel == null) {
                break missingId;
            }

            id = R.id.secondProgress;
            ProgressBar secondProgress = ViewBindings.findChildViewById(rootView, id);
            if (secondProgress == null) {
                break missingId;
            }

            id = R.id.sixthIcon;
            ImageView sixthIcon = ViewBindings.findChildViewById(rootView, id);
            if (sixthIcon == null) {
                break missingId;
            }

            id = R.id.sixthLabel;
            TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
            if (sixthLabel == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.searchInput;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.listLayout;
            LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }

            id = R.id.listIcon;
            ImageView listIcon = ViewBindings.findChildViewById(rootView, id);
            if (listIcon == null) {
                break missingId;
            }

            id = R.id.listLabel;
            TextView listLabel = ViewBindings.findChildViewById(rootView, id);
            if (listLabel == null) {
                break missingId;
            }

            id = R.id.listSubtitle;
            TextView listSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (listSubtitle == null) {
                break missingId;
            }

            id = R.id.listCaption;
            TextView listCaption = ViewBindings.findChildViewById(rootView, id);
            if (listCaption == null) {
                break missingId;
            }

            id = R.id.seventhIcon;
            ImageView seventhIcon = ViewBindings.findChildViewById(rootView, id);
            if (seventhIcon == null) {
                break missingId;
            }

            id = R.id.seventhLabel;
            TextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
            if (seventhLabel == null) {
                break missingId;
            }

            id = R.id.eighthLabel;
            TextView eighthLabel = ViewBindings.findChildViewById(rootView, id);
            if (eighthLabel == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.bottomLabel;
            TextView bottomLabel = ViewBindings.findChildViewById(rootView, id);
            if (bottomLabel == null) {
                break missingId;
            }

            id = R.id.bottomSubtitle;
            TextView bottomSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (bottomSubtitle == null) {
                break missingId;
            }

            id = R.id.eighthIcon;
            ImageView eighthIcon = ViewBindings.findChildViewById(rootView, id);
            if (eighthIcon == null) {
                break missingId;
            }

            id = R.id.ninthLabel;
            TextView ninthLabel = ViewBindings.findChildViewById(rootView, id);
            if (ninthLabel == null) {
                break missingId;
            }

            // The cast to RelativeLayout runs only after every lookup has succeeded. A tree with a
            // different root type therefore passes all checks and then fails with
            // ClassCastException, not with the missing-view message.
            return new FragmentHomeBinding((RelativeLayout) rootView, startButton, firstCard, secondCard, thirdCard,
                    fourthCard, fifthCard, sixthCard, seventhCard, eighthCard, ninthCard, carouselOne, carouselTwo,
                    carouselThree, carouselFour, carouselFive, carouselSix, carouselSeven, carouselEight, carouselNine,
                    carouselTen, carouselEleven, carouselTwelve, carouselThirteen, headerLayout, bodyLayout,
                    footerLayout, sectionLayout, titleText, detailLayout, summaryLayout, actionLayout, firstIcon,
                    firstLabel, secondIcon, secondLabel, thirdIcon, thirdLabel, fourthIcon, fourthLabel, fifthIcon,
                    firstProgress, progressLabel, secondProgress, sixthIcon, sixthLabel, scrollView, searchLayout,
                    searchInput, listLayout, listIcon, listLabel, listSubtitle, listCaption, seventhIcon, seventhLabel,
                    eighthLabel, bottomLayout, bottomLabel, bottomSubtitle, eighthIcon, ninthLabel);
        }
        // Reached only through a break, when id holds the failed lookup. getResourceName gives the
        // full name in the form package:id/name; for example, it ends in id/startButton when the
        // first lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
