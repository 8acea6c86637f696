/*
 * Adds OpenDoorWidgetViewModel to two Dagger map multibindings under its class key: BindsModule
 * adds it as a ViewModel through an abstract binding, and KeyModule adds a constant true to a
 * boolean map.
 */
package com.prinonex.widget.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OpenDoorWidgetViewModel_HiltModules {
  private OpenDoorWidgetViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method has no body; Dagger takes its parameter as the implementation bound to
     * ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OpenDoorWidgetViewModel.class)
    public abstract ViewModel binds(OpenDoorWidgetViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OpenDoorWidgetViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
