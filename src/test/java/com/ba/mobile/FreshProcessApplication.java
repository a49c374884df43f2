package com.ba.mobile;

import com.ba.mobile.connect.oauth.OAuthServiceImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import unnamed.AccountManager;
import unnamed.Auth0Helper;
import unnamed.BookingManager;
import unnamed.ComponentFactory3;

/**
 * Test application (robolectric.properties names it): Robolectric creates one for each test. The app's
 * process-wide statics outlive a test in Robolectric's class loader, so this resets those that a new
 * process starts without: the splash's start-up flag, BookingManager's remaining flights, AccountManager's
 * member (a member left from an earlier test would have the start-up's token fetch sign that member out, whose
 * clearing of the bookings races the start-up steps), and the OAuth service's and Auth0 helper's components,
 * which they resolve once from the application.
 */
public class FreshProcessApplication extends BritishAirwaysApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        isInitialised = false;
        BookingManager.getInstance().remainingSegments = new ArrayList<>();
        AccountManager.getInstance().customerSummary = null;
        AccountManager.getInstance().passenger = null;
        AccountManager.getInstance().timaticStatuses.clear();
        resolveAgain(OAuthServiceImpl.class, "holderDelegate",
                () -> ComponentFactory3.fromContext(this, OAuthServiceImpl.Holder.class));
        resolveAgain(Auth0Helper.class, "authService$delegate",
                () -> ComponentFactory3.create(this, Auth0Helper.AuthServiceProvider.class).getService());
    }

    /** Makes a static lazy value resolve again from this application on its next read. */
    private static void resolveAgain(Class<?> owner, String name, Function0<?> initializer) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            Object lazy = field.get(null);
            Field value = lazy.getClass().getDeclaredField("_value");
            value.setAccessible(true);
            value.set(lazy, kotlin.UNINITIALIZED_VALUE.INSTANCE);
            Field init = lazy.getClass().getDeclaredField("initializer");
            init.setAccessible(true);
            init.set(lazy, initializer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
