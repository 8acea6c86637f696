/*
 * Declares the single method that injects the fields of MainActivity; ActivityC implements it.
 */
package com.prinonex.ip_smd.activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
