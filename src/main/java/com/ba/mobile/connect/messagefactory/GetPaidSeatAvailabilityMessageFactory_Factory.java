/*
 * Supplies GetPaidSeatAvailabilityMessageFactory instances through TypedSource. get takes a facade
 * from the stored provider and hands it to newInstance, which calls the one-argument constructor.
 */
package com.ba.mobile.connect.messagefactory;

import unnamed.TypedSource;

public final class GetPaidSeatAvailabilityMessageFactory_Factory implements TypedSource {

  /**
   * Stays null when the no-argument constructor is used, so get then throws NullPointerException.
   */
  private TypedSource<PaidSeatAvailabilityMessageFactoryFacadeImpl> facadeImplProvider;

  public GetPaidSeatAvailabilityMessageFactory_Factory() {
  }

  public GetPaidSeatAvailabilityMessageFactory_Factory(
      TypedSource<PaidSeatAvailabilityMessageFactoryFacadeImpl> facadeImplProvider) {
    this.facadeImplProvider = facadeImplProvider;
  }

  /**
   * Static, so a factory can be made from a given facade without any provider.
   */
  public static GetPaidSeatAvailabilityMessageFactory newInstance(PaidSeatAvailabilityMessageFactoryFacadeImpl facadeImpl) {
    return new GetPaidSeatAvailabilityMessageFactory(facadeImpl);
  }

  @Override
  public GetPaidSeatAvailabilityMessageFactory get() {
    return newInstance(facadeImplProvider.get());
  }
}
