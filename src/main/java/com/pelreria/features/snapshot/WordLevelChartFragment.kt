/*
 * Shows the current user's words split across four levels as a donut chart with per-level counts,
 * and lists the words of one chosen level below it. User data comes from UserManager.user:
 * onViewCreated and onHiddenChanged pass it to setupChart, which styles the chart and hands the
 * four level lists to updateChartData, which fills the slices and count labels and auto-selects
 * the first non-empty level. Selecting a slice in onValueSelected, or tapping a row, swaps the
 * list through showWordList. The view binding is usable only between createContentView and
 * clearBindings.
 */
package com.pelreria.features.snapshot

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.congrats.BaseFragment
import com.pelreria.R
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.WordLevel
import com.pelreria.features.base.NoAnimLineLayoutManager
import com.pelreria.features.main.MainActivity
import com.pelreria.features.mycard.MyCardsActivity
import com.pelreria.features.myvoc.MyVocAdapter
import com.pelreria.features.myvoc.WordActionListener
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointF
import app.binding.PieChartBinding
import logging.Logger

/**
 * Acts as its own chart selection listener and as the word-action listener handed to each
 * MyVocAdapter it creates.
 */
class WordLevelChartFragment : BaseFragment(), OnChartValueSelectedListener, WordActionListener {

    companion object {
        fun newInstance(): WordLevelChartFragment {
            return WordLevelChartFragment()
        }
    }

    private var _binding: PieChartBinding? = null

    /**
     * Throws if read before createContentView or after clearBindings, so every access must happen
     * while the view exists.
     */
    private val binding: PieChartBinding
        get() = _binding!!

    /**
     * Each row uses one index for both the chart entry and lvl; the lists come from the user
     * object captured here, not reread from UserManager when tapped.
     */
    private fun setupFilterButtons(user: UserEntity) {
        binding.rowOne.setOnClickListener {
            // Highlighting from a row tap does not fire the chart's selection listener here, so
            // the list is loaded directly; the title text is therefore left unchanged.
            binding.chart.highlightValue(0f, 0)
            showWordList(user.lvl[0])
        }
        binding.rowTwo.setOnClickListener {
            binding.chart.highlightValue(1f, 0)
            showWordList(user.lvl[1])
        }
        binding.rowThree.setOnClickListener {
            binding.chart.highlightValue(2f, 0)
            showWordList(user.lvl[2])
        }
        binding.rowFour.setOnClickListener {
            binding.chart.highlightValue(3f, 0)
            showWordList(user.lvl[3])
        }
    }

    private fun setupChart(user: UserEntity) {
        binding.chart.run {
            setUsePercentValues(true)
            description.isEnabled = false
            setExtraOffsets(0f, 0f, 0f, 0f)

            dragDecelerationFrictionCoef = 0.95f

            holeRadius = 68f
            setDrawCenterText(false)
            setHoleColor(requireContext().getColorFromAttr(R.attr.viewBgColor))

            setDrawSlicesUnderHole(false)
            setDrawRoundedSlices(false)
            setEntryLabelColor(Color.BLACK)
            isRotationEnabled = false
            isHighlightPerTapEnabled = true
            setNoDataText("")

            val l: Legend = legend
            l.isEnabled = false

            setDrawEntryLabels(false)
            setOnChartValueSelectedListener(this@WordLevelChartFragment)
        }

        // When lvl is non-empty, indexes 0 to 3 are all read, so it must hold at least four lists
        // or this throws; when lvl is empty, the chart gets no data and shows the blank no-data
        // text.
        if (user.lvl.isNotEmpty()) {
            val wordsLvlOne = user.lvl[0]
            val wordsLvlTwo = user.lvl[1]
            val wordsLvlThree = user.lvl[2]
            val wordsLvlFour = user.lvl[3]
            updateChartData(wordsLvlOne, wordsLvlTwo, wordsLvlThree, wordsLvlFour)
        }
    }

