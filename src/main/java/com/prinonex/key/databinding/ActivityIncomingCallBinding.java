/*
 * Turns the activity_incoming_call layout into one object with thirty typed, final view fields.
 * inflate loads the layout and passes its root to bind. bind first casts the root to
 * ConstraintLayout, then looks up twenty-nine descendant views by id in a fixed order. It either
 * hands all of them to the private constructor or stops at the first null and throws a
 * NullPointerException naming that id. The root object is stored twice, as the private rootView
 * returned by getRoot and as the public activityLayout, so both refer to the same view.
 */
package com.prinonex.key.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prinonex.key.R;

public final class ActivityIncomingCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot(); bind takes it from the root by cast, not by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout activityLayout;

  @NonNull
  public final TextView addressTextView;

  /**
   * Declared as LinearLayout, so the view under this id in the layout must be a LinearLayout or a
   * subclass; the assignment in bind casts to that type.
   */
  @NonNull
  public final LinearLayout answerCallFAB;

  @NonNull
  public final LinearLayout answerCallFABLayout;

  /**
   * An ImageButton with its own id, distinct from answerCallFAB and answerCallFABLayout; bind
   * requires all three.
   */
  @NonNull
  public final ImageButton answerFAB;

  @NonNull
  public final LinearLayout audioError;

  @NonNull
  public final TextView audioUnavailable;

  @NonNull
  public final TextView badInternetSpeed;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LinearLayout callButtons;

  @NonNull
  public final TextView callerNameTextView;

  /**
   * cameraPreview and cameraViewUser are both TextureView fields bound to different ids, so each
   * refers to its own view.
   */
  @NonNull
  public final TextureView cameraPreview;

  @NonNull
  public final TextureView cameraViewUser;

  /**
   * Like chronometerView, a Chronometer; the two fields come from separate ids.
   */
  @NonNull
  public final Chronometer chronometerTimer;

  @NonNull
  public final Chronometer chronometerView;

  @NonNull
  public final AppCompatButton closeBut;

  @NonNull
  public final TextView closeCallTextView;

  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final ImageButton hangUpFAB;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout infoLayoutView;

  @NonNull
  public final TextView loadingTextView;

  @NonNull
  public final ImageView logoImageView;

  /**
   * openBut and openButNoAudio are separate AppCompatButton fields; bind fails if either id is
   * absent.
   */
  @NonNull
  public final AppCompatButton openBut;

  @NonNull
  public final AppCompatButton openButNoAudio;

  /**
   * Typed as the Material FloatingActionButton, unlike answerFAB and hangUpFAB, which are bound as
   * ImageButton.
   */
  @NonNull
  public final FloatingActionButton openDoorFAB;

  /**
   * LinearLayoutCompat from AppCompat, not android.widget.LinearLayout like the other linear
   * containers here.
   */
  @NonNull
  public final LinearLayoutCompat sipLinear;

  @NonNull
  public final TextView stateTextView;

  @NonNull
  public final ConstraintLayout videoLayout;

  @NonNull
  public final WebView webView;

  /**
   * Private, so every instance comes from bind, after each of the twenty-nine lookups returned
   * non-null.
   */
  private ActivityIncomingCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityLayout, @NonNull TextView addressTextView,
      @NonNull LinearLayout answerCallFAB, @NonNull LinearLayout answerCallFABLayout,
      @NonNull ImageButton answerFAB, @NonNull LinearLayout audioError,
      @NonNull TextView audioUnavailable, @NonNull TextView badInternetSpeed,
      @NonNull LinearLayout buttonsLayout, @NonNull LinearLayout callButtons,
      @NonNull TextView callerNameTextView, @NonNull TextureView cameraPreview,
      @NonNull TextureView cameraViewUser, @NonNull Chronometer chronometerTimer,
      @NonNull Chronometer chronometerView, @NonNull AppCompatButton closeBut,
      @NonNull TextView closeCallTextView, @NonNull PlayerView exoPlayerView,
      @NonNull ImageButton hangUpFAB, @NonNull ImageView imageView,
      @NonNull LinearLayout infoLayoutView, @NonNull TextView loadingTextView,
      @NonNull ImageView logoImageView, @NonNull AppCompatButton openBut,
      @NonNull AppCompatButton openButNoAudio, @NonNull FloatingActionButton openDoorFAB,
      @NonNull LinearLayoutCompat sipLinear, @NonNull TextView stateTextView,
      @NonNull ConstraintLayout videoLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.activityLayout = activityLayout;
    this.addressTextView = addressTextView;
    this.answerCallFAB = answerCallFAB;
    this.answerCallFABLayout = answerCallFABLayout;
    this.answerFAB = answerFAB;
    this.audioError = audioError;
    this.audioUnavailable = audioUnavailable;
    this.badInternetSpeed = badInternetSpeed;
    this.buttonsLayout = buttonsLayout;
    this.callButtons = callButtons;
    this.callerNameTextView = callerNameTextView;
    this.cameraPreview = cameraPreview;
    this.cameraViewUser = cameraViewUser;
    this.chronometerTimer = chronometerTimer;
    this.chronometerView = chronometerView;
    this.closeBut = closeBut;
    this.closeCallTextView = closeCallTextView;
    this.exoPlayerView = exoPlayerView;
    this.hangUpFAB = hangUpFAB;
    this.imageView = imageView;
    this.infoLayoutView = infoLayoutView;
    this.loadingTextView = loadingTextView;
    this.logoImageView = logoImageView;
    this.openBut = openBut;
    this.openButNoAudio = openButNoAudio;
    this.openDoorFAB = openDoorFAB;
    this.sipLinear = sipLinear;
    this.stateTextView = stateTextView;
    this.videoLayout = videoLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is asked for, so parent only provides
    // LayoutParams; the add happens below, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_incoming_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw, so a layout lacking any required id fails here rather than on later use of a
    // field.
    return bind(root);
  }

  @NonNull
  public static ActivityIncomingCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first and breaks on null, so after the block id names the failing view.
    // For example, if only stateTextView is absent, the break leaves id at R.id.stateTextView, and
    // videoLayout and webView are never looked up.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists; the same cast object fills
      // activityLayout.
      ConstraintLayout activityLayout = (ConstraintLayout) rootView;

      id = R.id.addressTextView;
      // findChildViewById searches the root's children and their subtrees, not the root itself.
      // Its generic result is cast on assignment, so a view of another class under this id throws
      // ClassCastException here instead of being reported as missing.
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.answerCallFAB;
      LinearLayout answerCallFAB = ViewBindings.findChildViewById(rootView, id);
      if (answerCallFAB == null) {
        break missingId;
      }

      id = R.id.answerCallFABLayout;
      LinearLayout answerCallFABLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerCallFABLayout == null) {
        break missingId;
      }

      id = R.id.answerFAB;
      ImageButton answerFAB = ViewBindings.findChildViewById(rootView, id);
      if (answerFAB == null) {
        break missingId;
      }

      id = R.id.audioError;
      LinearLayout audioError = ViewBindings.findChildViewById(rootView, id);
      if (audioError == null) {
        break missingId;
      }

      id = R.id.audioUnavailable;
      TextView audioUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (audioUnavailable == null) {
        break missingId;
      }

      id = R.id.badInternetSpeed;
      TextView badInternetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (badInternetSpeed == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.callButtons;
      LinearLayout callButtons = ViewBindings.findChildViewById(rootView, id);
      if (callButtons == null) {
        break missingId;
      }

      id = R.id.callerNameTextView;
      TextView callerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (callerNameTextView == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      TextureView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      // The id constant is R.id.camera_view_user, spelled differently from the field, so renaming
      // that id in the layout breaks compilation on this line.
      id = R.id.camera_view_user;
      TextureView cameraViewUser = ViewBindings.findChildViewById(rootView, id);
      if (cameraViewUser == null) {
        break missingId;
      }

      id = R.id.chronometerTimer;
      Chronometer chronometerTimer = ViewBindings.findChildViewById(rootView, id);
      if (chronometerTimer == null) {
        break missingId;
      }

      id = R.id.chronometerView;
      Chronometer chronometerView = ViewBindings.findChildViewById(rootView, id);
      if (chronometerView == null) {
        break missingId;
      }

      id = R.id.closeBut;
      AppCompatButton closeBut = ViewBindings.findChildViewById(rootView, id);
      if (closeBut == null) {
        break missingId;
      }

      id = R.id.closeCallTextView;
      TextView closeCallTextView = ViewBindings.findChildViewById(rootView, id);
      if (closeCallTextView == null) {
        break missingId;
      }

      id = R.id.exoPlayerView;
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      // Likewise bound through R.id.hang_upFAB, not a name matching the field.
      id = R.id.hang_upFAB;
      ImageButton hangUpFAB = ViewBindings.findChildViewById(rootView, id);
      if (hangUpFAB == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.infoLayoutView;
      LinearLayout infoLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (infoLayoutView == null) {
        break missingId;
      }

      id = R.id.loadingTextView;
      TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.openBut;
      AppCompatButton openBut = ViewBindings.findChildViewById(rootView, id);
      if (openBut == null) {
        break missingId;
      }

      id = R.id.openButNoAudio;
      AppCompatButton openButNoAudio = ViewBindings.findChildViewById(rootView, id);
      if (openButNoAudio == null) {
        break missingId;
      }

      id = R.id.openDoorFAB;
      FloatingActionButton openDoorFAB = ViewBindings.findChildViewById(rootView, id);
      if (openDoorFAB == null) {
        break missingId;
      }

      id = R.id.sipLinear;
      LinearLayoutCompat sipLinear = ViewBindings.findChildViewById(rootView, id);
      if (sipLinear == null) {
        break missingId;
      }

      id = R.id.stateTextView;
      TextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      ConstraintLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView is cast a second time; the result is the same object already held in
      // activityLayout, so the constructor receives it twice.
      return new ActivityIncomingCallBinding((ConstraintLayout) rootView, activityLayout,
          addressTextView, answerCallFAB, answerCallFABLayout, answerFAB, audioError,
          audioUnavailable, badInternetSpeed, buttonsLayout, callButtons, callerNameTextView,
          cameraPreview, cameraViewUser, chronometerTimer, chronometerView, closeBut,
          closeCallTextView, exoPlayerView, hangUpFAB, imageView, infoLayoutView, loadingTextView,
          logoImageView, openBut, openButNoAudio, openDoorFAB, sipLinear, stateTextView, videoLayout,
          webView);
    }
    // getResourceName returns the full "package:type/entry" form, e.g. "com.prinonex.key:id/webView",
    // so the message names the exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException rather than a null return, so callers of bind or inflate
    // get either a binding with all views or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
