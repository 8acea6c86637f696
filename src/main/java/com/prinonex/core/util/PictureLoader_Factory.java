/*
 * Supplies PictureLoader objects to Dagger. The factory holds providers for the Context and the
 * GetIconUseCase from construction. Each get() reads both providers and passes the values to
 * newInstance, which calls the PictureLoader constructor.
 */
package com.prinonex.core.util;

import android.content.Context;

import com.prinonex.core.domain.usecase.key.GetIconUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PictureLoader_Factory implements Factory<PictureLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<GetIconUseCase> getIconUseCaseProvider;

  public PictureLoader_Factory(Provider<Context> contextProvider,
      Provider<GetIconUseCase> getIconUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getIconUseCaseProvider = getIconUseCaseProvider;
  }

  @Override
  public PictureLoader get() {
    // The Context is fetched before the icon use case, and each call returns a separate
    // PictureLoader since nothing is stored.
    return newInstance(contextProvider.get(), getIconUseCaseProvider.get());
  }

  public static PictureLoader_Factory create(Provider<Context> contextProvider,
      Provider<GetIconUseCase> getIconUseCaseProvider) {
    return new PictureLoader_Factory(contextProvider, getIconUseCaseProvider);
  }

  public static PictureLoader newInstance(Context context, GetIconUseCase getIconUseCase) {
    return new PictureLoader(context, getIconUseCase);
  }
}
