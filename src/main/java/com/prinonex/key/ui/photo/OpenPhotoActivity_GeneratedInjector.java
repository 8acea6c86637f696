/*
 * Declares one method that injects dependencies into a given OpenPhotoActivity instance.
 */
package com.prinonex.key.ui.photo;

public interface OpenPhotoActivity_GeneratedInjector {
  void injectOpenPhotoActivity(OpenPhotoActivity openPhotoActivity);
}
