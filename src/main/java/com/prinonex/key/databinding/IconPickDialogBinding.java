/*
 * Binds the icon pick dialog layout: ten ImageViews, a TextView and a save button under a
 * ConstraintLayout root. bind requires all twelve children and checks them in field order. It
 * throws NullPointerException naming the first missing id, so a returned binding never holds null
 * fields. Both inflate overloads build the tree and hand its root to bind. Every lookup's result
 * is assigned to a variable of a specific type, so a child whose XML type does not match throws
 * ClassCastException at that assignment.
 */
package com.prinonex.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinonex.key.R;

public final class IconPickDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView catImageView;

  @NonNull
  public final ImageView dImageView;

  @NonNull
  public final ImageView doorImageView;

  @NonNull
  public final ImageView homeImageView;

  @NonNull
  public final TextView keyColorTextView;

  @NonNull
  public final ImageView keyImageView;

  @NonNull
  public final ImageView moodImageView;

  @NonNull
  public final ImageView openLockImageView;

  @NonNull
  public final ImageView portfolioImageView;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final ImageView sofaImageView;

  @NonNull
  public final ImageView wheelImageView;

  /**
   * Ten parameters share the type ImageView, so a swapped argument in the call at the end of bind
   * would compile and silently bind the wrong image.
   */
  private IconPickDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView catImageView, @NonNull ImageView dImageView,
      @NonNull ImageView doorImageView, @NonNull ImageView homeImageView,
      @NonNull TextView keyColorTextView, @NonNull ImageView keyImageView,
      @NonNull ImageView moodImageView, @NonNull ImageView openLockImageView,
      @NonNull ImageView portfolioImageView, @NonNull AppCompatButton saveButton,
      @NonNull ImageView sofaImageView, @NonNull ImageView wheelImageView) {
    this.rootView = rootView;
    this.catImageView = catImageView;
    this.dImageView = dImageView;
    this.doorImageView = doorImageView;
    this.homeImageView = homeImageView;
    this.keyColorTextView = keyColorTextView;
    this.keyImageView = keyImageView;
    this.moodImageView = moodImageView;
    this.openLockImageView = openLockImageView;
    this.portfolioImageView = portfolioImageView;
    this.saveButton = saveButton;
    this.sofaImageView = sofaImageView;
    this.wheelImageView = wheelImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconPickDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached, with no parent for resolving layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconPickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root. Attaching happens next through
    // addView, which throws NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.icon_pick_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconPickDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id last tried. For example, if catImageView through homeImageView are
    // found but keyColorTextView is absent, id is R.id.keyColorTextView, the message names it, and
    // the remaining seven views are never looked up.
    missingId: {
      id = R.id.catImageView;
      ImageView catImageView = ViewBindings.findChildViewById(rootView, id);
      if (catImageView == null) {
        break missingId;
      }

      id = R.id.dImageView;
      ImageView dImageView = ViewBindings.findChildViewById(rootView, id);
      if (dImageView == null) {
        break missingId;
      }

      id = R.id.doorImageView;
      ImageView doorImageView = ViewBindings.findChildViewById(rootView, id);
      if (doorImageView == null) {
        break missingId;
      }

      id = R.id.homeImageView;
      ImageView homeImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeImageView == null) {
        break missingId;
      }

      id = R.id.keyColorTextView;
      TextView keyColorTextView = ViewBindings.findChildViewById(rootView, id);
      if (keyColorTextView == null) {
        break missingId;
      }

      id = R.id.keyImageView;
      ImageView keyImageView = ViewBindings.findChildViewById(rootView, id);
      if (keyImageView == null) {
        break missingId;
      }

      id = R.id.moodImageView;
      ImageView moodImageView = ViewBindings.findChildViewById(rootView, id);
      if (moodImageView == null) {
        break missingId;
      }

      // The resource id is open_lockImageView, with an underscore the field name lacks. Search for
      // this spelling when renaming the view in the layout.
      id = R.id.open_lockImageView;
      ImageView openLockImageView = ViewBindings.findChildViewById(rootView, id);
      if (openLockImageView == null) {
        break missingId;
      }

      id = R.id.portfolioImageView;
      ImageView portfolioImageView = ViewBindings.findChildViewById(rootView, id);
      if (portfolioImageView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.sofaImageView;
      ImageView sofaImageView = ViewBindings.findChildViewById(rootView, id);
      if (sofaImageView == null) {
        break missingId;
      }

      id = R.id.wheelImageView;
      ImageView wheelImageView = ViewBindings.findChildViewById(rootView, id);
      if (wheelImageView == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups succeed, so a non-ConstraintLayout root
      // throws ClassCastException instead of the missing-id message.
      return new IconPickDialogBinding((ConstraintLayout) rootView, catImageView, dImageView,
          doorImageView, homeImageView, keyColorTextView, keyImageView, moodImageView,
          openLockImageView, portfolioImageView, saveButton, sofaImageView, wheelImageView);
    }
    // Reached only through a break, so the name lookup and the string are built on the failure
    // path only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
