package com.ba.mobile.connect;

import unnamed.ProviderFactory5;
import unnamed.OkHttpClientHelper;
import unnamed.TypedSource;

/**
 * Builds a new factory from the default builder on every get(). Nothing is cached here.
 */
public final class ConnectModule_ProvideObsoleteUrlFactoryFactory implements ProviderFactory5 {
  private ProviderFactory5<OkHttpClientHelper.Builder> defaultBuilderProvider;

  @Override
  public ObsoleteUrlFactory get() {
    return provideObsoleteUrlFactory(defaultBuilderProvider.get());
  }

  public static ObsoleteUrlFactory provideObsoleteUrlFactory(OkHttpClientHelper.Builder defaultBuilder) {
    return TypedSource.checkNotNull(ConnectModule.INSTANCE.provideObsoleteUrlFactory(defaultBuilder));
  }
}
