/*
 * Review-session filter panel: it inflates its own layout, loads the user's and the default
 * categories from CategoryRepository, and mirrors stored filter, game and sample-size state onto
 * its controls. Callers set state with setWidth and setData, then call refresh, which rebuilds the
 * category toggles, sizes the controls, syncs them and wires listeners. Wiring waits until
 * setOnApplyListener supplies a listener. The options and category sections share one panel, and
 * the apply button switches between them. The reset button reads every control back into the
 * fields and passes the result to onApply.
 */
package com.pelreria.features.review

import app.binding.FilterPanelBinding
import app.decks.Category
import app.matching.OnApplyListener
import content.registry.CategoryRepository
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelreria.R
import com.pelreria.data.manager.CategoryManager
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.Filters
import com.pelreria.features.myvoc.LabelToggleAvo
import com.pelreria.features.upgrade.UpgradeOverviewActivity
import com.pelreria.util.RemoteConfigHelper
import com.pelreria.util.ThemeUtils
import logging.Logger

class ReviewChoiceView : LinearLayout {
    /**
     * Game choices read back from groupOne; these five flags match checkbox ids first to fifth and
     * game numbers 0 to 4 in the onApply list.
     */
    private var listenChoice: Boolean = false
    private var matchChoice: Boolean = false
    private var optionThree: Boolean = false
    private var optionFour: Boolean = false
    private var premiumChoice: Boolean = false
    /**
     * Words per session; only 5, 10 and 15 match a segment position, and collectSampleSize can
     * only produce those three.
     */
    private var sampleSize: Int = 0
    private lateinit var listener: OnApplyListener
    private var binding: FilterPanelBinding? = null
    private var viewWidth: Int = 0
    // Never set in this view, so the options section is shown first.
    private var showingBack: Boolean = false
    /**
     * Game numbers from setData, used only to pre-check groupOne during a sync.
     */
    private var games: List<Int> = listOf()
    private var filters: Filters = Filters()
    private var shuffleEnabled = true
    /**
     * A category's position in this list is also the id of its toggle, so the list and the toggles
     * must be rebuilt together, as refresh does.
     */
    private val categoryList: MutableList<Category> = ArrayList()


    /**
     * Throws when binding is null, that is after onDetachedFromWindow has cleared it.
     */
    private val requireBinding: FilterPanelBinding
        get() = binding!!