    private fun updateChartData(
        listLvlOne: ArrayList<WordLevel>,
        listLvlTwo: ArrayList<WordLevel>,
        listLvlThree: ArrayList<WordLevel>,
        listLvlFour: ArrayList<WordLevel>
    ) {
        val entries = ArrayList<PieEntry>().apply {
            val totalWords = listLvlOne.size + listLvlTwo.size + listLvlThree.size + listLvlFour.size
            add(PieEntry(listLvlOne.size.toFloat(), getString(R.string.chart_legend_one)))
            add(PieEntry(listLvlTwo.size.toFloat(), getString(R.string.chart_legend_two)))
            add(PieEntry(listLvlThree.size.toFloat(), getString(R.string.chart_legend_three)))
            add(PieEntry(listLvlFour.size.toFloat(), getString(R.string.chart_legend_four)))

            // With no words, the legend panel with its home button replaces the word list;
            // otherwise the list is shown and the panel hidden.
            if (totalWords <= 0) {
                // Placeholder slice so the empty chart still draws a ring
                add(PieEntry(1f, ""))
                binding.legendBinding.root.isVisible = true
                binding.recyclerView.isGone = true
            } else {
                binding.legendBinding.root.isGone = true
                binding.recyclerView.isVisible = true
            }
        }

        val dataSet = PieDataSet(entries, "")

        val totalWords = listLvlOne.size + listLvlTwo.size + listLvlThree.size + listLvlFour.size
        binding.noteText.text = requireContext().resources.getQuantityString(R.plurals.word_count, totalWords, totalWords.toString())
        // Example: sizes 3, 0, 2, 5 show "3", "—", "2", "5", and the total 10 is passed both as
        // the plural quantity and as the format argument.
        binding.valueOne.text = if (listLvlOne.size == 0) "—" else listLvlOne.size.toString()
        binding.valueTwo.text = if (listLvlTwo.size == 0) "—" else listLvlTwo.size.toString()
        binding.valueThree.text = if (listLvlThree.size == 0) "—" else listLvlThree.size.toString()
        binding.valueFour.text = if (listLvlFour.size == 0) "—" else listLvlFour.size.toString()

        dataSet.apply {
            setDrawValues(false)
            setSliceSpace(3f)
            setIconsOffset(MPPointF(0f, 40f))
            setSelectionShift(5f)
            // Colours are matched to entries by index, so the fifth one only appears on the
            // placeholder entry, which exists only when the total is zero.
            setColors(arrayListOf(
                requireContext().getColorFromAttr(R.attr.colorLevelOne),
                requireContext().getColorFromAttr(R.attr.colorLevelTwo),
                requireContext().getColorFromAttr(R.attr.colorLevelThree),
                requireContext().getColorFromAttr(R.attr.colorLevelFour),
                requireContext().getColorFromAttr(R.attr.colorChartLegendNone),
            ))
        }

        binding.chart.run {
            val data = PieData(dataSet).apply {
                setValueFormatter(PercentFormatter(binding.chart))
                setValueTextSize(12f)
                setValueTextColor(Color.WHITE)
                // A zero text size hides any value label on the placeholder slice.
                if (totalWords <= 0) {
                    setValueTextSize(0f)
                }
            }

            this.data = data
        }

        // Picks the first non-empty level in order: sizes 0, 0, 4, 1 highlight slice 2 and list
        // its four words. When every level is empty, nothing is highlighted and the hidden list
        // keeps its old adapter.
        if (listLvlOne.size > 0) {
            binding.chart.highlightValue(0f, 0)
            showWordList(listLvlOne)
        } else if (listLvlTwo.size > 0) {
            binding.chart.highlightValue(1f, 0)
            showWordList(listLvlTwo)
        } else if (listLvlThree.size > 0) {
            binding.chart.highlightValue(2f, 0)
            showWordList(listLvlThree)
        } else if (listLvlFour.size > 0) {
            binding.chart.highlightValue(3f, 0)
            showWordList(listLvlFour)
        }

        // Forces a redraw after both the data and the highlight have changed.
        binding.chart.invalidate()
    }

