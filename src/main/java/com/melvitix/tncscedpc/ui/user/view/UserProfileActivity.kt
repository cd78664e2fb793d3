/*
 * Shows the DPC details stored in LocalStore and offers two actions, each confirmed through a
 * popup. Day closure opens AttendanceActivity in DAYOUT mode; on a successful authentication
 * result, it clears the attendance flag and returns to SplashActivity. Logout clears all stored
 * values and returns to SplashActivity. onCreate sets up insets, toolbar, data and back handling
 * in that order. Both the back button and the toolbar arrow simply finish the screen.
 */
package com.melvitix.tncscedpc.ui.user.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.apputils.PopupUtils
import com.melvitix.tncscedpc.databinding.ActivityUserProfileBinding
import com.melvitix.tncscedpc.enums.AttendanceTypeEnum
import com.melvitix.tncscedpc.localstore.LocalStore
import com.melvitix.tncscedpc.ui.attendance.AttendanceActivity
import com.melvitix.tncscedpc.ui.splash.view.SplashActivity

class UserProfileActivity : AppCompatActivity() {
    private lateinit var binding: ActivityUserProfileBinding

    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdgeInsets()
        setupToolbar()
        populateUserData()
        handleBackPress()
    }

    private fun applyEdgeToEdgeInsets() {
        // Needs a view with id main in the layout set by setContentView, so this must run after
        // that call in onCreate.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = binding.toolbar.toolbar
        toolbar.title = "Profile"
        toolbar.setNavigationOnClickListener { finish() }
    }

    @SuppressLint("SetTextI18n")
    private fun populateUserData() {
        // The version label is a fixed literal, not read from the installed package.
        binding.tvAppVersion.text="V: 1.0"
        binding.valueDpcCode.text = LocalStore.getDpcCode(this)
        binding.valueDpcName.text = LocalStore.getDpcName(this)
        binding.valueRegion.text = LocalStore.getRegionName(this)
        binding.valueTaluk.text = LocalStore.getTalukName(this)
        binding.valueVillage.text = LocalStore.getVillageName(this)

        // Clicking only shows the popup; the attendance screen opens only through the listener
        // passed to it.
        binding.dayClosure.setOnClickListener {
            PopupUtils(this).showWarningAlertPopupWithCallback(
                title = "Alert",
                message = "Are you sure want to close for the day?",
                listener = {
                    launchAttendanceActivity()
                }
            )
        }

        // Clears every LocalStore value before opening SplashActivity, then finishes so this
        // profile screen does not stay on the stack.
        binding.logout.setOnClickListener {
            PopupUtils(this).showWarningAlertPopupWithCallback(
                title = "Alert",
                message = "Are you sure want to logout?",
                listener = {
                    LocalStore.clearAll(this)
                    startActivity(Intent(this, SplashActivity::class.java))
                    finish()
                }
            )
        }
    }

    private fun handleBackPress() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    private fun launchAttendanceActivity() {
        val intent = Intent(this, AttendanceActivity::class.java)
        // The cast selects the Parcelable overload of putExtra, so the value must be read back
        // under ATTENDANCE_TYPE as a Parcelable.
        intent.putExtra("ATTENDANCE_TYPE", AttendanceTypeEnum.DAYOUT as Parcelable)
        attendanceActivityLauncher.launch(intent)
    }

    /**
     * This is registered as a property initializer, before the activity is created, which
     * registerForActivityResult requires. A result counts only when the code is RESULT_OK and
     * IS_AUTHENTICATED is true. A missing intent or a missing extra both count as false.
     */
    private val attendanceActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data: Intent? = result.data
            val isAuthenticated = data?.getBooleanExtra("IS_AUTHENTICATED", false) ?: false
            if (isAuthenticated) {
                // After a successful day-out authentication, the stored attendance flag is reset
                // to false before the app restarts from SplashActivity.
                LocalStore.setAttAuthenticated(this,false)
                startActivity(Intent(this, SplashActivity::class.java))
                finish()
            }
        }
    }
}
