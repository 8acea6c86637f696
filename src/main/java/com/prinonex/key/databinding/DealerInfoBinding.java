/*
 * Wraps the dealer_info layout with typed references to two text views, an image view and the root
 * ConstraintLayout, built either by inflate or by bind on an existing tree. bind looks up each
 * child ID in turn and throws on the first one absent, so an instance exists only with every field
 * set.
 */
package com.prinonex.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinonex.key.R;

public final class DealerInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dealerDetailedTextView;

  @NonNull
  public final ImageView dealerImageView;

  /**
   * Same object as the root returned by getRoot; it is taken from the root itself rather than
   * searched for.
   */
  @NonNull
  public final ConstraintLayout dealerInfo;

  @NonNull
  public final TextView dealerTextView;

  private DealerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dealerDetailedTextView, @NonNull ImageView dealerImageView,
      @NonNull ConstraintLayout dealerInfo, @NonNull TextView dealerTextView) {
    this.rootView = rootView;
    this.dealerDetailedTextView = dealerDetailedTextView;
    this.dealerImageView = dealerImageView;
    this.dealerInfo = dealerInfo;
    this.dealerTextView = dealerTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below so the view bound is this layout's root, not the
    // parent.
    View root = inflater.inflate(R.layout.dealer_info, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealerInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.dealerDetailedTextView;
      TextView dealerDetailedTextView = ViewBindings.findChildViewById(rootView, id);
      if (dealerDetailedTextView == null) {
        break missingId;
      }

      id = R.id.dealerImageView;
      ImageView dealerImageView = ViewBindings.findChildViewById(rootView, id);
      if (dealerImageView == null) {
        break missingId;
      }

      // No lookup or null check: the root is its own entry, so this step cannot take the error
      // path, and a root that is not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout dealerInfo = (ConstraintLayout) rootView;

      id = R.id.dealerTextView;
      TextView dealerTextView = ViewBindings.findChildViewById(rootView, id);
      if (dealerTextView == null) {
        break missingId;
      }

      return new DealerInfoBinding((ConstraintLayout) rootView, dealerDetailedTextView,
          dealerImageView, dealerInfo, dealerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here is what lets every field be declared @NonNull: no partly filled binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
