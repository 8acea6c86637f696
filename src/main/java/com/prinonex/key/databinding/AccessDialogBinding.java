/*
 * Maps the access_dialog layout onto typed, final view fields. inflate loads the layout and hands
 * its root to bind, which looks up six descendant views by id in a fixed order and passes them,
 * with the root cast to ConstraintLayout, to the private constructor. A failed lookup throws a
 * NullPointerException naming that id, so a built instance never holds a null field.
 */
package com.prinonex.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinonex.key.R;

public final class AccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonAbort;

  @NonNull
  public final AppCompatButton buttonOpen;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final View verticalDivider;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private AccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonAbort, @NonNull AppCompatButton buttonOpen,
      @NonNull View horizontalDivider, @NonNull LinearLayout layout,
      @NonNull TextView textViewInfo, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.buttonAbort = buttonAbort;
    this.buttonOpen = buttonOpen;
    this.horizontalDivider = horizontalDivider;
    this.layout = layout;
    this.textViewInfo = textViewInfo;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and attaching is done by hand below, so parent here only
    // supplies LayoutParams for the root; when attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.access_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed. Checks run
    // top to bottom, so only the first absent view is named: with buttonOpen and layout both
    // absent, the message names buttonOpen.
    missingId: {
      id = R.id.buttonAbort;
      AppCompatButton buttonAbort = ViewBindings.findChildViewById(rootView, id);
      if (buttonAbort == null) {
        break missingId;
      }

      id = R.id.buttonOpen;
      AppCompatButton buttonOpen = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpen == null) {
        break missingId;
      }

      id = R.id.horizontal_divider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.textViewInfo;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.verticalDivider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type throws ClassCastException only after
      // all six children were found.
      return new AccessDialogBinding((ConstraintLayout) rootView, buttonAbort, buttonOpen,
          horizontalDivider, layout, textViewInfo, verticalDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