    /**
     * A new adapter is built on every call rather than updating the current one; sortedWith
     * returns a new list, so the order stored on the user is untouched.
     */
    private fun showWordList(words: List<WordLevel>) {
        val adapter = MyVocAdapter(this)
        binding.recyclerView.adapter = adapter

        val sortedWords = words.sortedWith(WordLevel.comparatorWordLevelRecent)
        adapter.words = sortedWords
    }

    /**
     * Only logs; the list that was showing stays as it is.
     */
    override fun onNothingSelected() {
        Logger.log("onNothingSelected")
    }

    override fun onWordLongClick(wordId: String, view: View) {
        Logger.log("onLongClickCell")
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        Logger.log("onValueSelected ${h?.x}")
        val user = UserManager.user
        // Reads UserManager.user afresh. Returning on a zero total keeps a tap on the placeholder
        // slice (index 4) from reaching the else branch and loading level 0's empty list.
        val words = user.lvl[0].size + user.lvl[1].size + user.lvl[2].size + user.lvl[3].size
        if (words <= 0) {
            return
        }
        if (h == null) {
            return
        }

        // In a pie chart h.x is the entry index. Example: selecting slice 2 when that level holds
        // 1 word passes quantity 1, which picks the singular form, with the arguments 1 and the
        // level-three label.
        when (h.x.toInt()) {
            0 -> {
                showWordList(user.lvl[0])
                binding.titleText.text = requireContext().resources.getQuantityString(R.plurals.word_status, user.lvl[0].size, user.lvl[0].size, getString(R.string.chart_legend_one))
            }
            1 -> {
                showWordList(user.lvl[1])
                binding.titleText.text = requireContext().resources.getQuantityString(R.plurals.word_status, user.lvl[1].size, user.lvl[1].size, getString(R.string.chart_legend_two))
            }
            2 -> {
                showWordList(user.lvl[2])
                binding.titleText.text = requireContext().resources.getQuantityString(R.plurals.word_status, user.lvl[2].size, user.lvl[2].size, getString(R.string.chart_legend_three))
            }
            3 -> {
                showWordList(user.lvl[3])
                binding.titleText.text = requireContext().resources.getQuantityString(R.plurals.word_status, user.lvl[3].size, user.lvl[3].size, getString(R.string.chart_legend_four))
            }
            else -> {
                showWordList(user.lvl[0])
                binding.titleText.text = requireContext().resources.getQuantityString(R.plurals.word_status, user.lvl[0].size, user.lvl[0].size, getString(R.string.chart_legend_one))
            }
        }
    }

    override fun onWordClick(wordId: String) {
        // Opens the card screen for the tapped word, with the "my cards" label passed as the
        // course name.
        val course = getString(R.string.lbl_my_cards)
        MyCardsActivity.launchWordCard(requireActivity(), wordId, true, course, 1)
    }

    override fun clearBindings() {
        // After this the binding getter throws, so no view work may run past this point.
        _binding = null
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Not attached to the container here; the returned root is attached by the fragment
        // machinery.
        _binding = PieChartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // A fragment that is only hidden and shown again does not get onViewCreated a second time,
        // so the chart is rebuilt here from the current user on each show. The row listeners set
        // earlier are not replaced.
        if (!hidden) {
            val user = UserManager.user
            setupChart(user)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val user = UserManager.user

        binding.recyclerView.apply {
            layoutManager = NoAnimLineLayoutManager(requireContext())
        }

        // Both the row listeners and the chart setup are skipped when lvl is empty.
        if (user.lvl.isNotEmpty()) {
            setupFilterButtons(user)
            setupChart(user)
        }

        // This button sits in the legend panel, which is visible only when the user has no words.
        binding.legendBinding.button.setOnClickListener {
            MainActivity.startHome(requireActivity())
        }
    }
}
