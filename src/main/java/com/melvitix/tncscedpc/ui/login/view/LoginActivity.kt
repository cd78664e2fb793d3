/*
 * Signs the user in with user name and password. submit validates the two fields and calls the
 * view model, whose loginResult LiveData drives the screen. Loading shows an overlay and disables
 * the button, Error shows a popup, and Success restarts the app at the splash screen in a fresh
 * task. The view model comes from ViewModelProvider, so it and its last result survive
 * configuration changes.
 */
package com.melvitix.tncscedpc.ui.login.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.apputils.UiState
import com.melvitix.tncscedpc.databinding.ActivityLoginBinding
import com.melvitix.tncscedpc.ui.login.viewmodel.LoginViewModel
import com.melvitix.tncscedpc.ui.splash.view.SplashActivity

/**
 * User name and password sign-in. On success the token is stored by the view model and the app
 * goes back through the splash, which looks the device up and routes to Day-In or Home.
 */
class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var viewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        viewModel = ViewModelProvider(this)[LoginViewModel::class.java]

        binding.loginBtn.setOnClickListener { submit() }
        viewModel.loginResult.observe(this) { state ->
            binding.loadingLayout.root.isVisible = state is UiState.Loading
            // Disabling the button while loading keeps a second tap from starting another login
            // call.
            binding.loginBtn.isEnabled = state !is UiState.Loading
            when (state) {
                is UiState.Success -> {
                    startActivity(Intent(this, SplashActivity::class.java).apply {
                        // CLEAR_TASK together with NEW_TASK empties the task, so Back from the
                        // next screen cannot return to this login screen.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    })
                    finish()
                }
                is UiState.Error -> PopupUtils(this).showErrorPopupWithCallback(state.message)
                // The overlay and button state were already set above, so Loading needs no further
                // handling here.
                UiState.Loading -> Unit
            }
        }
    }

    private fun submit() {
        // Only the user name is trimmed. The password is taken exactly as typed, so a password of
        // only spaces counts as non-empty.
        val username = binding.etUsername.text?.toString()?.trim().orEmpty()
        val password = binding.etPswd.text?.toString().orEmpty()
        // Both errors are set before the early return, so an empty user name and an empty password
        // are flagged together. A null error clears a message left from an earlier attempt.
        binding.etUsernameLayout.error =
            if (username.isEmpty()) getString(R.string.valid_username) else null
        binding.etPswdLayout.error =
            if (password.isEmpty()) getString(R.string.valid_password) else null
        if (username.isEmpty() || password.isEmpty()) return
        viewModel.login(username, password, this)
    }
}
