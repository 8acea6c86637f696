/*
 * Declares the method through which a HistoryFragment receives its injected dependencies.
 */
package com.prinonex.key.ui.history.fragment;

public interface HistoryFragment_GeneratedInjector {
  void injectHistoryFragment(HistoryFragment historyFragment);
}
