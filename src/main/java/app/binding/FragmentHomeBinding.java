/*
 * Binds the fragment_home layout, whose root is a RelativeLayout, to typed fields for its buttons,
 * cards, carousels, containers, labels, icons, progress bars, a NestedScrollView and a search
 * EditText. inflate creates the tree without attaching it, adds it to parent on request and passes
 * the root to bind. bind looks up every view by id in one fixed sequence; the first lookup that
 * returns null ends the sequence with a NullPointerException naming that id. The constructor
 * therefore runs only when every view was found, and the root is cast only after all lookups
 * succeed.
 */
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
 * Instances come only from bind, through inflate or directly, because the constructor is private.
 */
public final class FragmentHomeBinding {
    /**
     * Exposed through getRoot; this is the view passed to bind itself, not a child found by id.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field is final and set once, so a binding always refers to the views of the tree
     * it was built from; a newly inflated layout needs a new binding.
     */
    @NonNull
    public final Button mainButton;

    @NonNull
    public final CardView featuredCard;

    @NonNull
    public final CardView writeCard;

    @NonNull
    public final CardView matchCard;

    @NonNull
    public final CardView recognizeCard;

    @NonNull
    public final CardView listenCard;

    @NonNull
    public final CardView speakCard;

    @NonNull
    public final CardView mixCard;

    /**
     * Typed as CardView despite the name, so the view with id testsButton must be a CardView or a
     * subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final CardView testsButton;

    /**
     * Like testsButton, myVocButton must be a CardView in the layout.
     */
    @NonNull
    public final CardView myVocButton;

    /**
     * Each CarouselView field must be a CarouselView or a subclass of it in the layout;
     * findChildViewById returns the found view cast to the declared type.
     */
    @NonNull
    public final CarouselView categoriesCarousel;

    @NonNull
    public final CarouselView savedCategoriesCarousel;

    @NonNull
    public final CarouselView vocabularyCarousel;

    @NonNull
    public final CarouselView verbPhrasesCarousel;

    @NonNull
    public final CarouselView basicPhrasesCarousel;

    @NonNull
    public final CarouselView kpopReadingCarousel;

    @NonNull
    public final CarouselView kpopWordsCarousel;

    @NonNull
    public final CarouselView groupsCarousel;

    @NonNull
    public final CarouselView dramaPhrasesCarousel;

    @NonNull
    public final CarouselView grammarCarousel;

    @NonNull
    public final CarouselView genresCarousel;

    @NonNull
    public final CarouselView songsCarousel;

    @NonNull
    public final CarouselView artistsCarousel;

    /**
     * The field name does not match its id, so searching the layout for an id named cardsLayout
     * finds nothing.
     */
    @NonNull
    public final RelativeLayout cardsLayout;

    @NonNull
    public final RelativeLayout bodyLayout;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final LinearLayout homeContent;

    @NonNull
    public final TextView featuredTitle;

    @NonNull
    public final LinearLayout speakSpacer;

    @NonNull
    public final LinearLayout summaryLayout;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final ImageView featuredIcon;

    @NonNull
    public final TextView featuredHint;

    @NonNull
    public final ImageView scrollTopButton;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final ImageView kpopFlag;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final TextView fourthLabel;

    @NonNull
    public final ImageView fifthIcon;

    @NonNull
    public final ProgressBar reviewProgressBar;

    @NonNull
    public final TextView reviewProgressText;

    @NonNull
    public final ProgressBar secondProgress;

    @NonNull
    public final ImageView sixthIcon;

    @NonNull
    public final TextView sixthLabel;

    /**
     * Lookups search every descendant of the root, so views nested inside this scroll view resolve
     * whether or not scrollView is found first.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RelativeLayout searchLayout;

    /**
     * Must be an EditText or a subclass; a plain TextView with this id fails bind with
     * ClassCastException.
     */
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

