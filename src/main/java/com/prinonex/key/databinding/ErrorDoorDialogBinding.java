/*
 * Wraps the error_door_dialog layout, whose root is a LinearLayout, in an object holding typed
 * references to its text views, cancel button, ComposeView, image views and nested linear layouts.
 * inflate creates the tree and passes it to bind, and bind can also be called on a tree inflated
 * elsewhere. bind checks each ID in a fixed order and either returns a fully populated instance or
 * throws naming the first missing ID. The root is held twice, privately for getRoot and publicly
 * as errorDialogLayout.
 */
package com.prinonex.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinonex.key.R;

public final class ErrorDoorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final AppCompatButton cancelButton;

  /**
   * ComposeView hosts Jetpack Compose content inside this view tree; this binding only locates it,
   * and any content it shows is set by the caller.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView errorBody;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout errorDialogLayout;

  @NonNull
  public final TextView errorOpenText;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linearAccessCode;

  @NonNull
  public final LinearLayout linearErrorOpenDoor;

  @NonNull
  public final LinearLayout linearLayoutCode;

  @NonNull
  public final ImageView pinImage;

  private ErrorDoorDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull AppCompatButton cancelButton, @NonNull ComposeView composeView,
      @NonNull TextView error, @NonNull TextView errorBody, @NonNull LinearLayout errorDialogLayout,
      @NonNull TextView errorOpenText, @NonNull TextView errorTitle, @NonNull ImageView imageView3,
      @NonNull LinearLayout linearAccessCode, @NonNull LinearLayout linearErrorOpenDoor,
      @NonNull LinearLayout linearLayoutCode, @NonNull ImageView pinImage) {
    this.rootView = rootView;
    this.address = address;
    this.cancelButton = cancelButton;
    this.composeView = composeView;
    this.error = error;
    this.errorBody = errorBody;
    this.errorDialogLayout = errorDialogLayout;
    this.errorOpenText = errorOpenText;
    this.errorTitle = errorTitle;
    this.imageView3 = imageView3;
    this.linearAccessCode = linearAccessCode;
    this.linearErrorOpenDoor = linearErrorOpenDoor;
    this.linearLayoutCode = linearLayoutCode;
    this.pinImage = pinImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorDoorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater creates no LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorDoorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's root; with attach set, the inflater
    // would hand back the parent instead.
    View root = inflater.inflate(R.layout.error_door_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorDoorDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.address;
      // A null result means no view under rootView carries this ID.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.composeView;
      // Assigned to ComposeView without a visible check, so a different view class under this ID
      // throws ClassCastException rather than reaching the missing-view message.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.errorBody;
      TextView errorBody = ViewBindings.findChildViewById(rootView, id);
      if (errorBody == null) {
        break missingId;
      }

      // Not looked up: the root itself is this entry, so it needs no null check and only the cast
      // can fail.
      LinearLayout errorDialogLayout = (LinearLayout) rootView;

      id = R.id.errorOpenText;
      TextView errorOpenText = ViewBindings.findChildViewById(rootView, id);
      if (errorOpenText == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.linearAccessCode;
      LinearLayout linearAccessCode = ViewBindings.findChildViewById(rootView, id);
      if (linearAccessCode == null) {
        break missingId;
      }

      id = R.id.linearErrorOpenDoor;
      LinearLayout linearErrorOpenDoor = ViewBindings.findChildViewById(rootView, id);
      if (linearErrorOpenDoor == null) {
        break missingId;
      }

      id = R.id.linearLayoutCode;
      LinearLayout linearLayoutCode = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCode == null) {
        break missingId;
      }

      id = R.id.pinImage;
      ImageView pinImage = ViewBindings.findChildViewById(rootView, id);
      if (pinImage == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root must be a LinearLayout for the
      // cast to pass.
      return new ErrorDoorDialogBinding((LinearLayout) rootView, address, cancelButton, composeView,
          error, errorBody, errorDialogLayout, errorOpenText, errorTitle, imageView3,
          linearAccessCode, linearErrorOpenDoor, linearLayoutCode, pinImage);
    }
    // getResourceName gives the package-qualified name, such as "com.prinonex.key:id/pinImage", for the
    // first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking both errorTitle and pinImage stops at errorTitle, which is checked
    // first, so the message names only errorTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
