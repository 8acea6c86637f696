/*
 * Binds the photo fragment layout: accept and decline buttons, an image, and text views for date,
 * time, name, address and errors. inflate produces the view tree, and bind resolves eight children
 * by id, casting the root once for both rootView and photoFragment. The holder is constructed only
 * after every lookup succeeds, so callers can use any field without null checks. Otherwise bind
 * throws a NullPointerException naming the first absent id.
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

public final class PhotoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton acceptButton;

  @NonNull
  public final TextView datePhotoCall;

  @NonNull
  public final AppCompatButton declineButton;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView nameTextViewAddress;

  /**
   * Same view as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout photoFragment;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final TextView timePhotoCall;

  /**
   * Receives the root twice, once as rootView and once as photoFragment; bind passes the same
   * object for both.
   */
  private PhotoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton acceptButton, @NonNull TextView datePhotoCall,
      @NonNull AppCompatButton declineButton, @NonNull TextView errorTextView,
      @NonNull TextView nameTextView, @NonNull TextView nameTextViewAddress,
      @NonNull ConstraintLayout photoFragment, @NonNull ImageView photoImageView,
      @NonNull TextView timePhotoCall) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.datePhotoCall = datePhotoCall;
    this.declineButton = declineButton;
    this.errorTextView = errorTextView;
    this.nameTextView = nameTextView;
    this.nameTextViewAddress = nameTextViewAddress;
    this.photoFragment = photoFragment;
    this.photoImageView = photoImageView;
    this.timePhotoCall = timePhotoCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps the returned view the layout root, while
    // still letting a parent supply layout parameters.
    View root = inflater.inflate(R.layout.photo_fragment, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first failed check breaks with id still set to that view, and later views are not looked
    // up. For example, a missing declineButton stops the search before errorTextView.
    missingId: {
      id = R.id.acceptButton;
      AppCompatButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.datePhotoCall;
      TextView datePhotoCall = ViewBindings.findChildViewById(rootView, id);
      if (datePhotoCall == null) {
        break missingId;
      }

      id = R.id.declineButton;
      AppCompatButton declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.nameTextViewAddress;
      TextView nameTextViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (nameTextViewAddress == null) {
        break missingId;
      }

      // No lookup and no id change here; the cast fails with ClassCastException for a root that is
      // not a ConstraintLayout.
      ConstraintLayout photoFragment = (ConstraintLayout) rootView;

      id = R.id.photoImageView;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.timePhotoCall;
      TextView timePhotoCall = ViewBindings.findChildViewById(rootView, id);
      if (timePhotoCall == null) {
        break missingId;
      }

      // Argument order must match the constructor. Same-typed neighbours such as nameTextView and
      // nameTextViewAddress could be swapped without any compile error.
      return new PhotoFragmentBinding((ConstraintLayout) rootView, acceptButton, datePhotoCall,
          declineButton, errorTextView, nameTextView, nameTextViewAddress, photoFragment,
          photoImageView, timePhotoCall);
    }
    // Converts the first missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
