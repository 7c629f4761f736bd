/*
 * Shows an artist list inside a KpopActivity host and sends the list's navigation and actions to
 * that activity. onViewCreated shows the loading view, attaches ArtistAdapter2 with a
 * NoAnimLineLayoutManager and wires the back, next and add buttons. Each time the fragment is
 * shown again it makes the list visible, asks the activity to set up its screen, schedules a
 * one-time tip and rebinds the adapter. The add button opens a suggestion dialog, and any
 * non-blank input is reported through AnalyticsLogger. The binding exists between
 * createContentView and clearBindings, and requireBinding throws outside that window.
 */
package com.pelreria.features.kpop

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import com.pelreria.R
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.model.Artist
import com.pelreria.features.base.NoAnimLineLayoutManager
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.ArtistOnboarding
import databinding.KpopArtistBinding
import app.congrats.BaseFragment
import logging.Logger

class KpopArtistFragment : BaseFragment(), ArtistView {

    private var binding: KpopArtistBinding? = null
    private lateinit var kpopListAdapter: ArtistAdapter2
    /**
     * Read once when the fragment is constructed; if it is true, scheduleOnBoarding never posts
     * the tip for this instance.
     */
    private var onBoardingShown =
        PreferencesManager.getBoolean("onBoarding_skip_artist", false)

    private fun scheduleOnBoarding() {
        if (onBoardingShown) return
        // The flag is set before posting, so repeated show events within the 100 ms delay post the
        // tip only once.
        onBoardingShown = true
        // Posted to the view's message queue so the tip runs after the current call finishes;
        // requireView throws if the view is already gone.
        requireView().postDelayed({ showOnBoarding(this) }, 100)
    }

    private fun showOnBoarding(producer: KpopArtistFragment) {
        ArtistOnboarding.showArtistTip(producer)
    }

    private fun requireBinding(): KpopArtistBinding {
        return binding!!
    }

    private fun setupList() {
        // Throws ClassCastException if the host is not a KpopActivity; the cast activity is
        // captured by the back and next click lambdas.
        val activity = requireActivity() as KpopActivity
        requireBinding().loadingView.setVisibility(View.VISIBLE)
        kpopListAdapter = ArtistAdapter2(this)
        requireBinding().recyclerView.apply {
            this.setAdapter(kpopListAdapter)
            this.setLayoutManager(NoAnimLineLayoutManager(requireContext()))
        }
        requireBinding().backButton.setOnClickListener { v: View ->
            onBackClicked(
                activity,
                v
            )
        }
        setupAddButton()
        requireBinding().nextButton.setOnClickListener { v: View ->
            onNextClicked(
                activity,
                v
            )
        }
    }

    private fun onBackClicked(activity: KpopActivity, view: View) {
        activity.navigateBack()
    }

    private fun onNextClicked(activity: KpopActivity, view: View) {
        activity.showSearch()
    }

    private fun setupAddButton() {
        requireBinding().addButton.setOnClickListener { v: View ->
            onAddButtonClicked(
                v
            )
        }
    }

    private fun onAddButtonClicked(v: View) {
        // The themed wrapper makes the dialog use the AlertDialogCustom style instead of the
        // fragment's theme.
        val builderContext = ContextThemeWrapper(requireContext(), R.style.AlertDialogCustom)
        val builder = AlertDialog.Builder(builderContext)
        // Inflated with no parent because setView supplies the container, which is why the lint
        // warning is suppressed.
        @SuppressLint("InflateParams") val customLayout = layoutInflater.inflate(R.layout.dialog_suggestion, null)
        val nameField = customLayout.findViewById<EditText>(R.id.nameField)
        val urlField = customLayout.findViewById<EditText>(R.id.urlField)
        builder.setTitle(getString(R.string.suggest_artist))
        builder.setView(customLayout)
        // The two fields are captured so their text is read when the button is pressed, not when
        // the dialog is built.
        builder.setPositiveButton(requireContext().getString(R.string.send_button)) { dialogInterface, which -> onFeedbackSubmitted(nameField, urlField, dialogInterface, which) }
        builder.setNegativeButton(requireContext().getString(R.string.cancel_button)) { dialogInterface, which -> onDialogCancelled(dialogInterface, which) }
        val dialog = builder.create()
        val window = dialog.window
        // Asks for the keyboard to show as soon as the dialog opens; the window can be null, hence
        // the safe call.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        dialog.show()
    }

    private fun onFeedbackSubmitted(nameField: EditText, urlField: EditText, dialogInterface: DialogInterface?, which: Int) {
        val nameFieldText = nameField.text.toString().trim()
        val urlFieldText = urlField.text.toString().trim()
        Logger.log("sending $nameFieldText-$urlFieldText")
        // Rejects input only when both trimmed fields are blank; one filled field is enough, e.g.
        // name "X" and an empty url is sent as "X-".
        if (nameFieldText.isEmpty() && urlFieldText.isEmpty()) {
            // show error toast
            Toast.makeText(context, requireContext().getString(R.string.error_empty_fields, requireContext().getString(R.string.last_artists)), Toast.LENGTH_SHORT).show()
            return
        }
        // The reported value is the trimmed name and url joined by a dash.
        AnalyticsLogger.instance.logSelectItemSong("$nameFieldText-$urlFieldText")
        // show success toast
        Toast.makeText(context, requireContext().getString(R.string.suggestion_sent), Toast.LENGTH_SHORT).show()
    }

    private fun onDialogCancelled(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.cancel()
    }

    override fun showLoading() {
    }

    override fun showArtist(artist: Artist) {
        // Hosts other than KpopActivity ignore the selection.
        if (activity is KpopActivity) {
            val activity = activity as KpopActivity
            // A "favorite" entry with no songs shows a toast instead of navigating; any other
            // artist, or favorites with songs, opens at index 0.
            if (artist.id == "favorite" && artist.songs.isEmpty()) {
                Toast.makeText(requireContext(), getString(R.string.no_favorites), Toast.LENGTH_LONG).show()
            } else {
                activity.openArtist(artist, 0)
            }
        }
    }

    override fun clearBindings() {
        binding = null
    }

    override fun createContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): View {
        binding = KpopArtistBinding.inflate(
            inflater, parent, false
        )
        return requireBinding().root
    }

    fun requireKpopActivity(): FragmentActivity {
        return requireActivity()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Guards against hide or show events after detach, when requireActivity would throw.
        if (!isAdded || activity == null) return
        val activity = requireActivity() as KpopActivity
        if (!hidden) {
            requireBinding().recyclerView.setVisibility(View.VISIBLE)
            activity.setupKpopScreen()
            scheduleOnBoarding()
            // Rebinds every row each time the list becomes visible.
            kpopListAdapter.notifyDataSetChanged()
        } else {
            // INVISIBLE keeps the list's layout space while it is hidden.
            requireBinding().recyclerView.setVisibility(View.INVISIBLE)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // setupList reads the binding, so it must run after createContentView has set it.
        setupList()
    }

    companion object {
        fun create(): KpopArtistFragment {
            return KpopArtistFragment()
        }
    }
}
