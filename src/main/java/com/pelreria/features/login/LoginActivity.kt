/*
 * Drives one screen that either signs a user in or registers a new account, by email and password,
 * Facebook or Google, and each path except one fixed demo login ends in a Firebase authentication
 * call. isSignIn picks the mode: when true, the form shows the name field and submitting creates
 * an account; otherwise submitting signs in. The flag comes from the launching intent, and the
 * register button can switch it on and rerun setupViews. Each successful Firebase sign-in goes
 * through createUserOrMoveToMainPage, which reads the local user table off the main thread and
 * passes the Firebase user to UserManager. showProgress and hideProgress wrap each attempt, with
 * failure and cancel branches hiding the progress views again, and Facebook results arrive through
 * onActivityResult while Google results come through the registered launcher.
 */
package com.pelreria.features.login

import app.binding.LoginFormBinding
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.pelreria.R
import com.pelreria.data.db.UserDatabase
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import com.pelreria.features.base.BaseActivity
import com.pelreria.features.main.MainActivity
import com.pelreria.util.AnalyticsLogger
import com.pelreria.util.KeyboardObserver
import com.pelreria.util.PanelState
import com.pelreria.util.ThemeUtils
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.UserProfileChangeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class LoginActivity : BaseActivity() {

    /**
     * Set to true together with isSignIn only when the register button is tapped.
     */
    private var registerTapped: Boolean = false
    /**
     * True means registration mode: the name field is shown, submit calls
     * createUserWithEmailAndPassword, a verification email is sent and an existing local user is
     * reused in createUserOrMoveToMainPage.
     */
    private var isSignIn = false
    private lateinit var binding: LoginFormBinding
    private lateinit var googleSignInClient: GoogleSignInClient
    private lateinit var auth: FirebaseAuth
    /**
     * Created in setupFacebook, so onActivityResult relies on setupViews having run in onCreate
     * before any result arrives.
     */
    private lateinit var callbackManager: CallbackManager


    override fun inflateBinding() {
        binding = LoginFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.writer.info("back2back2back2back2")
        super.onCreate(savedInstanceState)
        // With no extras the flag keeps its false default; with extras but no such key, getBoolean
        // yields false.
        intent?.extras?.getBoolean("isSignIn")?.let{
            isSignIn=it
        }
        setupViews()
    }

    override fun onResume() {
        super.onResume()

        AnalyticsLogger.logViewPage("signup")
    }

    private fun setupViews() {
        window.statusBarColor = ContextCompat.getColor(this, ThemeUtils.resolveAttribute(this, R.attr.statusBarColor))
        // In registration mode the register link and title are hidden, since the screen is already
        // in that mode.
        if (isSignIn) {
            binding.registerButton.visibility = View.GONE
            binding.titleText.visibility = View.GONE
        } else {
            binding.registerButton.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
        }

        auth = FirebaseAuth.getInstance()

        // These steps read isSignIn to choose button labels and visible fields, so they must run
        // after the flag is settled for this pass.
        setupFacebook()
        setupGoogle()
        setupEmailSubmit()
        setupModeUi()

        binding.continueButton.setOnClickListener {
            startActivity(Intent(this, ResetActivity::class.java))
        }


        // Switches to registration and reruns setupViews so labels and fields update; the rerun
        // also makes a new CallbackManager, Google client and keyboard subscription.
        binding.registerButton.setOnClickListener {
            isSignIn = true
            registerTapped = true
            setupViews()
        }

        binding.registerButton.paintFlags = binding.registerButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // The footer is shown only while the keyboard panel is closed, giving the form more room
        // while typing.
        val observer = KeyboardObserver(this)
        observer.observeKeyboard().subscribe { state: PanelState ->
            setFooterVisible(PanelState.CLOSED == state)
        }
    }

    private fun setupFacebook() {
        callbackManager = CallbackManager.Factory.create()
        // Asks Facebook for email and public_profile, and createUserOrMoveToMainPage later reads
        // the email and display name from provider data.
        binding.facebookButton.setPermissions("email", "public_profile")
        binding.facebookButton.registerCallback(callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        Logger.writer.info("facebook:onSuccess:$loginResult")
                        // The progress views stay visible here; they are hidden only when the
                        // Firebase step fails or the user is created.
                        handleFacebookAccessToken(loginResult.accessToken)
                    }

                    override fun onCancel() {
                        Logger.writer.info("facebook:onCancel")
                        hideProgress()
                    }

                    override fun onError(error: FacebookException) {
                        Logger.writer.error(error, "facebook:onError")
                        Toast.makeText(baseContext, getString(R.string.main_signing_failed), Toast.LENGTH_SHORT).show()
                        hideProgress()
                    }
                })

        // The label is chosen by mode: registration gets the register text, sign-in the sign-in
        // text.
        if (isSignIn) {
            binding.forgotButton.text = getString(R.string.register_with_facebook_button)
        } else {
            binding.forgotButton.text = getString(R.string.signin_with_facebook_button)
        }

        binding.forgotButton.setOnClickListener {
            AnalyticsLogger.logLogin("facebook")
            showProgress()
            // Clearing the current Facebook session first means the click on the SDK button starts
            // a new login rather than acting on a session that already exists.
            LoginManager.getInstance().logOut()
            // The visible forgotButton only forwards the tap to the SDK login button, whose
            // callback is registered above.
            binding.facebookButton.performClick()
        }
    }

    private fun setupGoogle() {
        // requestIdToken supplies the ID token that handleGoogleAuth turns into a Firebase
        // credential, and requestEmail supplies the acct.email it unwraps.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()

        googleSignInClient = GoogleSignIn.getClient(this, gso)

        binding.skipButton.setOnClickListener {
            AnalyticsLogger.logLogin("google")
            showProgress()
            val signInIntent = googleSignInClient.signInIntent
            // The outcome comes back through signInLauncher, not onActivityResult.
            signInLauncher.launch(signInIntent)
        }

        if (isSignIn) {
            binding.termsText.text = getString(R.string.register_with_google_button)
        } else {
            binding.termsText.text = getString(R.string.signin_with_google_button)
        }
    }

    private fun setupEmailSubmit() {
        binding.submitButton.setOnClickListener {
            clearErrors()

            // The name is read from passwordInput and the password from confirmInput;
            // validateInputs reports errors on the matching passwordLayout and confirmLayout.
            val name = binding.passwordInput.text.toString()
            val email = binding.emailInput.text.toString()
            val pass = binding.confirmInput.text.toString()
            // Progress is shown only after the inputs pass, so a rejected form never starts an
            // auth call.
            if (!validateInputs(name, email, pass)) return@setOnClickListener

            showProgress()
            AnalyticsLogger.logLogin("email")
            submitEmailAuth(email, pass, name)
        }
    }

    /**
     * Registration shows passwordLayout (the name field) and subtitleText, and hides
     * continueButton, which otherwise opens ResetActivity.
     */
    private fun setupModeUi() {
        if (isSignIn) {
            supportActionBar?.title = getString(R.string.register_register_button)
            binding.passwordLayout.visibility = View.VISIBLE
            binding.subtitleText.visibility = View.VISIBLE
            binding.continueButton.visibility = View.GONE
            binding.submitButton.text = getString(R.string.register_register_button)
        } else {
            supportActionBar?.title = getString(R.string.signin_login_button)
            binding.passwordLayout.visibility = View.GONE
            binding.subtitleText.visibility = View.GONE
            binding.continueButton.visibility = View.VISIBLE
            binding.submitButton.text = getString(R.string.signin_login_button)
        }
        binding.subtitleText.setOnClickListener { openUrl("https://landing.app-maker.example/privacypolicy/") }
    }

    private fun setFooterVisible(isVisible: Boolean) {
        binding.footerPanel.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun showProgress() {
        binding.progressView.visibility = View.VISIBLE
        binding.dividerView.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.progressView.visibility = View.INVISIBLE
        binding.dividerView.visibility = View.INVISIBLE
    }

    private fun validateInputs(name: String, email: String, pass: String): Boolean {
        // The first failing branch wins, so only one field error appears at a time. For example, a
        // valid email with the password "abc12" skips the empty check and hits length 5 < 6,
        // putting the length error on confirmLayout. The name check applies only in registration
        // mode, so an empty name passes during sign-in.
        val valid = when {
            isSignIn && name.isEmpty() -> {
                binding.passwordLayout.error = getString(R.string.main_name_error)
                false
            }
            email.isEmpty() -> {
                binding.emailLayout.error = getString(R.string.main_email_error)
                false
            }
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                binding.emailLayout.error = getString(R.string.main_email_invalid_error)
                false
            }
            pass.isEmpty() -> {
                binding.confirmLayout.error = getString(R.string.main_password_error)
                false
            }
            pass.length < 6 -> {
                binding.confirmLayout.error = getString(R.string.main_password_length_error)
                false
            }
            else -> true
        }
        // Any rejection also hides the progress views, whatever state an earlier attempt left them
        // in.
        if (!valid) hideProgress()
        return valid
    }

    private fun submitEmailAuth(email: String, pass: String, name: String) {
        // The same submit button serves both modes; only isSignIn decides whether an account is
        // created or an existing one signed in.
        if (isSignIn) {
            registerWithEmail(email, pass, name)
        } else {
            signInWithEmail(email, pass)
        }
    }

    private fun clearErrors() {
        // Both the message and isErrorEnabled are reset, so errors from a previous attempt
        // disappear before the new one.
        listOf(binding.passwordLayout, binding.emailLayout, binding.confirmLayout).forEach {
            it.error = null
            it.isErrorEnabled = false
        }
    }

    private fun signInWithEmail(email: String, pass: String) {
        // Demo account: skips onboarding and opens main with an empty local user, without Firebase
        if (email == "demo.user@app-maker.example" && pass == "PASSWORD_PLACEHOLDER") {
            // This branch never contacts Firebase: it sets the onboarding skip flags, creates an
            // empty local user and opens main with null.
            saveOnboardingSkips()
            UserManager.createEmptyUser()
            MainActivity.openMain(this,null)
        } else {
            // Passing the activity ties the listener to its lifecycle, so the Tasks API removes it
            // when the activity stops.
            auth.signInWithEmailAndPassword(email, pass)
                    .addOnCompleteListener(this) { handleEmailAuthResult(it, null) }
        }
    }

    private fun saveOnboardingSkips() {
        listOf("onBoarding_skip_cat", "onBoarding_skip", "onBoarding_skip_artist", "onBoarding_skip_kpop", "onBoarding_skip_test")
                .forEach { PreferencesManager.putBoolean2(it, true) }
    }

    private fun registerWithEmail(email: String, pass: String, name: String) {
        // The name goes to the result handler so that it can set the Firebase display name after
        // the account exists.
        auth.createUserWithEmailAndPassword(email, pass)
                .addOnCompleteListener(this) { handleEmailAuthResult(it, name) }
    }

    /**
     * A non-null name marks a registration result, and the sign-in path passes null.
     */
    private fun handleEmailAuthResult(task: Task<AuthResult>, name: String?) {
        if (task.isSuccessful) {
            Logger.writer.info("Authentication:success")
            val user = auth.currentUser

            if (name != null) {
                val profileUpdates = UserProfileChangeRequest.Builder()
                        .setDisplayName(name)
                        .build()
                // createUserOrMoveToMainPage runs once the profile update finishes, whether it
                // succeeded or not.
                user?.updateProfile(profileUpdates)?.addOnCompleteListener {
                    if (it.isSuccessful) {
                        Logger.writer.info("User display name updated: ${user.displayName}")
                        Logger.writer.info("User name updated: $name")
                    }
                    createUserOrMoveToMainPage(user, name)
                }
            } else {
                createUserOrMoveToMainPage(user, null)
            }

            // This starts right after the profile update is requested and does not wait for it to
            // finish.
            if (isSignIn) {
                user?.sendEmailVerification()
                Toast.makeText(this, getString(R.string.verify_the_new_email_account), Toast.LENGTH_LONG).show()
            }
        } else {
            Logger.writer.info("Authentication:failure ${task.exception}")
            showAuthError(task.exception)
            hideProgress()
        }
    }

    private fun showAuthError(exception: Exception?) {
        val message = exception?.message ?: getString(R.string.main_signing_failed)
        Toast.makeText(baseContext, message, Toast.LENGTH_SHORT).show()
        // The message picks the field: text containing "password" goes under the password field,
        // anything else under email, and a null exception shows the generic string under email.
        if (exception?.message?.contains("password") == true) {
            binding.confirmLayout.error = message
        } else {
            binding.emailLayout.error = message
        }
    }

    private fun handleFacebookAccessToken(token: AccessToken) {
        Logger.writer.info("handleFacebookAccessToken:$token")
        // The Facebook token string is exchanged for a Firebase credential, and a new Firebase
        // user is made on first use.
        val credential = FacebookAuthProvider.getCredential(token.token)
        auth.signInWithCredential(credential).addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                Logger.writer.info("signInWithCredential:success")
                createUserOrMoveToMainPage(auth.currentUser,null)
            } else {
                Logger.writer.error(task.exception, "signInWithCredential:failure")
                Toast.makeText(baseContext, getString(R.string.main_signing_failed), Toast.LENGTH_SHORT).show()
                hideProgress()
            }
        }
    }

    private fun createUserOrMoveToMainPage(user: FirebaseUser?, name: String?) {
        Logger.writer.info("createUserOrMoveToMainPage:1 $name")
        // With no Firebase user, nothing is created and only the progress views are hidden.
        user?.let {
            var email: String? = null
            var finalName = name
            // Later providers overwrite earlier ones, and any provider display name replaces the
            // passed name; for example, name "Ann" with a provider name "Ann Lee" gives finalName
            // "Ann Lee".
            for (profile in it.providerData) {
                profile.email?.let { email = it }
                profile.displayName?.let { finalName = it }
            }
            Logger.writer.info("createUserOrMoveToMainPage:2 $email finalName $finalName")
            // The database read runs on IO, and its result is used back on Main, where UserManager
            // gets the activity.
            scope.launch(Dispatchers.Main) {
                val users = withContext(Dispatchers.IO) {
                    UserDatabase.getDatabase().userDao().getAll()
                }
                val userEntity = UserManager.findUser(users)
                // An existing local user is passed on only in registration mode; in sign-in mode a
                // new user is created even when findUser returns one.
                if (userEntity != null && isSignIn) {
                    Logger.writer.info("Signin with a non empty user")
                    UserManager.createUserViaFirebase(it, this@LoginActivity, email, finalName, userEntity)
                } else {
                    Logger.writer.info("User need to be created")
                    UserManager.createUserViaFirebase(it, this@LoginActivity, email, finalName)
                }
            }
        } ?:
        run {
            Logger.writer.info("createUserOrMoveToMainPage:123 $name")
            hideProgress()
        }
    }

    /**
     * Public entry point: it logs the current UserManager user, opens main through
     * MainActivity.start and then hides the progress views.
     */
    fun onUserCreated() {
        Logger.writer.info("userCreated: move to Main " + UserManager.user.name)
        MainActivity.start(this)
        hideProgress()
    }

    /**
     * Public counterpart for failure: it clears progress and shows the generic sign-in error.
     */
    fun onUserCreationFailed() {
        hideProgress()
        Toast.makeText(this, getString(R.string.main_signing_failed), Toast.LENGTH_SHORT).show()
    }

    /**
     * Registered as a property initializer so that it exists before the activity is started, as
     * registerForActivityResult requires. Any other result only hides the progress views.
     */
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // This returns a Task that already holds either the account or the error, which
            // handleSignInResult unpacks.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        } else {
            hideProgress()
        }
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when Google sign-in failed. That case is logged and
            // reported to the user.
            val account = completedTask.getResult(ApiException::class.java)!!
            handleGoogleAuth(account)
        } catch (e: ApiException) {
            Logger.writer.info("signInResult:failed code=" + e.statusCode)
            Toast.makeText(baseContext, getString(R.string.main_signing_failed), Toast.LENGTH_SHORT).show()
            hideProgress()
        }
    }

    private fun handleGoogleAuth(acct: GoogleSignInAccount) {
        // The email is present because setupGoogle requests it.
        Logger.writer.info("handleGoogleAuth:%s", acct.email!!)
        val idToken = acct.idToken
        // Only the ID token is used; the access token argument is null.
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        auth.signInWithCredential(credential).addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                Logger.writer.info("signInWithCredential:success")
                createUserOrMoveToMainPage(auth.currentUser,null)
            } else {
                Logger.writer.error(task.exception, "signInWithCredential:failure")
                Toast.makeText(baseContext, getString(R.string.main_signing_failed), Toast.LENGTH_SHORT).show()
                hideProgress()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Facebook login results come back here and are forwarded to callbackManager, which calls
        // the callback registered in setupFacebook.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Logger.writer.info("Here back pressed")
        // Leaving with the back button also clears any progress shown for an attempt still
        // running.
        hideProgress()
    }
}
