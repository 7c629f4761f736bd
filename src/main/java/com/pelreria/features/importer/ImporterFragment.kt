/*
 * Provides the importer page shown by ImporterActivity and the confirmation dialog used when
 * leaving it. It creates and attaches an ImporterPresenter once its view exists. It also tells the
 * activity each time it becomes visible, so the activity treats it as the active page and routes
 * back presses to showExitDialog.
 */
package com.pelreria.features.importer

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import app.congrats.BaseFragment
import app.congrats.BaseWordListener
import com.pelreria.R
import app.binding.ImporterFragmentBinding
import logging.Logger
import presentation.ImporterPresenter

class ImporterFragment: BaseFragment(), BaseWordListener {
    // CREATION
    private var binding: ImporterFragmentBinding? = null
    private var title = ""
    private lateinit var presenter: ImporterPresenter

    companion object {
        fun create(
        ): ImporterFragment {
            return ImporterFragment()
        }
    }

    /**
     * Called by the activity before the page is shown.
     */
    fun setTitle(title: String) {
        this.title = title
    }

    // CORE
    override fun clearBindings() {
        binding = null
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = ImporterFragmentBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    /**
     * Continue calls the activity's navigateBack, which pops to the previous page or finishes the
     * activity when only one back stack entry remains. Cancel only logs, and the dialog closes.
     */
    fun showExitDialog() {
        val active = requireActivity() as ImporterActivity
        val contextThemeWrapper = ContextThemeWrapper(active, R.style.Theme_Pelreria_AlertDialog)
        val builder: AlertDialog.Builder = AlertDialog.Builder(contextThemeWrapper)

        val title = getString(R.string.dialog_put_down_title)
        builder.setTitle(title)

        val msg = getString(R.string.dialog_put_down_msg0)
        builder.setMessage(msg)

        val positive = getString(R.string.dialog_continue)
        builder.setPositiveButton(positive, { dialog, which ->
            Logger.writer.log("POSITIVE")
            active.navigateBack()
        })

        val negative = getString(R.string.other_cancel)
        builder.setNegativeButton(negative, { dialog, which -> Logger.writer.log("NEGATIVE") })
        val dialog: Dialog = builder.create()
        dialog.show()
    }

    /**
     * Reporting visibility here makes this fragment the activity's active page, which
     * onBackPressed checks before showing the exit dialog.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val importer = requireActivity() as ImporterActivity
        if(!hidden) {
            importer.onImporterPageShown()
            logCreated()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter = ImporterPresenter()
        presenter.attachView(this)
        logCreated()
    }

    private fun logCreated() {
        Logger.writer.log("COUCOU ICI CREATED2")
    }

    private fun getBinding(): ImporterFragmentBinding {
        return binding!!
    }
}
