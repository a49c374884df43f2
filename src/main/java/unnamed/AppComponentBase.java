/*
 * Gathers in one abstract type the provider and holder interfaces that other classes use to pull
 * dependencies from the application component, covering networking, analytics, check-in, URLs,
 * sessions, images, location and notifications. It declares no members of its own. A concrete
 * subclass supplies the methods of all these interfaces.
 */
package unnamed;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;
import com.ba.mobile.enums.UrlEnum;

public abstract class AppComponentBase implements
        ApplicationInitializer, EnvironmentSettingsVisitor, ErrorLogger.ErrorLoggerComponent, ServerMessageFactoryImpl.Holder,
        ServerAsyncTaskLoader.Holder, OAuthServiceImpl.Holder, AtlasDatabaseHelper.Companion.HelperProvider,
        CheckinApplicabilityCache.AppComponentProvider, UrlEnum.Holder, UrlEnum.Urls.Holder,
        Auth0Helper.AuthServiceProvider, CheckInStateResolver.ComponentProvider, CheckInHelper.AppComponent,
        NavigationMenuBuilder.ComponentProvider, StringUtils2.PriceQuoteProvider,
        SessionComponent.Companion.HelperProvider, FareQuoteState.CurrencyFormatterProvider,
        CachedImageLoader.ImageLoaderProvider, LocalNotificationManager.NotificationComponent,
        AnalyticsComponent, NetworkComponent, ServiceLocator.ComponentProvider,
        ActivityComponentProvider.ComponentBuilderProvider, LocationHelper.LocationComponent, Cancellable2 { }
