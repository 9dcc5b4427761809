/*
 * Connects the camera screen's layout to typed view references. inflate builds the activity_camera
 * view tree and passes it to bind, and bind can also take a tree that is already inflated. bind
 * finds each required child by ID and keeps it in a final field. The root must be a RelativeLayout
 * and every listed child must exist, or bind throws an exception that names the first missing ID.
 * Renaming or removing any of these views in the layout therefore breaks every caller of this
 * class.
 */
package com.dorbemex.gcycaas.oilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbemex.gcycaas.oilix.R;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cameraButton;

  @NonNull
  public final ImageButton cameraIndicator;

  @NonNull
  public final ImageButton closeCamera;

  @NonNull
  public final ImageView counterBg;

  @NonNull
  public final ImageView imageC;

  @NonNull
  public final ImageView imageT;

  @NonNull
  public final ImageButton locationIndicator;

  @NonNull
  public final ImageButton shutter;

  @NonNull
  public final TextView textImgCount;

  /**
   * Only bind calls this constructor, and bind checks every lookup first, so each field holds a
   * real view.
   */
  private ActivityCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cameraButton, @NonNull ImageButton cameraIndicator,
      @NonNull ImageButton closeCamera, @NonNull ImageView counterBg, @NonNull ImageView imageC,
      @NonNull ImageView imageT, @NonNull ImageButton locationIndicator,
      @NonNull ImageButton shutter, @NonNull TextView textImgCount) {
    this.rootView = rootView;
    this.cameraButton = cameraButton;
    this.cameraIndicator = cameraIndicator;
    this.closeCamera = closeCamera;
    this.counterBg = counterBg;
    this.imageC = imageC;
    this.imageT = imageT;
    this.locationIndicator = locationIndicator;
    this.shutter = shutter;
    this.textImgCount = textImgCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so parent only supplies layout
    // parameters. The root is added by hand below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // holding the failed ID. The checks run in field order, and once one view is missing the later
    // ones are never searched.
    missingId: {
      id = R.id.camera_button;
      RelativeLayout cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.camera_indicator;
      ImageButton cameraIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cameraIndicator == null) {
        break missingId;
      }

      id = R.id.close_camera;
      ImageButton closeCamera = ViewBindings.findChildViewById(rootView, id);
      if (closeCamera == null) {
        break missingId;
      }

      id = R.id.counter_bg;
      ImageView counterBg = ViewBindings.findChildViewById(rootView, id);
      if (counterBg == null) {
        break missingId;
      }

      id = R.id.imageC;
      ImageView imageC = ViewBindings.findChildViewById(rootView, id);
      if (imageC == null) {
        break missingId;
      }

      id = R.id.imageT;
      ImageView imageT = ViewBindings.findChildViewById(rootView, id);
      if (imageT == null) {
        break missingId;
      }

      id = R.id.location_indicator;
      ImageButton locationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (locationIndicator == null) {
        break missingId;
      }

      id = R.id.shutter;
      ImageButton shutter = ViewBindings.findChildViewById(rootView, id);
      if (shutter == null) {
        break missingId;
      }

      id = R.id.text_img_count;
      TextView textImgCount = ViewBindings.findChildViewById(rootView, id);
      if (textImgCount == null) {
        break missingId;
      }

      // This cast throws ClassCastException when rootView is not a RelativeLayout, even if every
      // child was found.
      return new ActivityCameraBinding((RelativeLayout) rootView, cameraButton, cameraIndicator,
          closeCamera, counterBg, imageC, imageT, locationIndicator, shutter, textImgCount);
    }
    // Turns the numeric ID into its full resource name so the message names the view. For example,
    // a missing shutter view reports the name of R.id.shutter rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
