/*
 * Compound view that inflates conjugate_view into itself and prepares its list's layout manager in
 * setupViews. setConjugations stores the data and binds a new ConjugationAdapter, which gets this
 * view as its WordActionListener. The click callbacks only log.
 */
package com.pelreria.features.mycard.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelreria.R
import com.pelreria.data.entity.ConjugationEntity
import com.pelreria.features.base.NoAnimLineLayoutManager
import com.pelreria.features.myvoc.WordActionListener
import features.conjugation.ConjugationAdapter
import logging.Logger

class ConjugateView : LinearLayout, WordActionListener {
    /**
     * Set only in setConjugations, so bindAdapter must not run before that call.
     */
    private lateinit var conjugations: List<ConjugationEntity>

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!, attrs,
        defStyleAttr
    ) {
        setupViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        setupViews()
    }

    private fun setupViews() {
        // Inflated with a null root and then added, which makes this LinearLayout the parent of
        // the inflated layout.
        addView(inflate(context, R.layout.conjugate_view, null))

        val tvTitle: TextView = findViewById(R.id.tvConjugate)
        val rvConjugate: RecyclerView = findViewById(R.id.rvConjugates)
        rvConjugate.setLayoutManager(NoAnimLineLayoutManager(context))
    }

    private fun bindAdapter() {
        val conjugationAdapter = ConjugationAdapter(this)
        val rvWords: RecyclerView = findViewById(R.id.rvConjugates)
        conjugationAdapter.setItems(conjugations)
        rvWords.setAdapter(conjugationAdapter)
    }

    override fun onWordLongClick(wordId: String, view: View) {
        Logger.logger.debug("onLongClickCell on $wordId")
    }

    override fun onWordClick(wordId: String) {
        Logger.logger.debug("Clicked on $wordId")
    }

    /**
     * Each call builds a new adapter that replaces the previous one on the RecyclerView.
     */
    fun setConjugations(conjugations: List<ConjugationEntity>) {
        this.conjugations = conjugations
        bindAdapter()
    }

    /**
     * Looks up tvTitle, which is a different id from the tvConjugate view that setupViews finds.
     */
    fun setTitle(title: String) {
        val textView = findViewById<TextView>(R.id.tvTitle)
        textView.setText(title)
    }
}