    /**
     * Parameters are positional and many neighbours share a type, such as the TextViews
     * secondLabel and thirdLabel or the run of CarouselViews. Swapping two arguments of one type
     * still compiles but binds the wrong views, so the order must match the call at the end of
     * bind.
     */
    private FragmentHomeBinding(@NonNull RelativeLayout rootView,
            @NonNull Button mainButton,
            @NonNull CardView featuredCard,
            @NonNull CardView writeCard,
            @NonNull CardView matchCard,
            @NonNull CardView recognizeCard,
            @NonNull CardView listenCard,
            @NonNull CardView speakCard,
            @NonNull CardView mixCard,
            @NonNull CardView testsButton,
            @NonNull CardView myVocButton,
            @NonNull CarouselView categoriesCarousel,
            @NonNull CarouselView savedCategoriesCarousel,
            @NonNull CarouselView vocabularyCarousel,
            @NonNull CarouselView verbPhrasesCarousel,
            @NonNull CarouselView basicPhrasesCarousel,
            @NonNull CarouselView kpopReadingCarousel,
            @NonNull CarouselView kpopWordsCarousel,
            @NonNull CarouselView groupsCarousel,
            @NonNull CarouselView dramaPhrasesCarousel,
            @NonNull CarouselView grammarCarousel,
            @NonNull CarouselView genresCarousel,
            @NonNull CarouselView songsCarousel,
            @NonNull CarouselView artistsCarousel,
            @NonNull RelativeLayout cardsLayout,
            @NonNull RelativeLayout bodyLayout,
            @NonNull RelativeLayout footerLayout,
            @NonNull LinearLayout homeContent,
            @NonNull TextView featuredTitle,
            @NonNull LinearLayout speakSpacer,
            @NonNull LinearLayout summaryLayout,
            @NonNull LinearLayout actionLayout,
            @NonNull ImageView featuredIcon,
            @NonNull TextView featuredHint,
            @NonNull ImageView scrollTopButton,
            @NonNull TextView secondLabel,
            @NonNull ImageView kpopFlag,
            @NonNull TextView thirdLabel,
            @NonNull ImageView fourthIcon,
            @NonNull TextView fourthLabel,
            @NonNull ImageView fifthIcon,
            @NonNull ProgressBar reviewProgressBar,
            @NonNull TextView reviewProgressText,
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
        // Plain assignments with no checks, because bind calls this only after every lookup has
        // returned non-null.
        this.rootView = rootView;
        this.mainButton = mainButton;
        this.featuredCard = featuredCard;
        this.writeCard = writeCard;
        this.matchCard = matchCard;
        this.recognizeCard = recognizeCard;
        this.listenCard = listenCard;
        this.speakCard = speakCard;
        this.mixCard = mixCard;
        this.testsButton = testsButton;
        this.myVocButton = myVocButton;
        this.categoriesCarousel = categoriesCarousel;
        this.savedCategoriesCarousel = savedCategoriesCarousel;
        this.vocabularyCarousel = vocabularyCarousel;
        this.verbPhrasesCarousel = verbPhrasesCarousel;
        this.basicPhrasesCarousel = basicPhrasesCarousel;
        this.kpopReadingCarousel = kpopReadingCarousel;
        this.kpopWordsCarousel = kpopWordsCarousel;
        this.groupsCarousel = groupsCarousel;
        this.dramaPhrasesCarousel = dramaPhrasesCarousel;
        this.grammarCarousel = grammarCarousel;
        this.genresCarousel = genresCarousel;
        this.songsCarousel = songsCarousel;
        this.artistsCarousel = artistsCarousel;
        this.cardsLayout = cardsLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.homeContent = homeContent;
        this.featuredTitle = featuredTitle;
        this.speakSpacer = speakSpacer;
        this.summaryLayout = summaryLayout;
        this.actionLayout = actionLayout;
        this.featuredIcon = featuredIcon;
        this.featuredHint = featuredHint;
        this.scrollTopButton = scrollTopButton;
        this.secondLabel = secondLabel;
        this.kpopFlag = kpopFlag;
        this.thirdLabel = thirdLabel;
        this.fourthIcon = fourthIcon;
        this.fourthLabel = fourthLabel;
        this.fifthIcon = fifthIcon;
        this.reviewProgressBar = reviewProgressBar;
        this.reviewProgressText = reviewProgressText;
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

    @NonNull
    public RelativeLayout getRoot() {
        // Returns the view bind received, already cast to RelativeLayout; after inflate it is the
        // freshly inflated layout root.
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view as the inflated root rather than parent,
        // while parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        // Any missing id therefore surfaces from inflate as the NullPointerException thrown by
        // bind.
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Breaking out of missingId reports the id of the first view that was not found.
        int id;
        missingId: {
            // First lookup, so if several ids are absent only the earliest in this sequence is
            // reported; for example, a layout lacking both mainButton and ninthLabel reports
            // mainButton.
            id = R.id.mainButton;
            // findChildViewById returns null when no descendant has the id; if the layout reuses
            // an id, the first match found under the root is returned.
            Button mainButton = ViewBindings.findChildViewById(rootView, id);
            if (mainButton == null) {
                break missingId;
            }

            // featuredCard and the cards after it up to myVocButton are all CardView; changing any
            // of them to another view type breaks bind with ClassCastException at its assignment
            // rather than the NullPointerException below.
            id = R.id.featuredCard;
            CardView featuredCard = ViewBindings.findChildViewById(rootView, id);
            if (featuredCard == null) {
                break missingId;
            }

            id = R.id.writeCard;
            CardView writeCard = ViewBindings.findChildViewById(rootView, id);
            if (writeCard == null) {
                break missingId;
            }

            id = R.id.matchCard;
            CardView matchCard = ViewBindings.findChildViewById(rootView, id);
            if (matchCard == null) {
                break missingId;
            }

            id = R.id.recognizeCard;
            CardView recognizeCard = ViewBindings.findChildViewById(rootView, id);
            if (recognizeCard == null) {
                break missingId;
            }

            id = R.id.listenCard;
            CardView listenCard = ViewBindings.findChildViewById(rootView, id);
            if (listenCard == null) {
                break missingId;
            }

            id = R.id.speakCard;
            CardView speakCard = ViewBindings.findChildViewById(rootView, id);
            if (speakCard == null) {
                break missingId;
            }

            id = R.id.mixCard;
            CardView mixCard = ViewBindings.findChildViewById(rootView, id);
            if (mixCard == null) {
                break missingId;
            }

            id = R.id.testsButton;
            CardView testsButton = ViewBindings.findChildViewById(rootView, id);
            if (testsButton == null) {
                break missingId;
            }

            id = R.id.myVocButton;
            CardView myVocButton = ViewBindings.findChildViewById(rootView, id);
            if (myVocButton == null) {
                break missingId;
            }

            // Each carousel from here to artistsCarousel is required; removing one from the layout
            // makes bind throw naming that id, even if nothing reads the field.
            id = R.id.categoriesCarousel;
            CarouselView categoriesCarousel = ViewBindings.findChildViewById(rootView, id);
            if (categoriesCarousel == null) {
                break missingId;
            }

            id = R.id.savedCategoriesCarousel;
            CarouselView savedCategoriesCarousel = ViewBindings.findChildViewById(rootView, id);
            if (savedCategoriesCarousel == null) {
                break missingId;
            }

            id = R.id.vocabularyCarousel;
            CarouselView vocabularyCarousel = ViewBindings.findChildViewById(rootView, id);
            if (vocabularyCarousel == null) {
                break missingId;
            }

            id = R.id.verbPhrasesCarousel;
            CarouselView verbPhrasesCarousel = ViewBindings.findChildViewById(rootView, id);
            if (verbPhrasesCarousel == null) {
                break missingId;
            }

            id = R.id.basicPhrasesCarousel;
            CarouselView basicPhrasesCarousel = ViewBindings.findChildViewById(rootView, id);
            if (basicPhrasesCarousel == null) {
                break missingId;
            }

            id = R.id.kpopReadingCarousel;
            CarouselView kpopReadingCarousel = ViewBindings.findChildViewById(rootView, id);
            if (kpopReadingCarousel == null) {
                break missingId;
            }

            id = R.id.kpopWordsCarousel;
            CarouselView kpopWordsCarousel = ViewBindings.findChildViewById(rootView, id);
            if (kpopWordsCarousel == null) {
                break missingId;
            }

            id = R.id.groupsCarousel;
            CarouselView groupsCarousel = ViewBindings.findChildViewById(rootView, id);
            if (groupsCarousel == null) {
                break missingId;
            }

            id = R.id.dramaPhrasesCarousel;
            CarouselView dramaPhrasesCarousel = ViewBindings.findChildViewById(rootView, id);
            if (dramaPhrasesCarousel == null) {
                break missingId;
            }

            id = R.id.grammarCarousel;
            CarouselView grammarCarousel = ViewBindings.findChildViewById(rootView, id);
            if (grammarCarousel == null) {
                break missingId;
            }

            id = R.id.genresCarousel;
            CarouselView genresCarousel = ViewBindings.findChildViewById(rootView, id);
            if (genresCarousel == null) {
                break missingId;
            }

            id = R.id.songsCarousel;
            CarouselView songsCarousel = ViewBindings.findChildViewById(rootView, id);
            if (songsCarousel == null) {
                break missingId;
            }

            id = R.id.artistsCarousel;
            CarouselView artistsCarousel = ViewBindings.findChildViewById(rootView, id);
            if (artistsCarousel == null) {
                break missingId;
            }

            // Looked up by R.id.contentLayout and stored as cardsLayout. A layout without
            // contentLayout fails here and reports contentLayout, not cardsLayout, as the missing
            // id.
            id = R.id.contentLayout;
            RelativeLayout cardsLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardsLayout == null) {
                break missingId;
            }

            // bodyLayout and footerLayout are both RelativeLayout, and each id matches its field
            // name.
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

            // homeContent is a LinearLayout, while the three layouts just before it are
            // RelativeLayout; the declared types must match the layout for the assignments to
            // succeed.
            id = R.id.homeContent;
            LinearLayout homeContent = ViewBindings.findChildViewById(rootView, id);
            if (homeContent == null) {
                break missingId;
            }

            id = R.id.featuredTitle;
            TextView featuredTitle = ViewBindings.findChildViewById(rootView, id);
            if (featuredTitle == null) {
                break missingId;
            }

            // speakSpacer, summaryLayout and actionLayout are all LinearLayout, so each must be a
            // LinearLayout or a subclass in the layout.
            id = R.id.speakSpacer;
            LinearLayout speakSpacer = ViewBindings.findChildViewById(rootView, id);
            if (speakSpacer == null) {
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

            // featuredIcon and featuredHint must sit somewhere under the root, though not
            // necessarily inside featuredCard, because the search covers the whole tree.
            id = R.id.featuredIcon;
            ImageView featuredIcon = ViewBindings.findChildViewById(rootView, id);
            if (featuredIcon == null) {
                break missingId;
            }

            id = R.id.featuredHint;
            TextView featuredHint = ViewBindings.findChildViewById(rootView, id);
            if (featuredHint == null) {
                break missingId;
            }

            // Must be an ImageView or a subclass in the layout, even though the name suggests a
            // button.
            id = R.id.scrollTopButton;
            ImageView scrollTopButton = ViewBindings.findChildViewById(rootView, id);
            if (scrollTopButton == null) {
                break missingId;
            }

            id = R.id.secondLabel;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            // kpopFlag must be an ImageView; a null here ends bind with the kpopFlag id in the
            // message.
            id = R.id.kpopFlag;
            ImageView kpopFlag = ViewBindings.findChildViewById(rootView, id);
            if (kpopFlag == null) {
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

            // reviewProgressBar and secondProgress are both ProgressBar, and reviewProgressText is
            // a TextView looked up between them.
            id = R.id.reviewProgressBar;
            ProgressBar reviewProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (reviewProgressBar == null) {
                break missingId;
            }

            id = R.id.reviewProgressText;
            TextView reviewProgressText = ViewBindings.findChildViewById(rootView, id);
            if (reviewProgressText == null) {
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

            // Fetched after many views that may be nested inside it; lookup order follows the
            // field list, not the layout's nesting.
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // searchLayout and searchInput are separate lookups, so each id must exist even if one
            // view contains the other.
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

            // The four list views that follow, listIcon, listLabel, listSubtitle and listCaption,
            // are each resolved independently under the root.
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

            // bottomLayout is a LinearLayout, and bottomLabel and bottomSubtitle are TextViews.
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

            // Last lookup; reaching the return below means every id was found.
            id = R.id.ninthLabel;
            TextView ninthLabel = ViewBindings.findChildViewById(rootView, id);
            if (ninthLabel == null) {
                break missingId;
            }

            // rootView is cast only here, after every lookup, so a root that is not a
            // RelativeLayout fails with ClassCastException even though all children were found.
            // The argument order mirrors the constructor's parameter list.
            return new FragmentHomeBinding((RelativeLayout) rootView, mainButton, featuredCard, writeCard, matchCard,
                    recognizeCard, listenCard, speakCard, mixCard, testsButton, myVocButton, categoriesCarousel, savedCategoriesCarousel,
                    vocabularyCarousel, verbPhrasesCarousel, basicPhrasesCarousel, kpopReadingCarousel, kpopWordsCarousel, groupsCarousel, dramaPhrasesCarousel,
                    grammarCarousel, genresCarousel, songsCarousel, artistsCarousel, cardsLayout, bodyLayout,
                    footerLayout, homeContent, featuredTitle, speakSpacer, summaryLayout, actionLayout, featuredIcon,
                    featuredHint, scrollTopButton, secondLabel, kpopFlag, thirdLabel, fourthIcon, fourthLabel, fifthIcon,
                    reviewProgressBar, reviewProgressText, secondProgress, sixthIcon, sixthLabel, scrollView, searchLayout,
                    searchInput, listLayout, listIcon, listLabel, listSubtitle, listCaption, seventhIcon, seventhLabel,
                    eighthLabel, bottomLayout, bottomLabel, bottomSubtitle, eighthIcon, ninthLabel);
        }
        // Reached only through a break, when id holds the failed lookup. getResourceName gives the
        // full name in the form package:id/name; for example, it ends in id/mainButton when the
        // first lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
