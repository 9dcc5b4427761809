/*
 * Connects the entry screen's layout to typed view references. inflate builds the activity_entry
 * tree and bind maps it to fields; bind also works on an existing tree. The root must be a
 * LinearLayout. entryLinearLayout is that same root, while the other views are found by ID among
 * its descendants. If any of those views is absent, bind throws NullPointerException naming the
 * first missing ID, so the layout and this class must agree on every ID listed here.
 */
package com.dorbemex.gcycaas.oilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbemex.gcycaas.oilix.R;

public final class ActivityEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout editorTopBar;

  @NonNull
  public final TextView entryDoneButton;

  @NonNull
  public final ImageView entryImage;

  /**
   * Points to the same object as rootView; this view is not looked up by ID.
   */
  @NonNull
  public final LinearLayout entryLinearLayout;

  @NonNull
  public final LinearLayout mapLinearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView textResult;

  @NonNull
  public final TextView textTag;

  /**
   * Only bind creates instances, after confirming every looked-up view is non-null.
   */
  private ActivityEntryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout editorTopBar,
      @NonNull TextView entryDoneButton, @NonNull ImageView entryImage,
      @NonNull LinearLayout entryLinearLayout, @NonNull LinearLayout mapLinearLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView textDate, @NonNull TextView textNote,
      @NonNull TextView textResult, @NonNull TextView textTag) {
    this.rootView = rootView;
    this.editorTopBar = editorTopBar;
    this.entryDoneButton = entryDoneButton;
    this.entryImage = entryImage;
    this.entryLinearLayout = entryLinearLayout;
    this.mapLinearLayout = mapLinearLayout;
    this.progressBar = progressBar;
    this.textDate = textDate;
    this.textNote = textNote;
    this.textResult = textResult;
    this.textTag = textTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps default layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent by hand when attachToParent is true. In
    // that case parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.activity_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so breaking out leaves it holding the first ID not found.
    // Views after that one are never searched.
    missingId: {
      id = R.id.editor_top_bar;
      LinearLayout editorTopBar = ViewBindings.findChildViewById(rootView, id);
      if (editorTopBar == null) {
        break missingId;
      }

      id = R.id.entry_done_button;
      TextView entryDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (entryDoneButton == null) {
        break missingId;
      }

      id = R.id.entry_image;
      ImageView entryImage = ViewBindings.findChildViewById(rootView, id);
      if (entryImage == null) {
        break missingId;
      }

      // Taken by casting rootView rather than by a lookup, because the lookup searches only the
      // root's children and their descendants. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout entryLinearLayout = (LinearLayout) rootView;

      id = R.id.map_linear_layout;
      LinearLayout mapLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLinearLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_note;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.text_result;
      TextView textResult = ViewBindings.findChildViewById(rootView, id);
      if (textResult == null) {
        break missingId;
      }

      id = R.id.text_tag;
      TextView textTag = ViewBindings.findChildViewById(rootView, id);
      if (textTag == null) {
        break missingId;
      }

      return new ActivityEntryBinding((LinearLayout) rootView, editorTopBar, entryDoneButton,
          entryImage, entryLinearLayout, mapLinearLayout, progressBar, textDate, textNote,
          textResult, textTag);
    }
    // getResourceName gives the full resource name for the failed ID, so the exception text names
    // the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
