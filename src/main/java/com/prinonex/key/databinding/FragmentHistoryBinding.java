/*
 * Wraps the fragment_history layout with typed references to an address text view, a ComposeView,
 * an ImageCarousel and the root ConstraintLayout. Views come from inflate, which inflates and then
 * calls bind, or from bind on a tree built elsewhere; bind either returns a binding with all four
 * fields set or throws naming the first missing ID.
 */
package com.prinonex.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aemerse.slider.ImageCarousel;
import com.prinonex.key.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final ComposeView composeView;

  /**
   * Same object as rootView, read straight from the root rather than searched for.
   */
  @NonNull
  public final ConstraintLayout photoFragment;

  /**
   * Carousel view from the com.aemerse.slider library; this class only locates it.
   */
  @NonNull
  public final ImageCarousel photoImageCarousel;

  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressTextView, @NonNull ComposeView composeView,
      @NonNull ConstraintLayout photoFragment, @NonNull ImageCarousel photoImageCarousel) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.composeView = composeView;
    this.photoFragment = photoFragment;
    this.photoImageCarousel = photoImageCarousel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the bound view is the layout root; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Cast, not searched, so it cannot trigger the missing-view path; only a root of another
      // type fails here, with ClassCastException.
      ConstraintLayout photoFragment = (ConstraintLayout) rootView;

      id = R.id.photoImageCarousel;
      ImageCarousel photoImageCarousel = ViewBindings.findChildViewById(rootView, id);
      if (photoImageCarousel == null) {
        break missingId;
      }

      return new FragmentHistoryBinding((ConstraintLayout) rootView, addressTextView, composeView,
          photoFragment, photoImageCarousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when addressTextView, composeView or photoImageCarousel is missing, and names
    // the first of them in that checking order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
