/*
 * Binds the update version dialog layout: an abort button, an open button, an info text and a
 * title. inflate creates the view tree and hands it to bind. bind requires all four children and
 * casts the root to ConstraintLayout before building the holder. The root is held only in
 * rootView, with no second field for it.
 */
package com.prinonex.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinonex.key.R;

public final class UpdateVersionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonAbort;

  @NonNull
  public final AppCompatButton buttonOpen;

  @NonNull
  public final TextView textViewInfo;

  /**
   * Looked up last, so it is reported missing only when the other three are present.
   */
  @NonNull
  public final TextView title;

  private UpdateVersionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonAbort, @NonNull AppCompatButton buttonOpen,
      @NonNull TextView textViewInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonAbort = buttonAbort;
    this.buttonOpen = buttonOpen;
    this.textViewInfo = textViewInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateVersionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view is created detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateVersionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned rather than the parent, because attachToRoot is false.
    View root = inflater.inflate(R.layout.update_version_dialog, parent, false);
    // Needs a non-null parent when attaching, since parent is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateVersionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run abort, open, info, title; the first null breaks out with id still naming that
    // view.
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

      id = R.id.textViewInfo;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast is the only type check on the root and throws ClassCastException for any
      // other layout type.
      return new UpdateVersionDialogBinding((ConstraintLayout) rootView, buttonAbort, buttonOpen,
          textViewInfo, title);
    }
    // Builds the exception message from the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
