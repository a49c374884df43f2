/*
 * get() takes an OkHttpClient.Builder from defaultBuilderProvider and passes it to the static
 * provideObsoleteUrlFactory. That method delegates to
 * ConnectModule.INSTANCE.createObsoleteUrlFactory, and it can also be called without a factory
 * instance.
 */
package com.ba.mobile.connect;

import unnamed.ProviderFactory5;
import okhttp3.OkHttpClient;
import unnamed.TypedSource;

public final class ConnectModule_ProvideObsoleteUrlFactoryFactory implements ProviderFactory5 {
  private ProviderFactory5<OkHttpClient.Builder> defaultBuilderProvider;

  public ConnectModule_ProvideObsoleteUrlFactoryFactory(ProviderFactory5<OkHttpClient.Builder> defaultBuilderProvider) {
    this.defaultBuilderProvider = defaultBuilderProvider;
  }

  @Override
  public ObsoleteUrlFactory get() {
    return provideObsoleteUrlFactory(defaultBuilderProvider.get());
  }

  public static ObsoleteUrlFactory provideObsoleteUrlFactory(OkHttpClient.Builder defaultBuilder) {
    return TypedSource.checkNotNull(ConnectModule.INSTANCE.createObsoleteUrlFactory(defaultBuilder));
  }
}
