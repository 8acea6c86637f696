/*
 * Injection runs in onAttach, after the fragment's context wrapper exists. getContext and the
 * layout inflater both return wrappers bound to this fragment, so views and lookups reach its
 * component. The component manager is created lazily under a lock, and view models get Hilt's
 * factory.
 */
package com.prinonex.key.ui.photo.fragment;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base Hilt generates for the @AndroidEntryPoint PhotoFragment: it injects the fragment from
 * the fragment component when it is attached and hands view models Hilt's factory.
 */
public abstract class Hilt_PhotoFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * The wrapper is created once per fragment instance and reused if the fragment is attached
   * again.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_PhotoFragment() {
    super();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The context wrapper is created before inject, so it already exists whenever an injected
    // dependency asks for it.
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // While the fragment is detached, this returns null, as the base class does, instead of a
    // wrapper.
    if (super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see the fragment's context wrapper rather than the
    // host's plain context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The unlocked check is fast once the manager exists. The locked second check keeps creation
    // to one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // onAttach runs again on each re-attach, and this flag keeps injection to the first time.
    if (!injected) {
      injected = true;
      ((PhotoFragment_GeneratedInjector) this.generatedComponent()).injectPhotoFragment(UnsafeCasts.<PhotoFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the default factory, which still builds view models that are
    // not Hilt-annotated.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
