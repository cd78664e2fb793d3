/*
 * Gives the login screen typed access to the username and password fields with their
 * TextInputLayout wrappers, the login button, the card, the loginTxt text view and the loading
 * overlay. bind resolves all eight child views in a fixed order and wraps only the loader in its
 * own binding. The constructor is private, so a binding exists only after every lookup succeeded.
 * Both inflate overloads funnel into bind.
 */
package com.melvitix.tncscedpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvitix.tncscedpc.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the typed text; etPswdLayout is the separate TextInputLayout around it, looked up by its
   * own id.
   */
  @NonNull
  public final TextInputEditText etPswd;

  @NonNull
  public final TextInputLayout etPswdLayout;

  @NonNull
  public final TextInputEditText etUsername;

  @NonNull
  public final TextInputLayout etUsernameLayout;

  /**
   * Binding of the included loader layout. Its root is the view found by id loading_layout, and
   * its children are reached through this object.
   */
  @NonNull
  public final CustomLoaderLayoutBinding loadingLayout;

  @NonNull
  public final MaterialButton loginBtn;

  @NonNull
  public final MaterialCardView loginCard;

  @NonNull
  public final TextView loginTxt;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Private so callers cannot build a binding with missing views; bind is the only way in.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etPswd,
      @NonNull TextInputLayout etPswdLayout,
      @NonNull TextInputEditText etUsername,
      @NonNull TextInputLayout etUsernameLayout,
      @NonNull CustomLoaderLayoutBinding loadingLayout,
      @NonNull MaterialButton loginBtn,
      @NonNull MaterialCardView loginCard,
      @NonNull TextView loginTxt,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.etPswd = etPswd;
    this.etPswdLayout = etPswdLayout;
    this.etUsername = etUsername;
    this.etUsernameLayout = etUsernameLayout;
    this.loadingLayout = loadingLayout;
    this.loginBtn = loginBtn;
    this.loginCard = loginCard;
    this.loginTxt = loginTxt;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is returned detached, and its own layout
    // params from XML are not generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching after inflation, rather than through inflate, means addView uses the layout params
    // built from parent. A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. A layout missing both et_pswd and
      // loginBtn reports et_pswd.
      id = R.id.et_pswd;
      TextInputEditText etPswd = ViewBindings.findChildViewById(rootView, id);
      if (etPswd == null) {
        break missingId;
      }

      id = R.id.et_pswd_layout;
      TextInputLayout etPswdLayout = ViewBindings.findChildViewById(rootView, id);
      if (etPswdLayout == null) {
        break missingId;
      }

      id = R.id.et_username;
      TextInputEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.et_username_layout;
      TextInputLayout etUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (etUsernameLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Found as a plain View because it is an include; CustomLoaderLayoutBinding.bind then checks
      // the include's own children.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      CustomLoaderLayoutBinding binding_loadingLayout = CustomLoaderLayoutBinding.bind(loadingLayout);

      id = R.id.loginBtn;
      MaterialButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_card;
      MaterialCardView loginCard = ViewBindings.findChildViewById(rootView, id);
      if (loginCard == null) {
        break missingId;
      }

      id = R.id.login_txt;
      TextView loginTxt = ViewBindings.findChildViewById(rootView, id);
      if (loginTxt == null) {
        break missingId;
      }

      // No lookup is needed because main is the root. This cast also fixes the root type and fails
      // with a ClassCastException if the layout root changes.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityLoginBinding((ConstraintLayout) rootView, etPswd, etPswdLayout, etUsername, etUsernameLayout, binding_loadingLayout, loginBtn, loginCard, loginTxt, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