    /**
     * A null context throws here; both constructors inflate and refresh at once, before any
     * setData call.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    ) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    private fun setupListeners() {
        // refresh runs from init before a listener can exist, so the first real wiring comes from
        // setOnApplyListener; reassigning click listeners replaces them, so repeated calls don't
        // stack handlers.
        if (!this::listener.isInitialized) return

        requireBinding.applyButton.text = context.getString(R.string.button_cancel)
        val cancelAction = {
            listener.onCancel()
        }

        // In the category section the apply button only returns to the options section and
        // restores the cancel label; it doesn't apply anything.
        val backAction = {
            requireBinding.applyButton.text = context.getString(R.string.button_cancel)
            requireBinding.category.visibility = View.GONE
            requireBinding.options.visibility = View.VISIBLE
            requireBinding.applyButton.setOnClickListener { cancelAction() }
        }

        requireBinding.sectionOne.setOnClickListener { cancelAction() }

        // Opens the category section and points the apply button at backAction, so the two lambdas
        // swap the button's role back and forth.
        val arrowAction = {
            requireBinding.applyButton.text = context.getString(R.string.settings_improve_apply)
            requireBinding.category.visibility = View.VISIBLE
            requireBinding.options.visibility = View.GONE
            requireBinding.applyButton.setOnClickListener { backAction() }
        }

        listOf(
            requireBinding.label,
            requireBinding.icon,
            requireBinding.row
        ).forEach { it.setOnClickListener { arrowAction() } }

        requireBinding.applyButton.setOnClickListener { cancelAction() }

        val textColor = ThemeUtils.getThemeColor(context, R.attr.categoryBackground)
        val activeBackground = ThemeUtils.getThemeColor(context, R.attr.activeBackground)
        val silverColor = ThemeUtils.getThemeColor(context, R.attr.silverColor)

        val reset = binding!!.resetButton

        reset.background = ContextCompat.getDrawable(
            context,
            ThemeUtils.resolveDrawableRes(context, R.attr.itemClass)
        )

        requireBinding.applyButton.setTextColor(textColor)

        requireBinding.segmentGroup.setBorder(
            ThemeUtils.dpToPx(1),
            silverColor,
            0,
            0
        )

        requireBinding.segmentGroup.setSelectedBackgroundColor(activeBackground)
        requireBinding.segmentFifth.setSelectedTextColor(textColor)
        requireBinding.segmentSecond.setSelectedTextColor(textColor)
        requireBinding.segmentFirst.setSelectedTextColor(textColor)

        // Reads the controls in a fixed order into the fields, then reports them. For example, if
        // only the second game is checked, completion is [1] and the count is 1. If none is
        // checked, all five flags become true and the count is 5.
        reset.setOnClickListener {
            collectSampleSize();
            collectShuffle();
            collectChoices();
            collectDifficulty();
            collectCategories()
            val numberOfSelected: Int = getNumberOfSelected();

            Logger.log("Start sampleSize $sampleSize numberOfSelected${numberOfSelected} listenChoice$listenChoice  matchChoice$matchChoice");

            val completion: MutableList<Int> = ArrayList();
            if (listenChoice) completion.add(0);
            if (matchChoice) completion.add(1);
            if (optionThree) completion.add(2);
            if (optionFour) completion.add(3);
            // Game 4 is sent only when RemoteConfigHelper.isTrialHidden is true, the same
            // condition under which refresh shows toggleSeventh.
            if (premiumChoice && RemoteConfigHelper.isTrialHidden) completion.add(4);

            listener.onApply(filters, completion, sampleSize, numberOfSelected, shuffleEnabled)
        }
    }

    private fun updateVisibility() {
        requireBinding.panel.visibility = View.VISIBLE
        requireBinding.bottomRow.visibility = View.VISIBLE

        if (showingBack) {
            requireBinding.options.visibility = View.GONE
            requireBinding.category.visibility = View.VISIBLE
        } else {
            requireBinding.options.visibility = View.VISIBLE
            requireBinding.category.visibility = View.GONE
        }

        requireBinding.footerRow.visibility = View.VISIBLE
    }

    private fun getNumberOfSelected(): Int {
        var count = 0
        if (listenChoice) count++
        if (matchChoice) count++
        if (optionThree) count++
        if (optionFour) count++
        if (premiumChoice) count++
        return count
    }

    /**
     * Rebuilds the category toggles from categoryList, each targetWidth wide. A category that is
     * locked while the user isn't premium shows at half opacity and is disabled.
     */
    private fun populateCategories(targetWidth: Int) {
        requireBinding.category.getGroupCategory().removeAllViews()

        categoryList.forEachIndexed { index, category ->
            val view = LabelToggleAvo(context).apply {
                // Label is the name plus the high-level percent to one decimal; a value of 42.26
                // shows as "42.3%".
                setText("${category.name} ${
                    String.format(
                        "%.1f",
                        CategoryManager.getHighLevelPercent(category)
                    )
                }%")

                // The index doubles as the toggle id, which setCategoryId and syncCategories use
                // to find the category again.
                id = index
                type = 1
                alpha = if (category.isLocked() && !UserManager.isPremium()) 0.5f else 1f
                isEnabled = !category.isLocked() || UserManager.isPremium()
                // A category with no entries stays in the group but is hidden.
                visibility = if (CategoryManager.countOf(category) > 0) View.VISIBLE else View.GONE

                // Locked categories lead to the upgrade screen.
                if (!isEnabled) {
                    textView.setOnClickListener {
                        context.startActivity(
                            Intent(
                                context,
                                UpgradeOverviewActivity::class.java
                            )
                        )
                    }
                }

                layoutParams = LayoutParams(
                    targetWidth,
                    LayoutParams.WRAP_CONTENT
                )
            }
            requireBinding.category.getGroupCategory().addView(view)
        }
    }

    /**
     * The binding is attached to this view, and refresh needs it to exist.
     */
    private fun init() {
        binding = FilterPanelBinding.inflate(LayoutInflater.from(context), this, true)
        refresh()
    }

    private fun syncCategories() {
        if (binding == null) return

        // Clears every check first so that categories no longer in filters end up unchecked.
        requireBinding.category.getGroupCategory().clearCheck()


        val count = categoryList.size
        for (i in 0 until count) {
            val name = categoryList[i].name
            requireBinding.category.getGroupCategory().check(i, filters.categories.listOfCategories.contains(name))
        }
    }

    private fun syncChoices() {
        if (binding == null) return
        // Checkbox first to fifth stand for games 0 to 4, the same numbers the reset handler
        // sends, so a list returned by onApply and passed back through setData restores the same
        // checks.
        requireBinding.groupOne.check(R.id.first, games.contains(0))
        requireBinding.groupOne.check(R.id.second, games.contains(1))
        requireBinding.groupOne.check(R.id.third, games.contains(2))
        requireBinding.groupOne.check(R.id.fourth, games.contains(3))
        requireBinding.groupOne.check(R.id.fifth, games.contains(4))
    }

