/*
 * Binds the fragment_settings layout, whose root must be a ScrollView, to typed fields for two
 * buttons, two switches and a username text view. Both inflate methods end in bind, which finds
 * the five children by ID in a fixed order. bind builds the binding only if every child is
 * present; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.dorbemex.gcycaas.oilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbemex.gcycaas.oilix.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button deleteAccountButton;

  @NonNull
  public final Switch deleteConfirmSwitch;

  @NonNull
  public final Switch disperseSwitch;

  @NonNull
  public final Button signOutButton;

  @NonNull
  public final TextView usernameTextview;

  /**
   * Only bind calls this, after all five lookups have returned non-null views.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull Button deleteAccountButton, @NonNull Switch deleteConfirmSwitch,
      @NonNull Switch disperseSwitch, @NonNull Button signOutButton,
      @NonNull TextView usernameTextview) {
    this.rootView = rootView;
    this.deleteAccountButton = deleteAccountButton;
    this.deleteConfirmSwitch = deleteConfirmSwitch;
    this.disperseSwitch = disperseSwitch;
    this.signOutButton = signOutButton;
    this.usernameTextview = usernameTextview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the ScrollView root rather than the
    // parent; attaching, if requested, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block with id left at the failing ID. For example, if only
    // disperse_switch is absent, the first two lookups succeed and id ends as that switch's ID.
    missingId: {
      id = R.id.delete_account_button;
      Button deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.delete_confirm_switch;
      Switch deleteConfirmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deleteConfirmSwitch == null) {
        break missingId;
      }

      id = R.id.disperse_switch;
      Switch disperseSwitch = ViewBindings.findChildViewById(rootView, id);
      if (disperseSwitch == null) {
        break missingId;
      }

      id = R.id.sign_out_button;
      Button signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.username_textview;
      TextView usernameTextview = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextview == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ScrollView fails with a ClassCastException
      // even when all five children were found.
      return new FragmentSettingsBinding((ScrollView) rootView, deleteAccountButton,
          deleteConfirmSwitch, disperseSwitch, signOutButton, usernameTextview);
    }
    // Reached only through a break; the message carries the full resource name of the ID that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
