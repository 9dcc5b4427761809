/*
 * Connects the location editor layout to typed references: two coordinate text fields, cancel and
 * done controls, a top bar, the container and a current-location button. inflate builds the
 * activity_location_editor tree, and bind walks it in a fixed order. The root must be a
 * LinearLayout and doubles as locationEditorContainer. Any other view missing from the tree makes
 * bind throw NullPointerException naming the first absent ID.
 */
package com.dorbemex.gcycaas.oilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbemex.gcycaas.oilix.R;

public final class ActivityLocationEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editLatitude;

  @NonNull
  public final EditText editLongitude;

  @NonNull
  public final TextView locEditorCancelButton;

  @NonNull
  public final TextView locEditorDoneButton;

  @NonNull
  public final LinearLayout locEditorTopBar;

  /**
   * Points to the same object as rootView, since the container is the root itself.
   */
  @NonNull
  public final LinearLayout locationEditorContainer;

  @NonNull
  public final Button useCurrentLocationButton;

  /**
   * Only bind builds instances, after every lookup has returned a view.
   */
  private ActivityLocationEditorBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editLatitude, @NonNull EditText editLongitude,
      @NonNull TextView locEditorCancelButton, @NonNull TextView locEditorDoneButton,
      @NonNull LinearLayout locEditorTopBar, @NonNull LinearLayout locationEditorContainer,
      @NonNull Button useCurrentLocationButton) {
    this.rootView = rootView;
    this.editLatitude = editLatitude;
    this.editLongitude = editLongitude;
    this.locEditorCancelButton = locEditorCancelButton;
    this.locEditorDoneButton = locEditorDoneButton;
    this.locEditorTopBar = locEditorTopBar;
    this.locationEditorContainer = locationEditorContainer;
    this.useCurrentLocationButton = useCurrentLocationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached with default layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand when attachToParent is true; parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.activity_location_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so an early break leaves it holding the ID that was not
    // found. Lookups stop at the first missing view.
    missingId: {
      id = R.id.edit_latitude;
      EditText editLatitude = ViewBindings.findChildViewById(rootView, id);
      if (editLatitude == null) {
        break missingId;
      }

      id = R.id.edit_longitude;
      EditText editLongitude = ViewBindings.findChildViewById(rootView, id);
      if (editLongitude == null) {
        break missingId;
      }

      id = R.id.loc_editor_cancel_button;
      TextView locEditorCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (locEditorCancelButton == null) {
        break missingId;
      }

      id = R.id.loc_editor_done_button;
      TextView locEditorDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (locEditorDoneButton == null) {
        break missingId;
      }

      id = R.id.loc_editor_top_bar;
      LinearLayout locEditorTopBar = ViewBindings.findChildViewById(rootView, id);
      if (locEditorTopBar == null) {
        break missingId;
      }

      // Taken by cast rather than a search, because the lookup only scans the root's descendants.
      // A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout locationEditorContainer = (LinearLayout) rootView;

      id = R.id.useCurrentLocationButton;
      Button useCurrentLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (useCurrentLocationButton == null) {
        break missingId;
      }

      return new ActivityLocationEditorBinding((LinearLayout) rootView, editLatitude, editLongitude,
          locEditorCancelButton, locEditorDoneButton, locEditorTopBar, locationEditorContainer,
          useCurrentLocationButton);
    }
    // getResourceName turns the failed numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
