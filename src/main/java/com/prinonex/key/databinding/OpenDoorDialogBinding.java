/*
 * Binds the open door dialog layout, whose root is a LinearLayout. It exposes an ad image, a
 * second image, a text line, a nested layout, and cancel and partner buttons. inflate creates the
 * views and passes the root to bind, which finds the six children by id in field order and builds
 * the holder only when all of them exist. openDialogLayout and rootView refer to the same root
 * object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinonex.key.R;

public final class OpenDoorDialogBinding implements ViewBinding {
  /**
   * Declared as LinearLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adImageView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final TextView doorOpenText;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Not looked up: assigned from the root in bind.
   */
  @NonNull
  public final LinearLayout openDialogLayout;

  @NonNull
  public final AppCompatButton partnerButton;

  private OpenDoorDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView adImageView,
      @NonNull AppCompatButton cancelButton, @NonNull TextView doorOpenText,
      @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout openDialogLayout, @NonNull AppCompatButton partnerButton) {
    this.rootView = rootView;
    this.adImageView = adImageView;
    this.cancelButton = cancelButton;
    this.doorOpenText = doorOpenText;
    this.imageView3 = imageView3;
    this.linearLayout2 = linearLayout2;
    this.openDialogLayout = openDialogLayout;
    this.partnerButton = partnerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenDoorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no parent layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenDoorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root; a given parent only shapes its
    // layout parameters.
    View root = inflater.inflate(R.layout.open_door_dialog, parent, false);
    // Requires a non-null parent when true, since parent is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenDoorDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so after a break it holds the missing view's id.
    // Because adImageView is checked first, a root with none of the children reports adImageView.
    missingId: {
      id = R.id.adImageView;
      ImageView adImageView = ViewBindings.findChildViewById(rootView, id);
      if (adImageView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.doorOpenText;
      TextView doorOpenText = ViewBindings.findChildViewById(rootView, id);
      if (doorOpenText == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // Placed in alphabetical order between lookups but changes no id; a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout openDialogLayout = (LinearLayout) rootView;

      id = R.id.partnerButton;
      AppCompatButton partnerButton = ViewBindings.findChildViewById(rootView, id);
      if (partnerButton == null) {
        break missingId;
      }

      // The same root object goes in twice, as rootView and as openDialogLayout.
      return new OpenDoorDialogBinding((LinearLayout) rootView, adImageView, cancelButton,
          doorOpenText, imageView3, linearLayout2, openDialogLayout, partnerButton);
    }
    // Resolves the recorded id to its resource name; the exception type is NullPointerException
    // even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
