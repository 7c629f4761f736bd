/*
 * Shows a filter panel for study cards and turns the user's chip, toggle and segmented choices
 * into a Filters object that it hands to a CardsListener. Callers first set type, width, section
 * visibility, dialog mode and filters, then call refreshView. refreshView loads categories, sizes
 * the toggles, builds the category labels, copies the filter values onto the controls, wires the
 * listeners and applies section visibility. When the apply button is tapped, each section is
 * reset, rebuilt from the checked ids and reduced to "all" when every option or none is checked,
 * and flags report which sections were left empty. The binding is dropped on detach and restored
 * on attach, so most methods work only while attached.
 */
package com.pelreria.features.myvoc

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.MyVocFragmentBinding
import app.decks.Category
import app.study.CardsListener
import com.pelreria.R
import com.pelreria.data.manager.CategoryManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.Filters
import com.pelreria.features.upgrade.UpgradeOverviewActivity
import com.pelreria.util.ThemeUtils
import content.registry.CategoryRepository
import logging.Logger

class FilterView : LinearLayout {
    /**
     * A value of 1 picks the accent colors and dark button drawable in setupListeners; every
     * toggle and category label also gets it as its type.
     */
    private var viewType = 0
    /**
     * Null while detached; most methods dereference it with !! and throw if called then.
     */
    private var binding: MyVocFragmentBinding? = null
    /**
     * Keeps the binding across a detach so onAttachedToWindow can put it back.
     */
    private var detachedBinding: MyVocFragmentBinding? = null
    /**
     * In dialog mode the back action returns from the category list to the footer and the options
     * row animates; otherwise back cancels and the icon row is hidden.
     */
    private var dialog = false
    /**
     * Pixel width the toggle sizes are derived from; only refreshView reads it.
     */
    private var width = 0
    /**
     * Set by the collectors: true when nothing was checked in that section, which normalization
     * would otherwise hide by turning "none" into "all".
     */
    private var stepsEmpty = false
    private var kindEmpty = false
    private var difficultyEmpty = false
    private var categoriesEmpty = false
    /**
     * These visibility flags are stored by setSectionVisibility and applied by updateVisibility;
     * stepsVisible is also read on every strategy position change.
     */
    private var stepsVisible = true
    private var categoryVisible = false
    /**
     * Checked with isInitialized in setupListeners, which skips all wiring until a listener is
     * set.
     */
    private lateinit var listener: CardsListener
    private var strategyVisible = true
    private var kindVisible = true
    private var difficultyVisible = true

    /**
     * Working copy that the collectors change in place; onApply gets this same instance.
     */
    private var filters = Filters()

    /**
     * Default categories followed by user categories; a label's id is its index here, so this list
     * must not change between populateCategories and collectCategories.
     */
    private val categories = mutableListOf<Category>()

    /**
     * A null context throws here; both constructors inflate and refresh at once, while width is
     * still 0 and viewType is 0.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    ) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initView()
    }

    private fun readSteps(){
        filters.steps.all = false;
        filters.steps.step1 = false
        filters.steps.step2 = false
        filters.steps.step3 = false
        filters.steps.step4 = false

        val steps = binding!!.groupThree.checkedIds
        for(step in steps){
            setStep(step)
        }
        normalizeSteps()
    }

    /**
     * Position 0 means new and 1 means review; any other position, in practice 2, means all.
     * refreshStrategy maps these the same way in reverse.
     */
    private fun readStrategy(){
        filters.strategy.all = false
        filters.strategy.new = false
        filters.strategy.review = false
        when(binding!!.segmentedGroup.position){
            0 -> filters.strategy.new = true
            1 -> filters.strategy.review = true
            else -> filters.strategy.all = true
        }
    }

