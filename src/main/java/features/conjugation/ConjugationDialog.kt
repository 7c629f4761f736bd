/*
 * Dialog that lists a verb's conjugations, filtered by a three-position segmented control. The
 * caller provides a CardsListener with setListener and the data with setConjugations.
 * setConjugations stores the full list and filters it for the current segment. The adapter is
 * rebuilt only once a binding exists, and onViewCreated rebuilds it in any case. Changing the
 * segment re-filters and rebuilds the adapter. The cancel button and a dialog cancel both report
 * to listener.onCancel.
 */
package features.conjugation

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.binding.MyVocSegmentedBinding
import app.study.CardsListener
import com.pelreria.R
import com.pelreria.data.entity.ConjugationEntity
import com.pelreria.features.base.NoAnimLineLayoutManager
import com.pelreria.features.myvoc.WordActionListener
import logging.Logger
import app.base.BaseDialogFragment

class ConjugationDialog : BaseDialogFragment(), WordActionListener {
    /**
     * Cleared by releaseBinding. The binding getter throws if it is read while this is null.
     */
    private var _binding: MyVocSegmentedBinding? = null

    private val binding get() = this._binding!!

    private var screenWidth = 0

    private lateinit var listener: CardsListener
    /**
     * Selected segment, starting at 0. It is reapplied whenever setConjugations delivers new data.
     */
    private var position: Int = 0

    /**
     * Full unfiltered list, set only by setConjugations.
     */
    private lateinit var conjugations: List<ConjugationEntity>

    /**
     * Rows the adapter shows. Whether it is initialized also serves as the check that data has
     * arrived.
     */
    private lateinit var conjugationsFiltered: List<ConjugationEntity>

    private fun setupListeners() {
        binding.actionButton.setOnClickListener{ onCancelClicked(it)}
        binding.segmentedGroup.setOnPositionChangedListener { onPositionChanged(it) }
    }

    private fun onCancelClicked(v: View) {
        listener.onCancel()
        this.dismiss()
    }

    private fun onPositionChanged(pos: Int) {
        this.position = pos
        applyFilter(pos)
    }

    /**
     * Does nothing before setConjugations. A position other than 0 to 2 leaves the current
     * filtered list unchanged. Every segment keeps entries with an empty formality or politeness.
     * Tagged entries must match segment 0 informal/high, 1 formal/low or 2 formal/high. An entry
     * tagged informal/low therefore appears in no segment.
     */
    private fun applyFilter(position: Int) {
        Logger.debug("COUCOU show HideConjugations $position")
        if (::conjugationsFiltered.isInitialized) {
            // Each segment keeps untagged conjugations plus one politeness/formality pair
            when (position) {
                0 -> {
                    val result = mutableListOf<ConjugationEntity>()
                    for (conjugation in this.conjugations) {
                        if ((conjugation.formality == "" || conjugation.politeness == "") || ((conjugation.politeness == "informal") && (conjugation.formality == "high"))) {
                            result.add(conjugation)
                        }
                    }
                    conjugationsFiltered = result
                }

                1 -> {
                    val result = mutableListOf<ConjugationEntity>()
                    for (conjugation in this.conjugations) {
                        if ((conjugation.formality == "" || conjugation.politeness == "") || ((conjugation.politeness == "formal") && (conjugation.formality == "low"))) {
                            result.add(conjugation)
                        }
                    }
                    conjugationsFiltered = result
                }

                2 -> {
                    val result = mutableListOf<ConjugationEntity>()
                    for (conjugation in this.conjugations) {
                        if ((conjugation.formality == "" || conjugation.politeness == "") || ((conjugation.politeness == "formal") && (conjugation.formality == "high"))) {
                            result.add(conjugation)
                        }
                    }
                    conjugationsFiltered = result
                }
            }

            // setConjugations can run before onCreateView. In that case only the list is updated,
            // and onViewCreated fills the recycler later.
            if (_binding != null) {
                updateAdapter()
            }
        }
    }

    /**
     * Taps and long presses on rows have no effect in this dialog.
     */
    override fun onWordLongClick(wordId: String, view: View) {
    }

    override fun onWordClick(wordId: String) {
    }

    /**
     * Builds a fresh adapter each time rather than updating the old one, then scrolls to the first
     * row.
     */
    private fun updateAdapter() {
        if (::conjugationsFiltered.isInitialized) {
            val adapter = ConjugationAdapter(this)
            adapter.setItems(conjugationsFiltered)
            binding.itemsRecycler.adapter = adapter
            binding.itemsRecycler.scrollToPosition(0)
        }
    }

    override fun releaseBinding() {
        this._binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = MyVocSegmentedBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * A back press or outside tap also notifies the listener, as the cancel button does.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener.onCancel()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Colors the status bar with colorPrimary and makes the window background transparent.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.colorPrimary)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        screenWidth = metrics.widthPixels

        // The layout manager is set before updateAdapter, so rows can be laid out as soon as an
        // adapter is attached.
        this.binding.itemsRecycler.layoutManager = NoAnimLineLayoutManager(context)
        updateAdapter()
        setupListeners()
    }

    /**
     * The filtered list is assigned first so that applyFilter's initialization check passes. It is
     * then replaced by the subset for the current segment.
     */
    fun setConjugations(conjugations: List<ConjugationEntity>) {
        this.conjugations = conjugations
        this.conjugationsFiltered = this.conjugations
        applyFilter(this.position)
    }

    /**
     * Must be called before the dialog can be cancelled. Otherwise the lateinit listener throws on
     * first use.
     */
    fun setListener(listener: CardsListener) {
        this.listener = listener
    }
}
