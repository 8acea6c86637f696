/*
 * Binds the auth_conflict_dialog layout to two TextView fields under a ConstraintLayout root.
 * inflate loads the layout and calls bind, which finds textViewInfo, then title, by id and builds
 * the binding, or throws a NullPointerException naming the first id it cannot find.
 */
package com.prinonex.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinonex.key.R;

public final class AuthConflictDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView title;

  private AuthConflictDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.textViewInfo = textViewInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthConflictDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthConflictDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent only lends LayoutParams, and the manual add below needs
    // parent non-null.
    View root = inflater.inflate(R.layout.auth_conflict_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthConflictDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it still names the view that was not
    // found.
    missingId: {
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

      // The root is cast only now; a root that is not a ConstraintLayout throws ClassCastException
      // after both lookups succeeded.
      return new AuthConflictDialogBinding((ConstraintLayout) rootView, textViewInfo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