    private fun syncDifficulty() {
        binding?.apply {
            groupTwo.check(R.id.chipBeginner, filters.difficulty.beginner)
            groupTwo.check(R.id.chipIntermediate, filters.difficulty.intermediate)
            groupTwo.check(R.id.chipAdvanced, filters.difficulty.advanced)
        }
    }



    private fun syncShuffle() {
        if (binding == null) return
        // Segment position 1 means shuffle on and position 0 means off; collectShuffle reads any
        // nonzero position as on.
        if (shuffleEnabled) {
            requireBinding.segmentGroupTwo.setPosition(1, false)
        } else {
            requireBinding.segmentGroupTwo.setPosition(0, false)
        }
    }

    private fun syncSampleSize() {
        if (binding == null) return
        // Any size other than 5, 10 or 15 leaves the segment where it was.
        if (sampleSize == 5) {
            requireBinding.segmentGroup.setPosition(0, false)
        }
        if (sampleSize == 10) {
            requireBinding.segmentGroup.setPosition(1, false)
        }
        if (sampleSize == 15) {
            requireBinding.segmentGroup.setPosition(2, false)
        }
    }

    private fun setCategoryId(id: Int?) {
        if (id != null) {
            // The checked id is used as an index into categoryList; a name already present is not
            // added twice.
            val name: String = categoryList[id].name
            if (!filters.categories.listOfCategories.contains(name)) {
                filters.categories.listOfCategories.add(name)
            }
        }
    }

    /**
     * Only ever sets a flag to true, so collectChoices clears all five before calling this.
     */
    private fun setChoice(id: Int?) {
        if (id == R.id.first) listenChoice = true
        else if (id == R.id.second) matchChoice = true
        else if (id == R.id.third) optionThree = true
        else if (id == R.id.fourth) optionFour = true
        else if (id == R.id.fifth) premiumChoice = true
    }

    private fun setDifficulty(id: Int?) {
        if (id == R.id.chipBeginner) filters.difficulty.beginner = true
        else if (id == R.id.chipIntermediate) filters.difficulty.intermediate = true
        else if (id == R.id.chipAdvanced) filters.difficulty.advanced = true
    }

    /**
     * Each nested part goes through its own copy(), and the category names go into a new
     * ArrayList, so the later collect steps write to these objects rather than to the ones passed
     * in.
     */
    private fun setFilters(f: Filters) {
        Logger.log("---Setting filters: $f")
        filters = f.copy(
            difficulty = f.difficulty.copy(),
            strategy = f.strategy.copy(),
            steps = f.steps.copy(),
            categories = f.categories.copy(ArrayList(f.categories.listOfCategories)),
            kind = f.kind.copy()
        )
    }

    private fun setKind(id: Int?) {
        if (id == R.id.preposition) {
            filters.kind.adverb = true
        } else if (id == R.id.conjunction) {
            filters.kind.adjective = true
        } else if (id == R.id.verb) {
            filters.kind.verb = true
        } else if (id == R.id.pronoun) {
            filters.kind.pronoun = true
        } else if (id == R.id.noun) {
            filters.kind.noun = true
        } else if (id == R.id.grammar) {
            filters.kind.grammar = true
        } else if (id == R.id.sentence) {
            filters.kind.sentence = true
        }
    }


    // All levels or none selected both mean "all".
    private fun normalizeDifficulty() {
        val allOn = filters.difficulty.beginner &&
                filters.difficulty.intermediate &&
                filters.difficulty.advanced

        val allOff = !filters.difficulty.beginner &&
                !filters.difficulty.intermediate &&
                !filters.difficulty.advanced

        // With two levels checked, such as beginner and advanced, the flags stay as they are. With
        // all three or none checked, only all is true.
        if (allOn || allOff) {
            filters.difficulty.all = true
            filters.difficulty.beginner = false
            filters.difficulty.intermediate = false
            filters.difficulty.advanced = false
        }
    }


    private fun collectCategories() {
        // A fresh list, filled only from the toggles checked right now.
        filters.categories.listOfCategories = ArrayList()
        for (checkedId in requireBinding.category.getGroupCategory().getCheckedIds()) {
            setCategoryId(checkedId)
        }
    }