    /**
     * Called from refreshView and setOnApplyListener; every call replaces the click listeners
     * rather than adding more. The back and changeToSelection lambdas swap the category list and
     * the footer and switch the action button between Cancel and Back.
     */
    private fun setupListeners() {
        if (!::listener.isInitialized) {
            return
        }

        binding!!.actionButton.text = context.getString(R.string.apply)

        val cancel: () -> Unit = { listener.onCancel() }

        val back: () -> Unit = {
            binding!!.actionButton.text = context.getString(R.string.apply)
            if (dialog) {
                binding!!.apply {
                    categoryView.visibility = GONE
                    footerRow.visibility = VISIBLE
                    actionButton.setOnClickListener { cancel() }
                }

            } else {
                cancel()
            }
        }

        val changeToSelection: () -> Unit = {
            binding!!.actionButton.text = context.getString(R.string.back)
            binding!!.categoryView.visibility = VISIBLE
            binding!!.footerRow.visibility = GONE
            binding!!.actionButton.setOnClickListener { back() }
        }


        // Tapping the header always runs back, which closes the category list in dialog mode and
        // cancels otherwise.
        binding!!.headerLayout.setOnClickListener { back() }
        // Tapping these opens the category selection.
        for (view in listOf(
            binding!!.titleText,
            binding!!.imageView,
            binding!!.iconRow
        )) {
            view.setOnClickListener { changeToSelection() }
        }
        // Starting state: the action button cancels until the category list is opened.
        binding!!.actionButton.setOnClickListener { cancel() }

        binding!!.segmentedGroup.setOnPositionChangedListener { position ->
            onPositionChanged(position)
        }

        var mainTextColor = ThemeUtils.getThemeColor(
            context,
            R.attr.primaryBackgroundTextColor
        )
        var backGround: Drawable? = null
        var borderColor: Int = ThemeUtils.getThemeColor(
            context,
            R.attr.primaryAlphaBackgroundColor
        )
        var mainBackgroundColor = ThemeUtils.getThemeColor(context, R.attr.standardWhite)

        // dark variant
        if (viewType == 1) {
            mainTextColor = ThemeUtils.getThemeColor(context, R.attr.accentTextColor)
            mainBackgroundColor = ThemeUtils.getThemeColor(context, R.attr.accentColor)
            borderColor = ThemeUtils.getThemeColor(context, R.attr.accentAlphaBackgroundColor)
            backGround = ContextCompat.getDrawable(
                context,
                ThemeUtils.getThemeDrawableId(context, R.attr.rectangleBtnDark)
            )
            binding!!.secondButton.background = backGround
        } else {
            backGround = ContextCompat.getDrawable(
                context,
                ThemeUtils.getThemeDrawableId(context, R.attr.rectangleBtn)
            )
        }

        binding!!.segmentedGroup.setBorder(
            ThemeUtils.dpToPx(1),
            borderColor,
            0,
            0
        )

        binding!!.actionButton.setTextColor(mainTextColor)
        binding!!.secondSegmented.setSelectedTextColor(mainTextColor)
        binding!!.thirdSegmented.setSelectedTextColor(mainTextColor)
        binding!!.segmentedControl.setSelectedTextColor(mainTextColor)


        binding!!.segmentedGroup.setSelectedBackgroundColor(mainBackgroundColor)

        // Each collector resets and refills its own section before onApply runs, so the filters
        // and empty flags passed on always match the controls at the moment of the tap.
        binding!!.secondButton.setOnClickListener {
            readStrategy()
            readSteps()
            collectKinds()
            collectDifficulty()
            collectCategories()

            listener.onApply(
                filters,
                categoriesEmpty,
                difficultyEmpty,
                stepsEmpty,
                kindEmpty
            )
        }
        // Syncs the steps row with the strategy position already selected.
        onPositionChanged(binding!!.segmentedGroup.position)
    }

    /**
     * Strategy "new" (position 0) always hides the steps row. Other positions show it only when
     * stepsVisible allows it.
     */
    private fun onPositionChanged(position: Int) {
        when (position) {
            0 -> {
                setStepsVisibility(false)
            }
            else -> {
                if (stepsVisible) {
                    setStepsVisibility(true)
                }
            }
        }
    }

