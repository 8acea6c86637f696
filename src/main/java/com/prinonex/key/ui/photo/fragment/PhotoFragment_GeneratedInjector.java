/*
 * Declares one method that injects dependencies into a given PhotoFragment instance.
 */
package com.prinonex.key.ui.photo.fragment;

public interface PhotoFragment_GeneratedInjector {
  void injectPhotoFragment(PhotoFragment photoFragment);
}
