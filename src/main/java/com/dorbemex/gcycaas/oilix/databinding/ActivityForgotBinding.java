/*
 * Connects the password-reset screen's layout to typed references for its two buttons and four
 * text fields. inflate builds the activity_forgot tree and hands it to bind; bind can also be
 * called directly on a tree already shown. The root must be a LinearLayout, and all six views must
 * be present. Otherwise bind throws NullPointerException naming the first missing ID in lookup
 * order.
 */
package com.dorbemex.gcycaas.oilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbemex.gcycaas.oilix.R;

public final class ActivityForgotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final EditText newPassword2EditText;

  @NonNull
  public final EditText newPasswordEditText;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final EditText usernameEditText;

  /**
   * Private, so bind is the only path to an instance and every field is non-null once built.
   */
  private ActivityForgotBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
      @NonNull EditText emailEditText, @NonNull EditText newPassword2EditText,
      @NonNull EditText newPasswordEditText, @NonNull Button resetButton,
      @NonNull EditText usernameEditText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emailEditText = emailEditText;
    this.newPassword2EditText = newPassword2EditText;
    this.newPasswordEditText = newPasswordEditText;
    this.resetButton = resetButton;
    this.usernameEditText = usernameEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container-supplied layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; when attachToParent is true it is added below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_forgot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The block exits early on the first missing view, and id keeps the ID that failed, for use in
    // the error message.
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.newPassword2EditText;
      EditText newPassword2EditText = ViewBindings.findChildViewById(rootView, id);
      if (newPassword2EditText == null) {
        break missingId;
      }

      id = R.id.newPasswordEditText;
      EditText newPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEditText == null) {
        break missingId;
      }

      id = R.id.resetButton;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.usernameEditText;
      EditText usernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new ActivityForgotBinding((LinearLayout) rootView, backButton, emailEditText,
          newPassword2EditText, newPasswordEditText, resetButton, usernameEditText);
    }
    // Looks up the full resource name of the failed ID so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