    /**
     * Runs last in refreshView. Here the steps row follows stepsVisible alone; later position
     * changes apply the strategy rule again.
     */
    private fun updateVisibility() {
        Logger.writer.log("Showing filters dia ${dialog}")
        Logger.writer.log("Showing steps ${stepsVisible}")
        Logger.writer.log("Showing kind ${kindVisible}")
        Logger.writer.log("Showing strategy ${strategyVisible}")
        Logger.writer.log("Showing category ${categoryVisible}")

        // Outside dialog mode the icon row that opens category selection is hidden and layout
        // changes are not animated.
        if (!dialog) {
            binding!!.optionsRow.layoutTransition = null;
            binding!!.iconRow.visibility = GONE
            setStepsVisibility(true)
        } else {
            binding!!.optionsRow.layoutTransition = LayoutTransition();
        }

        if (stepsVisible) {
            setStepsVisibility(true)
            binding!!.listRowOne.visibility = VISIBLE
        } else {
            binding!!.listRowOne.visibility = GONE
        }

        if (kindVisible) {
            binding!!.bottomRow.visibility = VISIBLE
        } else {
            binding!!.bottomRow.visibility = GONE
        }

        if (strategyVisible) {
            binding!!.listRowTwo.visibility = VISIBLE
        } else {
            binding!!.listRowTwo.visibility = GONE
        }

        // The category list and the footer take the same place; only one is shown at a time.
        if (categoryVisible) {
            binding!!.footerRow.visibility = GONE
            binding!!.categoryView.visibility = VISIBLE
        } else {
            binding!!.footerRow.visibility = VISIBLE
            binding!!.categoryView.visibility = GONE
        }

        if (difficultyVisible) {
            binding!!.buttonRow.visibility = VISIBLE
        } else {
            binding!!.buttonRow.visibility = GONE
        }

    }

    /**
     * Same as binding!!: throws while detached.
     */
    private fun requireBinding() = binding!!

    /**
     * Rebuilds every category label. Label text is the name plus the high-level percent with one
     * decimal, for example "name 42.5%"; String.format uses the default locale, so the separator
     * may be a comma.
     */
    private fun populateCategories(targetWidth: Int) {
        binding!!.categoryView.getGroupCategory().removeAllViews()

        categories.forEachIndexed { index, category ->
            val high = CategoryManager.getHighLevelPercent(category)

            val label = LabelToggleAvo(context).apply {
                text = "${category.name} ${String.format("%.1f", high)}%"
                // the label id is the category's index in the list
                id = index
                type = viewType
                // Locked categories for non-premium users are dimmed and disabled.
                alpha = if (category.isLocked() && !UserManager.isPremium()) 0.5f else 1.0f
                isEnabled = !(category.isLocked() && !UserManager.isPremium())
                // Categories with no cards are hidden but keep their index id, so ids stay aligned
                // with the list.
                visibility =
                    if (CategoryManager.countOf(category) > 0) VISIBLE else GONE
            }

            // For a disabled label, the click listener on its text view launches the upgrade
            // screen.
            if (!label.isEnabled) {
                label.textView.setOnClickListener {
                    context.startActivity(
                        Intent(
                            context,
                            UpgradeOverviewActivity::class.java
                        )
                    )
                }
            }

            // Labels are sized like the two-per-row toggles.
            label.layoutParams = LayoutParams(targetWidth, LayoutParams.WRAP_CONTENT)

            binding!!.categoryView.getGroupCategory().addView(label)
        }
    }

    private fun initView() {
        // Attaches the inflated layout to this view, then fills it at once.
        binding = MyVocFragmentBinding.inflate(LayoutInflater.from(context), this, true)

        refreshView()
    }

    /**
     * Safe to call while detached: it returns without doing anything. It matches by name, so if a
     * default and a user category share a name, both labels are checked.
     */
    private fun refreshCategories() {
        if (binding == null) {
            return
        }

        binding!!.categoryView.getGroupCategory().clearCheck()
        val count = categories.size
        for (i in 0 until count) {
            binding!!.categoryView.getGroupCategory().check(
                i,
                filters.categories.listOfCategories.contains(
                    categories[i].name
                )
            )
        }
    }

    /**
     * A normalized "all" has every individual flag false, so it shows as no chip checked.
     */
    private fun refreshDifficulty() {
        if (binding != null) {
            binding!!.apply {
                groupOne.check(R.id.chipBeginner, filters.difficulty.beginner)
                groupOne.check(R.id.chipIntermediate, filters.difficulty.intermediate)
                groupOne.check(R.id.chipAdvanced, filters.difficulty.advanced)
            }
        }
    }

