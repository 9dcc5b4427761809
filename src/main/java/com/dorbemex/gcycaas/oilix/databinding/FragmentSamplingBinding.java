/*
 * Gives typed access to the views of the fragment_sampling layout so callers don't need to look
 * them up repeatedly. Both inflate methods funnel into bind, and a caller holding an
 * already-inflated view can also call bind directly. bind looks up each required child by resource
 * ID in a fixed order and passes them all to the private constructor. If any lookup comes back
 * null, bind stops there and throws a NullPointerException naming that ID. The root must be a
 * RelativeLayout, and it is exposed both through getRoot and through the samplingFragmentContainer
 * field.
 */
package com.dorbemex.gcycaas.oilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbemex.gcycaas.oilix.R;

/**
 * Every public field is final and set once by the constructor, so a binding keeps pointing at the
 * same views for its whole life.
 */
public final class FragmentSamplingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind assigns the same object to samplingFragmentContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button editLocationButton;

  @NonNull
  public final Button editNoteButton;

  @NonNull
  public final ImageView iconCalendar;

  @NonNull
  public final ImageView iconLocation;

  @NonNull
  public final ImageView iconNote;

  @NonNull
  public final ImageView iconResult;

  @NonNull
  public final LinearLayout imageEditArea;

  @NonNull
  public final LinearLayout imageInfoArea;

  @NonNull
  public final LinearLayout imagePreviewArea;

  @NonNull
  public final ImageView imageV;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final LinearLayout previewArea;

  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final LinearLayout sampleTopBar;

  /**
   * This view is not found by ID: bind assigns the root view itself here, so this field and
   * getRoot always refer to one object.
   */
  @NonNull
  public final RelativeLayout samplingFragmentContainer;

  @NonNull
  public final TextView startText;

  @NonNull
  public final LinearLayout startTextArea;

  @NonNull
  public final ImageButton startoverButton;

  @NonNull
  public final TextView textHome;

  @NonNull
  public final TextView textInfoLocation;

  @NonNull
  public final TextView textInfoNote;

  @NonNull
  public final TextView textInfoResult;

  @NonNull
  public final TextView textInfoTime;

  @NonNull
  public final Button uploadButton;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so no field is
   * ever left null.
   */
  private FragmentSamplingBinding(@NonNull RelativeLayout rootView, @NonNull Button deleteButton,
      @NonNull Button editLocationButton, @NonNull Button editNoteButton,
      @NonNull ImageView iconCalendar, @NonNull ImageView iconLocation,
      @NonNull ImageView iconNote, @NonNull ImageView iconResult,
      @NonNull LinearLayout imageEditArea, @NonNull LinearLayout imageInfoArea,
      @NonNull LinearLayout imagePreviewArea, @NonNull ImageView imageV,
      @NonNull ImageButton leftButton, @NonNull ImageButton menuButton,
      @NonNull LinearLayout previewArea, @NonNull ImageButton rightButton,
      @NonNull LinearLayout sampleTopBar, @NonNull RelativeLayout samplingFragmentContainer,
      @NonNull TextView startText, @NonNull LinearLayout startTextArea,
      @NonNull ImageButton startoverButton, @NonNull TextView textHome,
      @NonNull TextView textInfoLocation, @NonNull TextView textInfoNote,
      @NonNull TextView textInfoResult, @NonNull TextView textInfoTime,
      @NonNull Button uploadButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.editLocationButton = editLocationButton;
    this.editNoteButton = editNoteButton;
    this.iconCalendar = iconCalendar;
    this.iconLocation = iconLocation;
    this.iconNote = iconNote;
    this.iconResult = iconResult;
    this.imageEditArea = imageEditArea;
    this.imageInfoArea = imageInfoArea;
    this.imagePreviewArea = imagePreviewArea;
    this.imageV = imageV;
    this.leftButton = leftButton;
    this.menuButton = menuButton;
    this.previewArea = previewArea;
    this.rightButton = rightButton;
    this.sampleTopBar = sampleTopBar;
    this.samplingFragmentContainer = samplingFragmentContainer;
    this.startText = startText;
    this.startTextArea = startTextArea;
    this.startoverButton = startoverButton;
    this.textHome = textHome;
    this.textInfoLocation = textInfoLocation;
    this.textInfoNote = textInfoNote;
    this.textInfoResult = textInfoResult;
    this.textInfoTime = textInfoTime;
    this.uploadButton = uploadButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view bind received, cast to RelativeLayout, not a copy or a child.
    return rootView;
  }

  @NonNull
  public static FragmentSamplingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, so layout_
    // attributes on the root are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSamplingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because inflating with true would
    // return the parent instead of the layout root, and bind needs the layout root. The parent
    // still supplies layout params for the root; the addView below does the actual attaching.
    View root = inflater.inflate(R.layout.fragment_sampling, parent, false);
    // When attachToParent is true, a parent must be supplied, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSamplingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID being searched, so
    // the code after the block can name the missing view. Reaching the return inside means all
    // lookups succeeded.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the error names the
      // earliest one. For example, if both delete_button and upload_button are missing, the
      // message names delete_button.
      id = R.id.delete_button;
      // The result type comes from the variable, so a view of another class under this ID fails
      // here with a ClassCastException rather than returning null.
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edit_location_button;
      Button editLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (editLocationButton == null) {
        break missingId;
      }

      id = R.id.edit_note_button;
      Button editNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (editNoteButton == null) {
        break missingId;
      }

      id = R.id.icon_calendar;
      ImageView iconCalendar = ViewBindings.findChildViewById(rootView, id);
      if (iconCalendar == null) {
        break missingId;
      }

      id = R.id.icon_location;
      ImageView iconLocation = ViewBindings.findChildViewById(rootView, id);
      if (iconLocation == null) {
        break missingId;
      }

      id = R.id.icon_note;
      ImageView iconNote = ViewBindings.findChildViewById(rootView, id);
      if (iconNote == null) {
        break missingId;
      }

      id = R.id.icon_result;
      ImageView iconResult = ViewBindings.findChildViewById(rootView, id);
      if (iconResult == null) {
        break missingId;
      }

      id = R.id.image_edit_area;
      LinearLayout imageEditArea = ViewBindings.findChildViewById(rootView, id);
      if (imageEditArea == null) {
        break missingId;
      }

      id = R.id.image_info_area;
      LinearLayout imageInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (imageInfoArea == null) {
        break missingId;
      }

      id = R.id.image_preview_area;
      LinearLayout imagePreviewArea = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewArea == null) {
        break missingId;
      }

      id = R.id.imageV;
      ImageView imageV = ViewBindings.findChildViewById(rootView, id);
      if (imageV == null) {
        break missingId;
      }

      id = R.id.left_button;
      ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.preview_area;
      LinearLayout previewArea = ViewBindings.findChildViewById(rootView, id);
      if (previewArea == null) {
        break missingId;
      }

      id = R.id.right_button;
      ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.sample_top_bar;
      LinearLayout sampleTopBar = ViewBindings.findChildViewById(rootView, id);
      if (sampleTopBar == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup or null check; the cast requires
      // the layout root to be a RelativeLayout.
      RelativeLayout samplingFragmentContainer = (RelativeLayout) rootView;

      id = R.id.start_text;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.start_text_area;
      LinearLayout startTextArea = ViewBindings.findChildViewById(rootView, id);
      if (startTextArea == null) {
        break missingId;
      }

      id = R.id.startover_button;
      ImageButton startoverButton = ViewBindings.findChildViewById(rootView, id);
      if (startoverButton == null) {
        break missingId;
      }

      id = R.id.text_home;
      TextView textHome = ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }

      id = R.id.text_info_location;
      TextView textInfoLocation = ViewBindings.findChildViewById(rootView, id);
      if (textInfoLocation == null) {
        break missingId;
      }

      id = R.id.text_info_note;
      TextView textInfoNote = ViewBindings.findChildViewById(rootView, id);
      if (textInfoNote == null) {
        break missingId;
      }

      id = R.id.text_info_result;
      TextView textInfoResult = ViewBindings.findChildViewById(rootView, id);
      if (textInfoResult == null) {
        break missingId;
      }

      id = R.id.text_info_time;
      TextView textInfoTime = ViewBindings.findChildViewById(rootView, id);
      if (textInfoTime == null) {
        break missingId;
      }

      id = R.id.upload_button;
      Button uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so rootView and
      // samplingFragmentContainer end up as the same object.
      return new FragmentSamplingBinding((RelativeLayout) rootView, deleteButton, editLocationButton,
          editNoteButton, iconCalendar, iconLocation, iconNote, iconResult, imageEditArea,
          imageInfoArea, imagePreviewArea, imageV, leftButton, menuButton, previewArea,
          rightButton, sampleTopBar, samplingFragmentContainer, startText, startTextArea,
          startoverButton, textHome, textInfoLocation, textInfoNote, textInfoResult, textInfoTime,
          uploadButton);
    }
    // Only reached through a break. id still holds the ID whose lookup failed, and getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A binding is never returned half filled; callers get this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