    private fun collectChoices() {
        listenChoice = false
        matchChoice = false
        optionThree = false
        optionFour = false
        premiumChoice = false

        for (checkedId in requireBinding.groupOne.getCheckedIds()) {
            setChoice(checkedId)
        }

        // Nothing selected means every game is used.
        if (!listenChoice && !matchChoice && !optionThree && !optionFour && !premiumChoice) {
            listenChoice = true
            premiumChoice = true
            matchChoice = true
            optionThree = true
            optionFour = true
        }
    }

    private fun collectDifficulty() {
        // all is cleared too, so it ends up true only through normalizeDifficulty.
        filters.difficulty.all = false
        filters.difficulty.beginner = false
        filters.difficulty.intermediate = false
        filters.difficulty.advanced = false

        for (checkedId in requireBinding.groupTwo.getCheckedIds()) {
            setDifficulty(checkedId)
        }
        normalizeDifficulty()
    }

    private fun collectShuffle() {
        shuffleEnabled = requireBinding.segmentGroupTwo.position != 0
    }

    private fun collectSampleSize() {
        // Positions 0 and 1 give 5 and 10; any other position gives 15.
        sampleSize = when (requireBinding.segmentGroup.position) {
            0 -> 5
            1 -> 10
            else -> 15
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After this, requireBinding and the binding!! uses in refresh throw; the sync methods
        // return early instead.
        binding = null
    }

    /**
     * Needs a live binding. The category rebuild must come before syncCategories, because checks
     * are set by toggle id. setupListeners runs last, after the controls are sized and synced.
     */
    fun refresh() {
            Logger.log("Refreshing view")
            categoryList.clear()
            categoryList.addAll(CategoryRepository.getUserCategories())
            categoryList.addAll(CategoryRepository.getDefaultCategories())

            // Widths come from viewWidth minus a dp margin. If dpToPx(48) is 144, a width of 1080
            // gives (1080 - 144) / 3 = 312 for each segment.
            val columnWidth = (viewWidth - ThemeUtils.dpToPx(48)) / 3
            binding!!.segmentFifth.layoutParams.width = columnWidth
            binding!!.segmentSecond.layoutParams.width = columnWidth
            binding!!.segmentFirst.layoutParams.width = columnWidth

            val size = (viewWidth - ThemeUtils.dpToPx(52)) / 3
            binding!!.toggleSecond.layoutParams.width = size
            binding!!.toggleSecond.type = 1
            binding!!.toggleEight.layoutParams.width = size
            binding!!.toggleEight.type = 1
            binding!!.toggleFirst.layoutParams.width = size
            binding!!.toggleFirst.type = 1

            // Two per row; if dpToPx(42) is 126, a 1080 width gives 477 each, and the category
            // toggles reuse this width.
            val toggleWidth = (viewWidth - ThemeUtils.dpToPx(42)) / 2
            binding!!.toggleThird.layoutParams.width = toggleWidth
            binding!!.toggleThird.type = 1
            binding!!.toggleFourth.layoutParams.width = toggleWidth
            binding!!.toggleFourth.type = 1
            binding!!.toggleFifth.layoutParams.width = toggleWidth
            binding!!.toggleFifth.type = 1
            binding!!.toggleSixth.layoutParams.width = toggleWidth
            binding!!.toggleSixth.type = 1

            // The fifth game toggle is sized and shown only under the same flag that lets the
            // reset handler send game 4.
            if (RemoteConfigHelper.isTrialHidden) {
                binding!!.toggleSeventh.layoutParams.width = toggleWidth
                binding!!.toggleSeventh.type = 1
                binding!!.toggleSeventh.visibility = View.VISIBLE
            } else {
                binding!!.toggleSeventh.visibility = View.GONE
            }

            populateCategories(toggleWidth)
            syncDifficulty()
            syncSampleSize()
            syncShuffle()
            syncChoices()
            syncCategories()
            updateVisibility()
            setupListeners()
    }

    fun setOnApplyListener(listener: OnApplyListener) {
        this.listener = listener
        // Wires at once when a binding exists; otherwise wiring waits for the next refresh.
        if (binding != null) setupListeners()
    }

    /**
     * Looks the title up by id in this view's hierarchy, not through the binding.
     */
    fun setTitle(title: String) {
        findViewById<TextView>(
            R.id.title
        ).text = title
    }

    /**
     * Only stored; the widths change on the next refresh.
     */
    fun setWidth(width: Int) {
        viewWidth = width
    }

    /**
     * Stores the state without touching the controls; a later refresh syncs them.
     */
    fun setData(filters: Filters, size: Int, games: List<Int>) {
        sampleSize = size
        this.games = games
        setFilters(filters)
    }
}