    /**
     * Pushes each kind flag onto its chip; like difficulty, "all" shows as nothing checked.
     */
    private fun refreshKinds() {
        if (binding != null) {
            mapOf(
                R.id.chip_verb to filters.kind.verb,
                R.id.chip_pronoun to filters.kind.pronoun,
                R.id.chip_adjective to filters.kind.adjective,
                R.id.chip_noun to filters.kind.noun,
                R.id.chip_adverb to filters.kind.adverb,
                R.id.chip_grammar to filters.kind.grammar,
                R.id.chip_sentence to filters.kind.sentence
            ).forEach { (key, value) ->
                binding!!.groupTwo.check(
                    key,
                    value
                )
            }
        }
    }

    private fun refreshSteps() {
        if (binding != null) {
            binding!!.apply {
                groupThree.check(
                    R.id.chipStepI,
                    filters.steps.step1
                )
                groupThree.check(
                    R.id.chipStepII,
                    filters.steps.step2
                )
                groupThree.check(
                    R.id.chipStepIII,
                    filters.steps.step3
                )
                groupThree.check(
                    R.id.chipStepIV,
                    filters.steps.step4
                )
            }
        }
    }

    /**
     * all maps to position 2, new to 0 and review to 1. If none of the three flags is true, the
     * position and the steps row stay as they are.
     */
    private fun refreshStrategy() {
        if (binding != null) {
            if (filters.strategy.all) {
                setStepsVisibility(true)
                binding!!.segmentedGroup.setPosition(2, false)
            } else if (filters.strategy.new) {
                setStepsVisibility(false)
                binding!!.segmentedGroup.setPosition(0, false)
            } else if (filters.strategy.review) {
                setStepsVisibility(true)
                binding!!.segmentedGroup.setPosition(1, false)
            }
        }
    }

    /**
     * id is a label id, which is an index into categories; a name already in the list is not added
     * twice.
     */
    private fun setCategoryId(id: Int?) {
        if (id != null) {
            val name = categories[id].name
            if (!filters.categories.listOfCategories.contains(name)) {
                filters.categories.listOfCategories.add(name)
            }
        }
    }

    /**
     * Only ever sets flags to true and ignores unknown ids, so collectDifficulty must clear the
     * flags first.
     */
    private fun setDifficulty(id: Int?) {
        when (id) {
            R.id.chipBeginner -> filters.difficulty.beginner = true
            R.id.chipIntermediate -> filters.difficulty.intermediate = true
            R.id.chipAdvanced -> filters.difficulty.advanced = true
            else -> {}
        }
    }

    /**
     * Unknown ids are ignored; collectKinds clears all flags before calling this.
     */
    private fun setKind(id: Int?) {
        when (id) {
            R.id.chip_verb -> filters.kind.verb = true
            R.id.chip_adjective -> filters.kind.adjective = true
            R.id.chip_adverb -> filters.kind.adverb = true
            R.id.chip_noun -> filters.kind.noun = true
            R.id.chip_grammar -> filters.kind.grammar = true
            R.id.chip_pronoun -> filters.kind.pronoun = true
            R.id.chip_sentence -> filters.kind.sentence = true
            else -> {}
        }
    }

    /**
     * Unknown ids are ignored; readSteps clears all flags before calling this.
     */
    private fun setStep(id: Int?) {
        when (id) {
            R.id.chipStepI -> filters.steps.step1 = true
            R.id.chipStepII -> filters.steps.step2 = true
            R.id.chipStepIII -> filters.steps.step3 = true
            R.id.chipStepIV -> filters.steps.step4 = true
            else -> {}
        }
    }

    /**
     * Does nothing while detached.
     */
    private fun setStepsVisibility(isVisible: Boolean) {
        if (binding != null) {
            binding!!.listRowOne.visibility = if (isVisible) VISIBLE else GONE
        }
    }

    /**
     * Beginner plus advanced stays as it is, with all false. Checking all three, or none, becomes
     * all = true with the three flags cleared; only the none case sets difficultyEmpty.
     */
    private fun normalizeDifficulty(){
        val allChecked =  filters.difficulty.beginner && filters.difficulty.intermediate && filters.difficulty.advanced

        val noneChecked = !filters.difficulty.beginner && !filters.difficulty.intermediate && !filters.difficulty.advanced

        if (allChecked || noneChecked ){
            filters.difficulty.all = true
            filters.difficulty.beginner = false
            filters.difficulty.intermediate = false
            filters.difficulty.advanced = false
        }

        difficultyEmpty = noneChecked
    }

