/*
 * Binds the checked_language_box layout, whose root is itself a CheckedTextView and is exposed
 * both through getRoot and as checkedListText. bind does no id lookup, so it can only fail on a
 * null or wrongly typed root.
 */
package com.prinonex.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinonex.key.R;

public final class CheckedLanguageBoxBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView checkedListText;

  private CheckedLanguageBoxBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView checkedListText) {
    this.rootView = rootView;
    this.checkedListText = checkedListText;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckedLanguageBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckedLanguageBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checked_language_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckedLanguageBoxBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check keeps a binding from holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as checkedListText, so both fields name one view; a root of another type
    // throws ClassCastException here.
    CheckedTextView checkedListText = (CheckedTextView) rootView;

    return new CheckedLanguageBoxBinding((CheckedTextView) rootView, checkedListText);
  }
}
