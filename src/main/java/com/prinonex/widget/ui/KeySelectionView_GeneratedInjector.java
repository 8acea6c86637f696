/*
 * Declares the method that injects dependencies into a given KeySelectionView.
 */
package com.prinonex.widget.ui;

public interface KeySelectionView_GeneratedInjector {
  void injectKeySelectionView(KeySelectionView keySelectionView);
}