    /**
     * Uses the same all-or-none rule as difficulty, over seven kinds.
     */
    private fun normalizeKinds(){
        // grammar and sentence are part of the all/none test, so checking only grammar keeps
        // that selection.
        val allKindChecked =  filters.kind.adverb && filters.kind.verb && filters.kind.noun
                && filters.kind.pronoun && filters.kind.adjective
                && filters.kind.grammar && filters.kind.sentence
        val noneKindChecked =  !filters.kind.adverb && !filters.kind.verb && !filters.kind.noun
                && !filters.kind.pronoun && !filters.kind.adjective
                && !filters.kind.grammar && !filters.kind.sentence


        if (allKindChecked || noneKindChecked ){
            filters.kind.all = true
            filters.kind.adjective = false
            filters.kind.adverb = false
            filters.kind.pronoun = false
            filters.kind.noun = false
            filters.kind.verb = false
            filters.kind.grammar = false
            filters.kind.sentence = false
        }

        kindEmpty = noneKindChecked
    }

    /**
     * Same rule over four steps. For example, step1 through step4 all true becomes all = true with
     * stepsEmpty false.
     */
    private fun normalizeSteps(){
        val allStepsChecked =  filters.steps.step1 && filters.steps.step2 && filters.steps.step3
                && filters.steps.step4

        val noneStepsChecked =  !filters.steps.step1 && !filters.steps.step2 && !filters.steps.step3
                && !filters.steps.step4

        if (allStepsChecked || noneStepsChecked ){
            filters.steps.all = true
            filters.steps.step1 = false
            filters.steps.step2 = false
            filters.steps.step3 = false
            filters.steps.step4 = false
        }

        stepsEmpty = noneStepsChecked
    }

    /**
     * Replaces the list each time. Unlike the other sections, there is no reduction to "all": an
     * empty list just sets categoriesEmpty.
     */
    private fun collectCategories() {
        filters.categories.listOfCategories = ArrayList()

        // These checked ids are label indexes, for example 0 and 2 give the names of categories[0]
        // and categories[2].
        val categories = binding!!.categoryView.getGroupCategory().checkedIds
        for (category in categories) {
            setCategoryId(category)
        }

        categoriesEmpty = filters.categories.listOfCategories.size == 0;

    }

    /**
     * Clears all, including the all flag, before reading chips, so normalizeDifficulty alone
     * decides all.
     */
    private fun collectDifficulty() {
        filters.difficulty.all = false
        filters.difficulty.beginner = false
        filters.difficulty.intermediate = false
        filters.difficulty.advanced = false
        val difficulties = binding!!.groupOne.checkedIds
        for (difficulty in difficulties) {
            setDifficulty(difficulty)
        }

        normalizeDifficulty()
    }

    /**
     * Clears every kind flag and the all flag, then reads groupTwo.
     */
    private fun collectKinds() {
        filters.kind.all = false
        filters.kind.verb = false
        filters.kind.adjective = false
        filters.kind.noun = false
        filters.kind.pronoun = false
        filters.kind.adverb = false
        filters.kind.grammar = false
        filters.kind.sentence = false

        val kinds = binding!!.groupTwo.checkedIds
        for (kind in kinds) {
            setKind(kind)
        }

        normalizeKinds()
    }

    /**
     * Only stores the flags; they are applied on the next refreshView, except stepsVisible, which
     * the next strategy position change also reads.
     */
    fun setSectionVisibility(
        strategy: Boolean,
        steps: Boolean,
        category: Boolean,
        difficulty: Boolean,
        kind: Boolean
    ) {
        strategyVisible = strategy
        stepsVisible = steps
        kindVisible = kind
        categoryVisible = category
        difficultyVisible = difficulty
    }

    /**
     * Puts back the binding saved on detach, unless a binding is already present.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (binding == null) {
            binding = detachedBinding
        }
    }

    /**
     * From here on, null-checked methods do nothing and !! methods throw until the view is
     * attached again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detachedBinding = binding
        binding = null
    }

    /**
     * Read when back is tapped and in updateVisibility, so it must be set before refreshView.
     */
    fun setDialog(dialog: Boolean) {
        this.dialog = dialog
    }

