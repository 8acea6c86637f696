/*
 * Binds the video view layout, whose only looked-up child is a Media3 PlayerView under the id
 * broadcast_player_view. inflate creates the tree and calls bind. bind fails if the player view is
 * absent, and otherwise stores the root twice, as rootView and as videoView.
 */
package com.prinonex.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinonex.key.R;

public final class VideoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView broadcastPlayerView;

  /**
   * Same object as rootView, taken from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout videoView;

  private VideoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView broadcastPlayerView, @NonNull ConstraintLayout videoView) {
    this.rootView = rootView;
    this.broadcastPlayerView = broadcastPlayerView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned; the optional parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.video_view, parent, false);
    // A null parent with this flag true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The resource id is written with underscores, while the field uses camel case.
      id = R.id.broadcast_player_view;
      PlayerView broadcastPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastPlayerView == null) {
        break missingId;
      }

      // Cast only, with no lookup: a root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout videoView = (ConstraintLayout) rootView;

      return new VideoViewBinding((ConstraintLayout) rootView, broadcastPlayerView, videoView);
    }
    // There is only one lookup, so the message can only name broadcast_player_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
