/*
 * Builds and shows modal popups for one Context: alerts, warnings, yes/no confirmations, terms and
 * info sheets, a farmer-or-relative choice and an OTP entry form. Most builders follow the same
 * steps: call dismissAll, inflate a layout into a MaterialAlertDialogBuilder with the rounded
 * style, start a slide-in animation and show the dialog. They then record it in the shared
 * progressDialog field, fill its texts and wire its buttons. Every button handler in a tracked
 * popup calls dismissAll before the caller's callback, so a callback that opens another popup gets
 * a fresh tracked dialog. Thin wrappers fix titles, texts and icon tints and forward to a few
 * private or overloaded builders. The farmer-or-relative and OTP dialogs are never stored in
 * progressDialog, so dismissAll does not close them.
 */
package com.melvitix.tncscedpc.apputils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView

import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melvitix.tncscedpc.R
import com.melvitix.tncscedpc.databinding.PopupFarmerRelativeBinding

/**
 * Holds only the Context used for inflation, strings and colors. All dialog bookkeeping lives in
 * the companion, so separate instances share one tracked popup.
 */
@SuppressLint("SetTextI18n", "SoonBlockedPrivateApi", "ClickableViewAccessibility")
class PopupUtils(private val context: Context) {

    /**
     * Selects the icon tint in showActionConfirmationPopup: SUCCESS maps to green, WARNING to
     * yellow, DANGER to danger_red and INFO to blue_dark.
     */
    enum class ActionType {
        SUCCESS,
        WARNING,
        DANGER,
        INFO
    }

    /**
     * Companion state is process-wide: a popup opened through one PopupUtils instance is closed by
     * dismissAll called on any other instance.
     */
    companion object {

        /**
         * The single tracked popup, whichever alert, warning, terms or info dialog was stored
         * last. It is null when nothing is tracked and after safeDismiss.
         */
        private var progressDialog: AlertDialog? = null

        /** Dismisses the currently shown popup, switching to the main thread if needed. */
        fun dismissAll() {
            // Off the main thread the dismissal is posted, so it happens later and the popup may
            // still be visible when this returns. On the main thread it is immediate.
            val mainLooper = Looper.getMainLooper()

            // The show methods rely on the immediate path: they call dismissAll right before
            // creating the next dialog and then overwrite progressDialog.
            if (Looper.myLooper() == mainLooper) {
                safeDismiss()
            } else {
                // Dismiss on main thread if called from background thread
                Handler(mainLooper).post { safeDismiss() }
            }
        }

        private fun safeDismiss() {
            // Reads the field into a local first, so an empty field simply returns and a repeated
            // call does nothing.
            val dialog = progressDialog ?: return

            // dismiss can throw if the owning window is already gone; the catch swallows that
            // instead of crashing.
            try {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            } catch (e: Throwable) {
                // Avoid crashes if window already destroyed
            } finally {
                // Runs even when dismiss throws, so a dialog whose window failed is never retried
                // and the next popup starts from null.
                progressDialog = null
            }
        }
    }


    /**
     * Success icon with a caller-chosen title; the listener, if given, runs after the popup has
     * closed.
     */
    fun showSuccessWithTitlePopupWithCallback(
        title: String,
        description: String,
        listener: View.OnClickListener? = null
    ) {
        showOkButtonAlertPopupWithCallback(true, title, description, listener)
    }

    /**
     * Tick icon with a fixed title. Passing no listener leaves the OK button only closing the
     * popup.
     */
    fun showSuccessPopupWithCallback(
        description: String,
        listener: View.OnClickListener? = null
    ) {
        showOkButtonAlertPopupWithCallback(
            true,
            "Success",
            description,
            listener
        )
    }

    /**
     * Error icon with the R.string.alert title, read from resources on each call.
     */
    fun showErrorPopupWithCallback(
        description: String,
        listener: View.OnClickListener? = null
    ) {
        showOkButtonAlertPopupWithCallback(
            false,
            context.getString(R.string.alert),
            description,
            listener
        )
    }


