/*
 * Supplies PaidSeatAvailabilityMessageFactoryFacadeImpl instances through the TypedSource
 * interface. It holds one source for AccountManagerFacade and one for NextBookingRepository, and
 * each get pulls a value from both and passes them to the constructor.
 */
package com.ba.mobile.connect.messagefactory;

import unnamed.NextBookingRepository;
import unnamed.TypedSource;
import unnamed.AccountManagerFacade;

public final class PaidSeatAvailabilityMessageFactoryFacadeImpl_Factory implements TypedSource<PaidSeatAvailabilityMessageFactoryFacadeImpl> {
  private TypedSource<AccountManagerFacade> accountManagerFacadeProvider;

  private TypedSource<NextBookingRepository> nextBookingRepositoryProvider;

  public PaidSeatAvailabilityMessageFactoryFacadeImpl_Factory(TypedSource<AccountManagerFacade> accountManagerFacadeProvider, TypedSource<NextBookingRepository> nextBookingRepositoryProvider) {
    this.accountManagerFacadeProvider = accountManagerFacadeProvider;
    this.nextBookingRepositoryProvider = nextBookingRepositoryProvider;
  }

  /**
   * A static entry point that builds an instance straight from ready dependencies, without going
   * through the sources.
   */
  public static PaidSeatAvailabilityMessageFactoryFacadeImpl newInstance(AccountManagerFacade accountManagerFacade, NextBookingRepository nextBookingRepository) {
    return new PaidSeatAvailabilityMessageFactoryFacadeImpl(accountManagerFacade, nextBookingRepository);
  }

  @Override
  public PaidSeatAvailabilityMessageFactoryFacadeImpl get() {
    // Both sources are queried again on every call and a new facade is built each time; no
    // instance is kept here.
    return newInstance(accountManagerFacadeProvider.get(), nextBookingRepositoryProvider.get());
  }
}
