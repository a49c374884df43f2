/*
 * Writes dependencies straight into the fields of a ServerAsyncTaskLoader, with one static setter
 * per dependency, so an injector can fill a loader that was built elsewhere. Each setter takes a
 * value that is already resolved and overwrites the field without any check, so null is stored as
 * given and the order of calls does not matter.
 */
package com.ba.mobile.connect.model;

import unnamed.AttributesProvider;
import unnamed.AnalyticsManager;
import unnamed.Provider;
import unnamed.SecureHeaderManager;
import unnamed.TeamsiteHelper;

public final class ServerAsyncTaskLoader_MembersInjector {
    /**
     * Provider handles for the four dependencies, kept per instance; none of the static setters
     * below reads them.
     */
    private Provider<AttributesProvider>
            adobeAnalyticsGlobalDataProvider;

    private Provider<TeamsiteHelper> teamsiteHelperProvider;

    private Provider<AnalyticsManager> analyticsManagerProvider;

    private Provider<SecureHeaderManager> secureHeaderManagerProvider;

    public static void setAnalyticsManager(
            ServerAsyncTaskLoader instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void setAdobeAnalyticsGlobalDataProvider(
            ServerAsyncTaskLoader instance,
            AttributesProvider adobeAnalyticsGlobalDataProvider) {
        instance.adobeAnalyticsGlobalDataProvider = adobeAnalyticsGlobalDataProvider;
    }

    public static void setTeamsiteHelper(ServerAsyncTaskLoader instance, TeamsiteHelper teamsiteHelper) {
        instance.teamsiteHelper = teamsiteHelper;
    }

    public static void setSecureHeaderManager(
            ServerAsyncTaskLoader instance, SecureHeaderManager secureHeaderManager) {
        instance.secureHeaderManager = secureHeaderManager;
    }
}