    /**
     * Error icon with a caller-chosen title.
     */
    fun showErrorPopupWithTitle(
        title: String,
        description: String,
        listener: View.OnClickListener? = null
    ) {
        showOkButtonAlertPopupWithCallback(false, title, description, listener)
    }

    /**
     * Shared body of the four one-button alerts. A true success selects the tick drawable and
     * false selects the error drawable.
     */
    private fun showOkButtonAlertPopupWithCallback(
        success: Boolean,
        title: String,
        description: String,
        listener: View.OnClickListener?
    ) {
        // Called on the main thread here, so the previously tracked popup is closed synchronously
        // before this one takes its place.
        dismissAll()
        val builder = MaterialAlertDialogBuilder(
            context,
            R.style.MaterialAlertDialog_rounded
        )
        // Inflated with a null parent because the dialog supplies the container.
        val view = LayoutInflater.from(context).inflate(R.layout.alert_popup_layout, null)
        builder.setView(view)
        val slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in)
        view.startAnimation(slideIn)
        val alert = builder.create()
        // Not cancelable, so back press and outside touch are ignored and only the OK button
        // closes it.
        alert.setCancelable(false)
        alert.show()
        // Recorded after show, so a later dismissAll, including the one in the OK handler, closes
        // exactly this dialog.
        progressDialog = alert
        val titleTextView = view.findViewById<TextView>(R.id.title_txt_view)
        val descriptionTextView = view.findViewById<TextView>(R.id.description_txt_view)
        val alertImageView = view.findViewById<AppCompatImageView>(R.id.alert_image_view)
        val imageResource =
            if (success) R.drawable.success_tick else R.drawable.ic_baseline_error_24
        alertImageView.setImageDrawable(
            AppCompatResources.getDrawable(context, imageResource)
        )
        val okButton = view.findViewById<Button>(R.id.ok_btn_view)
        titleTextView.text = title
        descriptionTextView.text = description
        // Dismisses first and then calls the listener. If the listener opens another popup, that
        // new dialog replaces progressDialog and stays open.
        okButton.setOnClickListener { view1: View ->
            dismissAll()
            listener?.onClick(view1)
        }
    }


    /**
     * Two-button confirm on the logout layout; the default message is read from resources at each
     * call. The popup is not cancelable, so the OK button is the only way the listener runs.
     */
    fun showLogoutAlertPopupWithCallback(
        listener: View.OnClickListener?,
        message: String = context.getString(R.string.do_you_want_logout)
    ) {
        dismissAll()
        val builder =
            MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_rounded)
        val view =
            LayoutInflater.from(context).inflate(R.layout.logout_alert_layout, null)
        builder.setView(view)
        val slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in)
        view.startAnimation(slideIn)
        val alert = builder.create()
        alert.setCancelable(false)
        alert.show()
        progressDialog = alert
        val descriptionTextView = view.findViewById<TextView>(R.id.description_txt_view)
        val okButton = view.findViewById<Button>(R.id.ok_btn_view)
        val cancelButton = view.findViewById<Button>(R.id.cancel_btn_view)
        descriptionTextView.text = message
        // Cancel closes the popup without notifying the caller.
        cancelButton.setOnClickListener { dismissAll() }
        okButton.setOnClickListener { view1: View ->
            dismissAll()
            listener?.onClick(view1)
        }
    }


    /**
     * One-button warning: the cancel button is hidden and the OK button is relabelled with
     * R.string.ok.
     */
    fun showOneBtnWarningAlertPopupWithCallback(
        title: String,
        message: String,
        listener: View.OnClickListener?
    ) {
        showWarningAlertPopupWithCallback(title, message, listener, true)
    }

    /**
     * Two-button warning whose cancel button only closes the popup, because no cancel listener is
     * passed.
     */
    fun showWarningAlertPopupWithCallback(
        title: String,
        message: String,
        listener: View.OnClickListener?
    ) {
        showWarningAlertPopupWithCallback(title, message, listener, false)
    }

    /**
     * Two-button warning that reports both choices. Each listener runs after the popup is
     * dismissed.
     */
    fun showWarningAlertPopupWithOkAndCancelCallback(
        title: String,
        message: String,
        okClickListener: View.OnClickListener?,
        cancelClickListener: View.OnClickListener?
    ) {
        showWarningAlertPopupWithCallback(title, message, okClickListener, false, cancelClickListener)
    }

    /**
     * Uses a plain Dialog with view binding instead of the Material builder. It skips dismissAll
     * and is never stored in progressDialog, so it can stack over a tracked popup and dismissAll
     * leaves it open. Each button dismisses this dialog directly before running its callback.
     */
    fun showFarmerOrRelativePopup(
        title: String = "Alert",
        message: String = "Who has come for procurement?",
        farmerText: String = "Farmer",
        relativeText: String = "Relative",
        cancelText: String = "Cancel",
        onFarmerClick: () -> Unit,
        onRelativeClick: () -> Unit,
        onCancelClick: (() -> Unit)? = null,
        dismissOnOutsideClick: Boolean = true
    ) {

        val dialog = Dialog(context)

        val binding = PopupFarmerRelativeBinding.inflate(LayoutInflater.from(context))

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        // This flag also controls cancelling by back press. A cancel by back press or outside
        // touch runs none of the three callbacks, since no cancel listener is set.
        dialog.setCancelable(dismissOnOutsideClick)

        // Set texts
        binding.tvTitle.text = title
        binding.tvMessage.text = message
        binding.btnFarmer.text = farmerText
        binding.btnRelative.text = relativeText
        binding.btnCancel.text = cancelText

        // Click listeners
        binding.btnFarmer.setOnClickListener {
            dialog.dismiss()
            onFarmerClick.invoke()
        }

        binding.btnRelative.setOnClickListener {
            dialog.dismiss()
            onRelativeClick.invoke()
        }

        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
            onCancelClick?.invoke()
        }

        // Clears the window's own background so only the bound layout's background shows around
        // the content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }


    /**
     * First overload: it always tints the warning icon danger_red. Calls that omit
     * dialogCustomizer resolve here because Kotlin prefers the candidate with fewer unspecified
     * defaulted parameters. showConfirmationPopup, showDeleteConfirmationPopup and
     * showLogoutConfirmationPopup all land here.
     */
    fun showYesNoWarningPopup(
        title: String = "Warning",
        message: String,
        yesButtonText: String = "Yes",
        noButtonText: String = "No",
        showCancelButton: Boolean = true,
        onYesClick: (() -> Unit)? = null,
        onNoClick: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
        dismissOnOutsideClick: Boolean = false
    ) {
        dismissAll()

        val builder = MaterialAlertDialogBuilder(
            context,
            R.style.MaterialAlertDialog_rounded
        )
        val view = LayoutInflater.from(context).inflate(R.layout.logout_alert_layout, null)
        builder.setView(view)

        val slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in)
        view.startAnimation(slideIn)

        val alert = builder.create()
        // With dismissOnOutsideClick false, the default, both back press and outside touch are
        // ignored, so the popup closes only through its buttons.
        alert.setCancelable(dismissOnOutsideClick)
        alert.setCanceledOnTouchOutside(dismissOnOutsideClick)
        alert.show()
        progressDialog = alert

        val titleTextView = view.findViewById<TextView>(R.id.title_txt_view)
        val descriptionTextView = view.findViewById<TextView>(R.id.description_txt_view)
        val yesButton = view.findViewById<Button>(R.id.ok_btn_view)
        val noButton = view.findViewById<Button>(R.id.cancel_btn_view)
        val warningImageView = view.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.warning_image_view)

        titleTextView.text = title
        descriptionTextView.text = message
        warningImageView.setColorFilter(context.getColor(R.color.danger_red))

        yesButton.text = yesButtonText
        noButton.text = noButtonText

        // Hiding the no button leaves yes as the only exit when the popup is not cancelable.
        if (!showCancelButton) {
            noButton.visibility = View.GONE
        }

        yesButton.setOnClickListener {
            dismissAll()
            onYesClick?.invoke()
        }

        noButton.setOnClickListener {
            dismissAll()
            onNoClick?.invoke()
        }

        // The cancel listener fires only on back press or outside touch, so the yes and no
        // buttons do not run onCancel.
        if (dismissOnOutsideClick) {
            // progressDialog was set to this alert just above, so the cancel listener attaches to
            // this popup.
            progressDialog?.setOnCancelListener {
                onCancel?.invoke()
            }
        }
    }

    /**
     * Second overload, with the same flow as the first except that it never tints the icon itself.
     * Without a customizer the icon keeps whatever the layout sets.
     */
    fun showYesNoWarningPopup(
        title: String = "Warning",
        message: String,
        yesButtonText: String = "Yes",
        noButtonText: String = "No",
        showCancelButton: Boolean = true,
        onYesClick: (() -> Unit)? = null,
        onNoClick: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
        dismissOnOutsideClick: Boolean = false,
        dialogCustomizer: ((View) -> Unit)? = null
    ) {
        dismissAll()

        val builder = MaterialAlertDialogBuilder(
            context,
            R.style.MaterialAlertDialog_rounded
        )
        val view = LayoutInflater.from(context).inflate(R.layout.logout_alert_layout, null)
        builder.setView(view)

        // Allow caller to customize the view before it's shown
        dialogCustomizer?.invoke(view)

        // The customizer has already run at this point, before the dialog is created and before
        // the texts are set. Anything it writes to the title, message or button views is
        // overwritten below.
        val slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in)
        view.startAnimation(slideIn)

        val alert = builder.create()
        alert.setCancelable(dismissOnOutsideClick)
        alert.setCanceledOnTouchOutside(dismissOnOutsideClick)
        alert.show()
        progressDialog = alert

        val titleTextView = view.findViewById<TextView>(R.id.title_txt_view)
        val descriptionTextView = view.findViewById<TextView>(R.id.description_txt_view)
        val yesButton = view.findViewById<Button>(R.id.ok_btn_view)
        val noButton = view.findViewById<Button>(R.id.cancel_btn_view)

        titleTextView.text = title
        descriptionTextView.text = message

        yesButton.text = yesButtonText
        noButton.text = noButtonText

        if (!showCancelButton) {
            noButton.visibility = View.GONE
        }

        yesButton.setOnClickListener {
            dismissAll()
            onYesClick?.invoke()
        }

        noButton.setOnClickListener {
            dismissAll()
            onNoClick?.invoke()
        }

        if (dismissOnOutsideClick) {
            progressDialog?.setOnCancelListener {
                onCancel?.invoke()
            }
        }
    }


    /**
     * Confirm/cancel wrapper. onCancel runs only from the cancel button and not from a back press,
     * because the popup stays non-cancelable.
     */
    fun showConfirmationPopup(
        title: String,
        message: String,
        confirmButtonText: String = "Confirm",
        cancelButtonText: String = "Cancel",
        onConfirm: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null
    ) {
        showYesNoWarningPopup(
            title = title,
            message = message,
            yesButtonText = confirmButtonText,
            noButtonText = cancelButtonText,
            showCancelButton = true,
            onYesClick = onConfirm,
            onNoClick = onCancel
        )
    }


    fun showDeleteConfirmationPopup(
        itemName: String = "",
        onDelete: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null
    ) {
        // Example: itemName "Invoice 7" gives Are you sure you want to delete "Invoice 7"? with
        // the undo warning. An empty name falls back to the generic "this item" wording.
        val message = if (itemName.isNotEmpty()) {
            "Are you sure you want to delete \"$itemName\"? This action cannot be undone."
        } else {
            "Are you sure you want to delete this item? This action cannot be undone."
        }

        showYesNoWarningPopup(
            title = "Delete Confirmation",
            message = message,
            yesButtonText = "Delete",
            noButtonText = "Cancel",
            showCancelButton = true,
            onYesClick = onDelete,
            onNoClick = onCancel
        )
    }


    /**
     * The cancel button only closes the popup, since no onNoClick is passed.
     */
    fun showLogoutConfirmationPopup(
        message: String = "Are you sure you want to logout?",
        onLogout: (() -> Unit)? = null
    ) {
        showYesNoWarningPopup(
            title = "Logout",
            message = message,
            yesButtonText = "Logout",
            noButtonText = "Cancel",
            showCancelButton = true,
            onYesClick = onLogout
        )
    }


    fun showActionConfirmationPopup(
        title: String,
        message: String,
        actionButtonText: String,
        actionType: ActionType = ActionType.WARNING,
        onAction: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null
    ) {
        // The color is resolved before the popup is built and captured by the customizer lambda.
        // The second showYesNoWarningPopup overload applies it to the inflated view before the
        // dialog is shown.
        val iconColor = when (actionType) {
            ActionType.SUCCESS -> context.getColor(R.color.green)
            ActionType.WARNING -> context.getColor(R.color.yellow)
            ActionType.DANGER -> context.getColor(R.color.danger_red)
            ActionType.INFO -> context.getColor(R.color.blue_dark)
        }

        showYesNoWarningPopup(
            title = title,
            message = message,
            yesButtonText = actionButtonText,
            noButtonText = "Cancel",
            showCancelButton = true,
            onYesClick = onAction,
            onNoClick = onCancel,
            dialogCustomizer = { dialogView ->
                val warningImageView = dialogView.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.warning_image_view)
                warningImageView.setColorFilter(iconColor)
            }
        )
    }


    /**
     * Shared body of the three public warning variants. A dismissListener would fire on every
     * dismissal, including when a later popup's dismissAll closes this one. None of the public
     * callers passes one.
     */
    private fun showWarningAlertPopupWithCallback(
        title: String, message: String,
        okClickListener: View.OnClickListener?, isOneButton: Boolean,
        cancelClickListener: View.OnClickListener? = null,
        dismissListener: DialogInterface.OnDismissListener? = null
    ) {
        dismissAll()
        val builder =
            MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_rounded)
        val view =
            LayoutInflater.from(context).inflate(R.layout.logout_alert_layout, null)
        builder.setView(view)
        val slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in)
        view.startAnimation(slideIn)
        val alert = builder.create()
        alert.setCancelable(false)
        alert.setOnDismissListener(dismissListener)
        alert.show()
        progressDialog = alert
        val titleTextView = view.findViewById<TextView>(R.id.title_txt_view)
        val descriptionTextView = view.findViewById<TextView>(R.id.description_txt_view)
        val okBtn = view.findViewById<Button>(R.id.ok_btn_view)
        val cancelBtn = view.findViewById<Button>(R.id.cancel_btn_view)
        val image = view.findViewById<AppCompatImageView>(R.id.warning_image_view)
        // Every variant built here shows the icon tinted danger_red.
        image.setColorFilter(context.getColor(R.color.danger_red))
        titleTextView.text = title
        descriptionTextView.text = message
        // One-button mode hides the cancel button and never wires it, so cancelClickListener is
        // ignored. Two-button mode relabels it with R.string.cancel.
        if (isOneButton) {
            cancelBtn.visibility = View.GONE
            okBtn.text = context.getString(R.string.ok)
        } else {
            cancelBtn.text = context.getString(R.string.cancel)
            cancelBtn.setOnClickListener { view1: View ->
                dismissAll()
                cancelClickListener?.onClick(view1)
            }
        }
        // Dismissal comes before the callback here too, so a follow-up popup opened by
        // okClickListener stays tracked.
        okBtn.setOnClickListener { view1: View ->
            dismissAll()
            okClickListener?.onClick(view1)
        }
    }


    /**
     * Content comes from the terms_and_conditions_content string resource parsed as HTML, so
     * markup in that resource renders as styled text. The popup is not cancelable, so it closes
     * through the close button, the accept button or the back key handler set at the end.
     */
    fun showTermsAndConditionsPopup(
        title: String = "Terms & Conditions",
        lastUpdated: String? = null,
        requireAcceptance: Boolean = false,
        onAccept: (() -> Unit)? = null,
        onClose: (() -> Unit)? = null
    ) {
        dismissAll()

        val builder = MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_rounded)
        val view = LayoutInflater.from(context).inflate(R.layout.popup_terms_conditions, null)
        builder.setView(view)

        val slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in)
        view.startAnimation(slideIn)

        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.show()
        progressDialog = dialog

        // Initialize Views
        val titleTextView = view.findViewById<TextView>(R.id.title_txt_view)
        val lastUpdatedTextView = view.findViewById<TextView>(R.id.tv_last_updated)
        val termsContentTextView = view.findViewById<TextView>(R.id.tv_terms_content)
        val agreeCheckbox = view.findViewById<MaterialCheckBox>(R.id.checkbox_agree)
        val acceptButton = view.findViewById<MaterialButton>(R.id.btn_accept)
        val closeButton = view.findViewById<MaterialButton>(R.id.btn_close)

        // Set Title
        titleTextView.text = title

        // Set Last Updated
        if (lastUpdated != null) {
            // A given string X shows as "Last Updated: X"; null hides the row entirely.
            lastUpdatedTextView.text = "Last Updated: $lastUpdated"
        } else {
            lastUpdatedTextView.visibility = View.GONE
        }


        val rawText = context.getString(R.string.terms_and_conditions_content)
        // FROM_HTML_MODE_COMPACT separates block elements with single line breaks instead of blank
        // lines.
        termsContentTextView.text = Html.fromHtml(
            rawText,
            Html.FROM_HTML_MODE_COMPACT
        )


        // The checkbox changes the accept button only on change events, so before the first tick
        // its enabled state is whatever the layout sets. Unticking disables it again.
        if (requireAcceptance) {
            agreeCheckbox.setOnCheckedChangeListener { _, isChecked ->
                acceptButton.isEnabled = isChecked
            }

            acceptButton.setOnClickListener {
                dismissAll()
                onAccept?.invoke()
            }
        } else {
            // Without requireAcceptance, onAccept can never run, since the accept button is hidden
            // and never wired.
            agreeCheckbox.visibility = View.GONE
            acceptButton.visibility = View.GONE
        }
        closeButton.setOnClickListener {
            dismissAll()
            onClose?.invoke()
        }

        // Also handle back button press
        progressDialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.action == android.view.KeyEvent.ACTION_UP) {
                // The handler acts only on ACTION_UP, so one back press fires once; ACTION_DOWN
                // returns false and does nothing, as the dialog is not cancelable. Returning true
                // consumes the key.
                dismissAll()
                onClose?.invoke()
                true
            } else {
                false
            }
        }
    }


    /**
     * Read-only popup on the terms layout; the caller's content is set as plain text, not HTML. It
     * is cancelable, so back press and outside touch close it, but onClose runs only from the
     * close button.
     */
    fun showInfoPopup(
        title: String,
        content: String,
        showCloseButton: Boolean = true,
        onClose: (() -> Unit)? = null
    ) {
        dismissAll()

        val builder = MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_rounded)
        val view = LayoutInflater.from(context).inflate(R.layout.popup_terms_conditions, null)
        builder.setView(view)

        val slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in)
        view.startAnimation(slideIn)

        val dialog = builder.create()
        dialog.setCancelable(true)
        dialog.show()
        progressDialog = dialog

        val titleTextView = view.findViewById<TextView>(R.id.title_txt_view)
        val lastUpdatedTextView = view.findViewById<TextView>(R.id.tv_last_updated)
        val termsContentTextView = view.findViewById<TextView>(R.id.tv_terms_content)
        val agreeCheckbox = view.findViewById<MaterialCheckBox>(R.id.checkbox_agree)
        val acceptButton = view.findViewById<MaterialButton>(R.id.btn_accept)
        val closeButton = view.findViewById<MaterialButton>(R.id.btn_close)

        titleTextView.text = title
        lastUpdatedTextView.visibility = View.GONE
        agreeCheckbox.visibility = View.GONE
        acceptButton.visibility = View.GONE
        termsContentTextView.text = content

        if (showCloseButton) {
            closeButton.setOnClickListener {
                dismissAll()
                onClose?.invoke()
            }
        } else {
            // With no close button, back press or an outside touch are the only ways out, and
            // neither runs onClose.
            closeButton.visibility = View.GONE
        }

        progressDialog?.setCanceledOnTouchOutside(true)
    }


    /**
     * Like the terms popup, but the caller's content is set as plain text and the accept label is
     * custom. It has no back key handler and is not cancelable, so only the close or accept
     * buttons dismiss it.
     */
    fun showCustomTermsPopup(
        title: String,
        content: String,
        requireAcceptance: Boolean = true,
        acceptButtonText: String = "Accept",
        onAccept: (() -> Unit)? = null,
        onClose: (() -> Unit)? = null
    ) {
        dismissAll()

        val builder = MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_rounded)
        val view = LayoutInflater.from(context).inflate(R.layout.popup_terms_conditions, null)
        builder.setView(view)

        val slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in)
        view.startAnimation(slideIn)

        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.show()
        progressDialog = dialog

        val titleTextView = view.findViewById<TextView>(R.id.title_txt_view)
        val lastUpdatedTextView = view.findViewById<TextView>(R.id.tv_last_updated)
        val termsContentTextView = view.findViewById<TextView>(R.id.tv_terms_content)
        val agreeCheckbox = view.findViewById<MaterialCheckBox>(R.id.checkbox_agree)
        val acceptButton = view.findViewById<MaterialButton>(R.id.btn_accept)
        val closeButton = view.findViewById<MaterialButton>(R.id.btn_close)

        titleTextView.text = title
        termsContentTextView.text = content
        lastUpdatedTextView.visibility = View.GONE

        if (requireAcceptance) {
            agreeCheckbox.setOnCheckedChangeListener { _, isChecked ->
                acceptButton.isEnabled = isChecked
            }
            acceptButton.text = acceptButtonText
            acceptButton.setOnClickListener {
                dismissAll()
                onAccept?.invoke()
            }
        } else {
            agreeCheckbox.visibility = View.GONE
            acceptButton.visibility = View.GONE
        }

        closeButton.setOnClickListener {
            dismissAll()
            onClose?.invoke()
        }
    }


    /**
     * Always reads the four fields otp1 to otp4; otpLength sets only the required joined length
     * and the error text. The form is not stored in progressDialog, and its own buttons dismiss it
     * directly.
     */
    fun showOtpPopupWithTimer(
        title: String = "Enter OTP",
        message: String = "We've sent a 4-digit code to your mobile",
        otpLength: Int = 4,
        onSuccess: (String) -> Unit,
        onResendClick: () -> Unit
    ) {
        dismissAll()

        val builder = MaterialAlertDialogBuilder(
            context,
            R.style.MaterialAlertDialog_rounded
        )

        val view = LayoutInflater.from(context).inflate(R.layout.popup_otp_with_timer, null)
        builder.setView(view)

        // UI Refs
        val titleTv = view.findViewById<TextView>(R.id.tvTitle)
        val messageTv = view.findViewById<TextView>(R.id.tvMessage)
        val timerTextView = view.findViewById<TextView>(R.id.tvTimer)

        val resendButton = view.findViewById<Button>(R.id.btnResend)

        titleTv.text = title
        messageTv.text = message

        val otpFields = arrayOf(
            view.findViewById<EditText>(R.id.otp1),
            view.findViewById<EditText>(R.id.otp2),
            view.findViewById<EditText>(R.id.otp3),
            view.findViewById<EditText>(R.id.otp4)
        )

        // Wires auto-advance and backspace navigation before any input arrives.
        setupOtpFields(otpFields)

        // The timer and the resend handler both capture this counter, which runs separately from
        // the timer's own milliseconds. Each onTick lowers it before display, so a 60-second run
        // reads 59, 58 and so on, and then onFinish swaps the label for the resend button.
        var timeInSeconds = 60
        // 60000 ms in total with a tick every 1000 ms.
        val countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timeInSeconds--
                timerTextView.text = "Resend OTP in $timeInSeconds seconds"
            }

            override fun onFinish() {
                resendButton.isEnabled = true
                timerTextView.visibility = View.GONE
                resendButton.visibility = View.VISIBLE
            }
        }

        countDownTimer.start()

        // The resend button is only visible after onFinish. Pressing it restarts the full
        // countdown and hides itself again.
        resendButton.setOnClickListener {
            onResendClick()
            countDownTimer.cancel()
            countDownTimer.start()
            resendButton.isEnabled = false
            timerTextView.visibility = View.VISIBLE
            resendButton.visibility = View.GONE
            // Resetting after start() still takes effect, because start() only posts the first
            // tick to the main thread, and that tick runs after this click handler returns.
            timeInSeconds = 60
            // Clearing fires afterTextChanged with length 0, which moves no focus.
            clearOtpFields(otpFields)
            otpFields[0].requestFocus() // Refocus first field after resend
        }

        val dialog = builder.create()
        dialog.setCancelable(false) // Prevent dismiss on outside touch
        dialog.show()

        // Example: fields "1", "2", "" and "4" join to "124", length 3. With otpLength 4 this
        // opens an error popup on top and keeps the form up for correction.
        view.findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            val otpInput = otpFields.joinToString("") { it.text.toString() }
            if (otpInput.length == otpLength) {
                countDownTimer.cancel()
                dialog.dismiss()
                // An error popup left open from a failed attempt is the tracked dialog, so this
                // closes it as well as the form.
                dismissAll()
                onSuccess(otpInput)
            } else {
                // The dismissAll inside this call does not touch the untracked OTP form, so the
                // error shows above it and both stay visible.
                showErrorPopupWithCallback("Please enter valid $otpLength-digit OTP")
            }
        }

        view.findViewById<Button>(R.id.btnCancel).setOnClickListener {
            // Cancelling the timer stops onFinish from changing views of a closed dialog. The
            // caller is not notified of the cancel.
            countDownTimer.cancel()
            dialog.dismiss()
            dismissAll()
        }

        // Auto-focus first OTP field
        otpFields[0].requestFocus()
    }

    /**
     * Kotlin gives each loop iteration its own i, so every listener refers to its own field and
     * its neighbours.
     */
    private fun setupOtpFields(otpFields: Array<EditText>) {
        for (i in otpFields.indices) {
            otpFields[i].addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Advances only when the field holds exactly one character; the last field
                    // never advances.
                    if (s?.length == 1 && i < otpFields.size - 1) {
                        // Move to next field
                        otpFields[i + 1].requestFocus()
                    }

                    // Last field filled: the full OTP is collected but not submitted here
                    if (i == otpFields.size - 1 && s?.length == 1) {
                        val otpInput = otpFields.joinToString("") { it.text.toString() }
                        if (otpInput.length == otpFields.size) {
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // Handle backspace
            otpFields[i].setOnKeyListener { _, keyCode, event ->
                if (keyCode == android.view.KeyEvent.KEYCODE_DEL &&
                    event.action == android.view.KeyEvent.ACTION_DOWN &&
                    otpFields[i].text.isEmpty() &&
                    i > 0) {
                    // Move to previous field on backspace
                    otpFields[i - 1].apply {
                        // Focus moves back on DEL only when the current field is already empty.
                        // The first press deletes the field's own digit and a second press steps
                        // back, with the cursor placed after the previous field's text.
                        requestFocus()
                        setSelection(text.length)
                    }
                    // Consuming the key stops the empty field from handling the same DEL press.
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun clearOtpFields(otpFields: Array<EditText>) {
        // The safe call skips a field whose text is null.
        otpFields.forEach { it.text?.clear() }
    }

    fun showLoadingDialog(message: String = "Loading...") {

    }

    /**
     * Closes whatever popup is tracked, not only a loading one.
     */
    fun dismissLoadingDialog() {
        dismissAll()
    }

}
