/*
 * Wraps the color_pick_dialog layout in an object holding typed references to its ten image views,
 * one text view and one save button, so callers reach them as fields instead of repeated ID
 * lookups. A caller either inflates the layout through one of the inflate methods, which hand the
 * new tree to bind, or passes an already inflated tree to bind directly. bind resolves every ID
 * first and builds the object only when all are found, so each public field is non-null once an
 * instance exists.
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

public final class ColorPickDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blackImageView;

  @NonNull
  public final ImageView blueEmeraldImageView;

  @NonNull
  public final ImageView blueImageView;

  @NonNull
  public final ImageView grayImageView;

  @NonNull
  public final ImageView greenImageView;

  @NonNull
  public final TextView keyColorTextView;

  @NonNull
  public final ImageView orangeImageView;

  @NonNull
  public final ImageView purpleImageView;

  @NonNull
  public final ImageView redImageView;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final ImageView tealImageView;

  @NonNull
  public final ImageView yellowImageView;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ColorPickDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView blackImageView, @NonNull ImageView blueEmeraldImageView,
      @NonNull ImageView blueImageView, @NonNull ImageView grayImageView,
      @NonNull ImageView greenImageView, @NonNull TextView keyColorTextView,
      @NonNull ImageView orangeImageView, @NonNull ImageView purpleImageView,
      @NonNull ImageView redImageView, @NonNull AppCompatButton saveButton,
      @NonNull ImageView tealImageView, @NonNull ImageView yellowImageView) {
    this.rootView = rootView;
    this.blackImageView = blackImageView;
    this.blueEmeraldImageView = blueEmeraldImageView;
    this.blueImageView = blueImageView;
    this.grayImageView = grayImageView;
    this.greenImageView = greenImageView;
    this.keyColorTextView = keyColorTextView;
    this.orangeImageView = orangeImageView;
    this.purpleImageView = purpleImageView;
    this.redImageView = redImageView;
    this.saveButton = saveButton;
    this.tealImageView = tealImageView;
    this.yellowImageView = yellowImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build LayoutParams for the root,
    // so the root's XML size attributes are not applied; use the three-argument form when a
    // container is at hand.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true; the parent still
    // supplies LayoutParams, and attaching is done by hand below so the view bound is the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.color_pick_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.blackImageView;
      // findChildViewById searches beneath rootView for this ID and yields null when nothing
      // matches, which sends control to the error path below.
      ImageView blackImageView = ViewBindings.findChildViewById(rootView, id);
      if (blackImageView == null) {
        break missingId;
      }

      id = R.id.blueEmeraldImageView;
      ImageView blueEmeraldImageView = ViewBindings.findChildViewById(rootView, id);
      if (blueEmeraldImageView == null) {
        break missingId;
      }

      id = R.id.blueImageView;
      ImageView blueImageView = ViewBindings.findChildViewById(rootView, id);
      if (blueImageView == null) {
        break missingId;
      }

      id = R.id.grayImageView;
      ImageView grayImageView = ViewBindings.findChildViewById(rootView, id);
      if (grayImageView == null) {
        break missingId;
      }

      id = R.id.greenImageView;
      ImageView greenImageView = ViewBindings.findChildViewById(rootView, id);
      if (greenImageView == null) {
        break missingId;
      }

      id = R.id.keyColorTextView;
      // The result is assigned to TextView unchecked, so a view of an incompatible class under
      // this ID would throw ClassCastException here instead of reaching the missing-view message.
      TextView keyColorTextView = ViewBindings.findChildViewById(rootView, id);
      if (keyColorTextView == null) {
        break missingId;
      }

      id = R.id.orangeImageView;
      ImageView orangeImageView = ViewBindings.findChildViewById(rootView, id);
      if (orangeImageView == null) {
        break missingId;
      }

      id = R.id.purpleImageView;
      ImageView purpleImageView = ViewBindings.findChildViewById(rootView, id);
      if (purpleImageView == null) {
        break missingId;
      }

      id = R.id.redImageView;
      ImageView redImageView = ViewBindings.findChildViewById(rootView, id);
      if (redImageView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tealImageView;
      ImageView tealImageView = ViewBindings.findChildViewById(rootView, id);
      if (tealImageView == null) {
        break missingId;
      }

      id = R.id.yellowImageView;
      ImageView yellowImageView = ViewBindings.findChildViewById(rootView, id);
      if (yellowImageView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast requires the layout's root to
      // be a ConstraintLayout.
      return new ColorPickDialogBinding((ConstraintLayout) rootView, blackImageView,
          blueEmeraldImageView, blueImageView, grayImageView, greenImageView, keyColorTextView,
          orangeImageView, purpleImageView, redImageView, saveButton, tealImageView,
          yellowImageView);
    }
    // Turns the numeric ID into its resource name, such as "com.prinonex.key:id/saveButton", so the
    // message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if greenImageView and saveButton are both absent, the checks stop at
    // greenImageView, so only that name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
