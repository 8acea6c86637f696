/*
 * Binds the provider info layout, exposing a detailed text view, an image and a title text view.
 * inflate builds the tree and passes it to bind. bind looks up the three children in field order
 * and casts the root to ConstraintLayout; the cast result serves as both rootView and
 * providerInfo. If any child is missing, bind throws a NullPointerException naming it instead of
 * returning a partial binding.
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

public final class ProviderInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView providerDetailedTextView;

  @NonNull
  public final ImageView providerImageView;

  /**
   * Alias of the root view, taken from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout providerInfo;

  @NonNull
  public final TextView providerTextView;

  private ProviderInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView providerDetailedTextView, @NonNull ImageView providerImageView,
      @NonNull ConstraintLayout providerInfo, @NonNull TextView providerTextView) {
    this.rootView = rootView;
    this.providerDetailedTextView = providerDetailedTextView;
    this.providerImageView = providerImageView;
    this.providerInfo = providerInfo;
    this.providerTextView = providerTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the layout's own top view; a given parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.provider_info, parent, false);
    // Dereferences parent, so a parent must be given when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviderInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id records which lookup is in progress, so a break reports that view;
    // providerDetailedTextView is checked first.
    missingId: {
      id = R.id.providerDetailedTextView;
      TextView providerDetailedTextView = ViewBindings.findChildViewById(rootView, id);
      if (providerDetailedTextView == null) {
        break missingId;
      }

      id = R.id.providerImageView;
      ImageView providerImageView = ViewBindings.findChildViewById(rootView, id);
      if (providerImageView == null) {
        break missingId;
      }

      // Sits between lookups in field order and leaves id at providerImageView's value, which is
      // harmless because id is reassigned before the next break.
      ConstraintLayout providerInfo = (ConstraintLayout) rootView;

      id = R.id.providerTextView;
      TextView providerTextView = ViewBindings.findChildViewById(rootView, id);
      if (providerTextView == null) {
        break missingId;
      }

      // The cast root is passed both as rootView and as providerInfo.
      return new ProviderInfoBinding((ConstraintLayout) rootView, providerDetailedTextView,
          providerImageView, providerInfo, providerTextView);
    }
    // Maps the failing id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
