/*
 * Checks the email typed into a one-field form and asks Firebase Authentication to send a password
 * reset message to it. A submit click first clears old errors, then marks a malformed or empty
 * address on the input layout, or else shows the progress view and starts the request. The success
 * or failure listener hides the progress view and shows either a confirmation dialog or a toast.
 * Confirming the dialog closes the activity.
 */
package com.pelreria.features.login

import android.content.DialogInterface
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import app.binding.InputFormBinding
import com.pelreria.R
import com.pelreria.features.base.BaseActivity
import com.google.firebase.auth.FirebaseAuth
import logging.Logger

class ResetActivity : BaseActivity() {

    // BINDING AND FIREBASE
    private lateinit var binding : InputFormBinding
    private lateinit var auth : FirebaseAuth


    private fun onResetClicked(view: View) {

        // reset any errors caused by validation
        binding.inputLayout.error = null
        binding.inputLayout.isErrorEnabled = false

        // if an email was entered, verify that it is a valid email
        if (!binding.input.text.isNullOrEmpty()) {
            // The format check runs only for non-empty text, so "abc" gets invalid_email_address
            // here, while an empty field falls through to the empty_field branch below.
            if (!Patterns.EMAIL_ADDRESS.matcher(binding.input.text.toString()).matches()) {
                binding.inputLayout.isErrorEnabled = true
                binding.inputLayout.error = getString(R.string.invalid_email_address)
                // Returning here keeps a malformed address from ever being sent.
                return
            }
        }

        if (binding.input.text.isNullOrEmpty()) {
            // set error to empty field
            binding.inputLayout.isErrorEnabled = true
            binding.inputLayout.error = getString(R.string.empty_field)

        } else {
            // make request
            binding.progress.visibility = View.VISIBLE
            // The request is asynchronous, so the progress view stays visible until one of the two
            // listeners runs.
            auth.sendPasswordResetEmail(binding.input.text.toString())
                .addOnSuccessListener { onResetSuccess(it) }
                .addOnFailureListener { onResetFailure(it) }
        }
    }

    /**
     * The Void? parameter only matches the success listener's type and is not read.
     */
    private fun onResetSuccess(v : Void?) {
        Logger.instance.info("Success")
        binding.progress.visibility = View.INVISIBLE
        showResetDialog()
    }

    private fun onResetFailure(exception: Exception){
        Logger.instance.error(exception, "Failure")
        binding.progress.visibility = View.INVISIBLE
        Toast.makeText(this, getString(R.string.error_request), Toast.LENGTH_LONG).show()
    }

    private fun showResetDialog() {
        val themedContext = ContextThemeWrapper(this, R.style.AlertDialogTheme)
        val dialogBuilder = AlertDialog.Builder(themedContext)
        dialogBuilder.setTitle(getString(R.string.reset_dialog_title))
        dialogBuilder.setMessage(getString(R.string.reset_dialog_message))
        dialogBuilder.setPositiveButton(getString(R.string.done)) {
            di, _ -> onDialogConfirmed(di)
        }

        val dialog = dialogBuilder.create()
        dialog.show()
    }

    private fun onDialogConfirmed(di: DialogInterface) {
        // The dialog handle is not used, and closing the activity ends the reset flow.
        this.finish()
    }

    // BASE ACTIVITY IMPLEMENTATION:
    override fun inflateBinding() {
        binding = InputFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // auth must be assigned before any click can reach onResetClicked.
        auth = FirebaseAuth.getInstance()

        setupActionBar()

        // onCreate reads binding after super.onCreate, so binding must already be inflated by
        // then.
        binding.inputLayout.error = null
        binding.inputLayout.isErrorEnabled = false

        binding.submitButton.setOnClickListener { view -> onResetClicked(view) }
    }
}