    /**
     * Copies each nested section and the category list, so collecting never changes the caller's
     * object. The controls show the new values only after refreshView.
     */
    fun setFilters(filters: Filters) {
        Logger.writer.log("---Setting filters: ${filters.toString()}")


        this.filters = filters.copy(
            filters.difficulty.copy(),
            filters.strategy.copy(),
            filters.steps.copy(),
            filters.categories.copy(ArrayList(filters.categories.listOfCategories)),
            filters.kind.copy()
        )

    }

    /**
     * While detached, the listener is stored and wired on the next refreshView.
     */
    fun setOnApplyListener(listener: CardsListener) {
        this.listener = listener
        if (binding != null) {
            setupListeners()
        }
    }

    fun setTitle(title: String) {
        val text = findViewById<TextView>(R.id.titleText)
        text.text = title
    }

    /**
     * Takes effect on the next refreshView.
     */
    fun setType(type: Int) {
        viewType = type
    }

    /**
     * Pixels, since the dp margins are converted to pixels before being subtracted.
     */
    fun setWidth(width: Int) {
        this.width = width
    }

    fun refreshView() {
        Logger.writer.log("Refreshing view")

        // Default categories come before user categories; this order sets the label ids.
        categories.clear()
        categories.addAll(CategoryRepository.getDefaultCategories())
        categories.addAll(CategoryRepository.getUserCategories())

        // Three per row: with width 1080 and dpToPx(48) at 144, each gets (1080 - 144) / 3 = 312.
        val thirdButtonWidth = (width - ThemeUtils.dpToPx(16 * 3)) / 3

        val segmentedWidth =
            listOf(
                requireBinding().secondSegmented,
                requireBinding().thirdSegmented,
                binding!!.segmentedControl
            )
        segmentedWidth.forEach { view -> view.layoutParams.width = thirdButtonWidth }

        // Three per row with a 52dp margin: 1080 and 156 give 308.
        val fifthButtonWidth = (width - ThemeUtils.dpToPx(52)) / 3
        binding!!.fourthToggle.layoutParams.width = fifthButtonWidth
        binding!!.fourthToggle.type = viewType
        binding!!.sixthToggle.layoutParams.width = fifthButtonWidth
        binding!!.sixthToggle.type = viewType
        binding!!.secondToggle.layoutParams.width = fifthButtonWidth
        binding!!.secondToggle.type = viewType
        binding!!.thirdToggle.layoutParams.width = fifthButtonWidth
        binding!!.thirdToggle.type = viewType
        binding!!.firstToggle.layoutParams.width = fifthButtonWidth
        binding!!.firstToggle.type = viewType
        binding!!.seventhToggle.layoutParams.width = fifthButtonWidth
        binding!!.seventhToggle.type = viewType
        binding!!.eighthToggle.layoutParams.width = fifthButtonWidth
        binding!!.eighthToggle.type = viewType
        binding!!.fourteenthToggle.layoutParams.width = fifthButtonWidth
        binding!!.fourteenthToggle.type = viewType
        binding!!.fifthToggle.layoutParams.width = fifthButtonWidth
        binding!!.fifthToggle.type = viewType
        binding!!.ninthToggle.layoutParams.width = fifthButtonWidth
        binding!!.ninthToggle.type = viewType

        // Two per row: 1080 and dpToPx(42) at 126 give (1080 - 126) / 2 = 477.
        val sixthButtonWidth = (width - ThemeUtils.dpToPx(42)) / 2
        binding!!.tenthToggle.layoutParams.width = sixthButtonWidth
        binding!!.tenthToggle.type = viewType
        binding!!.eleventhToggle.layoutParams.width = sixthButtonWidth
        binding!!.eleventhToggle.type = viewType
        binding!!.twelfthToggle.layoutParams.width = sixthButtonWidth
        binding!!.twelfthToggle.type = viewType
        binding!!.thirteenthToggle.layoutParams.width = sixthButtonWidth
        binding!!.thirteenthToggle.type = viewType

        // Labels must exist before refreshCategories checks them by index, and updateVisibility
        // runs last so its section choices stand.
        populateCategories(sixthButtonWidth)
        refreshDifficulty()
        refreshStrategy()
        refreshSteps()
        refreshKinds()
        refreshCategories()
        setupListeners()
        updateVisibility()
    }


}
