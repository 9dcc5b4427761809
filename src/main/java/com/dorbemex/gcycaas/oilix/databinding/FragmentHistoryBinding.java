/*
 * Binds fragment_history to typed fields. inflate builds the view tree, and bind looks up each
 * required child by ID in a fixed order, returning a binding only when all six are found. The
 * first missing ID ends the lookup and is reported by resource name in a NullPointerException. A
 * layout edit that drops or renames one of these IDs therefore fails at bind time, not later when
 * the field is used.
 */
package com.dorbemex.gcycaas.oilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbemex.gcycaas.oilix.R;

/**
 * Holds the views with IDs in fragment_history, under a LinearLayout root. The map is a fragment
 * tag, so it has no field here.
 */
public final class FragmentHistoryBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so a layout with another root type fails there with
   * a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView historyListView;

  @NonNull
  public final LinearLayout mapLayout;

  @NonNull
  public final RadioGroup modeRadioGroup;

  @NonNull
  public final RadioButton radioButtonList;

  @NonNull
  public final RadioButton radioButtonMap;

  @NonNull
  public final TextView textDashboard;

  /**
   * Only bind calls this, and only after every looked-up view has proved non-null.
   */
  private FragmentHistoryBinding(@NonNull LinearLayout rootView, @NonNull ListView historyListView,
      @NonNull LinearLayout mapLayout, @NonNull RadioGroup modeRadioGroup,
      @NonNull RadioButton radioButtonList, @NonNull RadioButton radioButtonMap,
      @NonNull TextView textDashboard) {
    this.rootView = rootView;
    this.historyListView = historyListView;
    this.mapLayout = mapLayout;
    this.modeRadioGroup = modeRadioGroup;
    this.radioButtonList = radioButtonList;
    this.radioButtonMap = radioButtonMap;
    this.textDashboard = textDashboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout params declared on the XML root are not resolved against any container.
   */
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false and handled below, so the root is added only after
    // inflation, while its layout params are still taken from parent.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id names the view
    // that was missing.
    missingId: {
      id = R.id.historyListView;
      ListView historyListView = ViewBindings.findChildViewById(rootView, id);
      if (historyListView == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      LinearLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.modeRadioGroup;
      RadioGroup modeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeRadioGroup == null) {
        break missingId;
      }

      id = R.id.radioButtonList;
      RadioButton radioButtonList = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonList == null) {
        break missingId;
      }

      id = R.id.radioButtonMap;
      RadioButton radioButtonMap = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMap == null) {
        break missingId;
      }

      // This ID uses the underscore spelling text_dashboard and must match the layout exactly.
      id = R.id.text_dashboard;
      TextView textDashboard = ViewBindings.findChildViewById(rootView, id);
      if (textDashboard == null) {
        break missingId;
      }

      return new FragmentHistoryBinding((LinearLayout) rootView, historyListView, mapLayout, modeRadioGroup, radioButtonList, radioButtonMap, textDashboard);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
