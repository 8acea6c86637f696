/*
 * Binds the online video archive layout, giving typed access to a date-picking button and a Media3
 * PlayerView. inflate builds the tree from the layout resource and passes it to bind. bind
 * requires both children and casts the root to ConstraintLayout. A missing child ends in a
 * NullPointerException that names its id.
 */
package com.prinonex.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinonex.key.R;

public final class OnlineVideoArchiveActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton pickDate;

  @NonNull
  public final PlayerView playerView;

  private OnlineVideoArchiveActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton pickDate, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.pickDate = pickDate;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineVideoArchiveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineVideoArchiveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, because attachToRoot is false; the parent only
    // contributes layout parameters.
    View root = inflater.inflate(R.layout.online_video_archive_activity, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineVideoArchiveActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // pickDate is checked first, so if both children are absent the message names pickDate.
    missingId: {
      id = R.id.pickDate;
      AppCompatButton pickDate = ViewBindings.findChildViewById(rootView, id);
      if (pickDate == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root has no field besides rootView, so this cast is its only use and the only check of
      // its type.
      return new OnlineVideoArchiveActivityBinding((ConstraintLayout) rootView, pickDate,
          playerView);
    }
    // getResourceName converts the id of the first missing child into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
