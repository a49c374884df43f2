/*
 * Shows the latest recent flight search as a card and lets the user run it again. The constructor
 * inflates the layout and binds the views. refresh takes the newest Search from RecentSearchStore
 * when the store reports a change, fills the text through populateViews and loads an image for the
 * arrival airport. Tapping the details area reruns the search, either natively by building a
 * BookingRequest and opening flight search, or in the mobile web page with the search's URL. The
 * show-more button opens the full recent searches list. populateViews, buildPaxMixText and both
 * search launchers read the search field, so refresh must have set it first.
 */
package com.ba.mobile.ui.module;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ba.mobile.activity.book.fragment.RecentSearchesActivity;
import com.ba.mobile.activity.web.ui.MobileWebActivity;
import com.ba.mobile.enums.ImageSizeEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyDynamicSizedTextView;
import com.ba.mobile.ui.MyImageView;
import com.ba.mobile.ui.MyTextView;

import java.time.DateTimeException;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import unnamed.BaseModule;
import unnamed.BookingRequest;
import unnamed.BookingSession;
import unnamed.CabinClass;
import unnamed.DateTimeSpec;
import unnamed.DateUtils;
import unnamed.Destinations;
import unnamed.DisplayUtils;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.IntentRouter;
import unnamed.LocaleUtils;
import unnamed.Logger;
import unnamed.MobileWebPage;
import unnamed.R;
import unnamed.RecentSearchStore;
import unnamed.Search;
import unnamed.ServiceLocator;
import unnamed.SessionHelper;
import unnamed.TicketType;

public class RecentSearchesModule extends BaseModule
{
    /**
     * View references filled by bindViews; they stay null if the layout was not inflated or an id
     * is not found in it.
     */
    public MyTextView classTypeText;
    public MyTextView departureDateText;
    public MyTextView returnDateText;
    public MyDynamicSizedTextView paxMixText;
    public MyTextView fromAirportText;
    public MyTextView dateSeparatorText;
    public MyImageView searchImage;
    public RelativeLayout recentSearchDetails;

    /**
     * The search currently shown; initially null, and passed to the store so refresh can tell
     * whether a newer one exists.
     */
    public Search search;
    /**
     * The request built by the latest refresh for the arrival airport image.
     */
    public ImageRequest imageRequest;

    public RecentSearchesModule(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        try
        {
            // Without an inflater the layout is skipped but bindViews still runs; its lookups then
            // return null, and the listener call on the null button fails inside bindViews, where
            // it is logged.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null)
            {
                inflater.inflate(R.layout.module_recent_searches, this);
            }

            bindViews();
        }
        catch (Exception e)
        {
            Logger.e(e);
        }
    }

    private void openRecentSearches(final View view)
    {
        final Intent intent = RecentSearchesActivity.createIntent(getContext());
        getContext().startActivity(intent);
    }

    /**
     * Chooses how to rerun the search: natively when the settings enable native search, otherwise
     * through the mobile web page.
     */
    private void onDetailsClick(View view)
    {
        if (settings.isNativeSearchEnabled())
        {
            openNativeSearch();
        }
        else
        {
            openWebSearch();
        }
    }

    public void refresh()
    {
        try
        {
            // Nothing is redrawn unless the store reports a change against the search now held.
            if (RecentSearchStore.getInstance().hasChanged(search))
            {
                search = RecentSearchStore.getInstance().getLatest();
                // populateViews has to run after search is replaced because it reads every value
                // from that field.
                populateViews();

                // The image is looked up by the arrival airport code and loaded into searchImage
                // at the RECENT size.
                imageRequest = new ImageRequest(ServiceLocator.getInstance().getImage(search.getArrivalAirport()),
                        ImageSizeEnum.RECENT, searchImage);

                ImageLoader.getInstance().load(imageRequest);
            }
        }
        catch (Exception e)
        {
            Logger.e(e);
        }
    }

    /**
     * Concatenates the adult, young adult, child and infant strings in that order. The result goes
     * through Html.fromHtml in populateViews, so any markup in these strings is rendered rather
     * than shown as text.
     */
    public final String buildPaxMixText()
    {
        String output;

        output = DisplayUtils.format(R.string.rss_adults_display, search.getAdults(), false) +
                DisplayUtils.format(R.string.rss_young_adults_display, search.getYoungAdults(), false) +
                DisplayUtils.format(R.string.rss_children_display, search.getChildren(), false) +
                DisplayUtils.format(R.string.rss_infants_display, search.getInfants(), true);

        return output;
    }

    public void populateViews()
    {
        try
        {
            recentSearchDetails.setVisibility(View.VISIBLE);
            classTypeText.setText(getContext().getString(R.string.rss_class_display,
                    DisplayUtils.getCabinName(search.getCabinCode())));

            // Both dates use the medium localized date style of the app's locale, after DateUtils
            // has parsed the stored date text.
            final DateTimeFormatter formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(LocaleUtils.getLocale());

            departureDateText.setText(DateUtils.parse(search.getDepartureDate()).format(formatter));

            // An empty return date means a one-way search, so the return date and its separator
            // are hidden. They are made visible again for round trips because the same views are
            // reused on every refresh.
            if (DisplayUtils.isEmpty(search.getReturnDate()))
            {
                returnDateText.setVisibility(View.GONE);
                dateSeparatorText.setVisibility(View.GONE);
            }
            else
            {
                returnDateText.setVisibility(View.VISIBLE);
                dateSeparatorText.setVisibility(View.VISIBLE);
                returnDateText.setText(DateUtils.parse(search.getReturnDate()).format(formatter));
            }

            // Passenger text is held to one line; 12 is the lower limit given to the dynamic-sized
            // view.
            paxMixText.setLines(1);
            paxMixText.setMinTextSize(getContext(), 12.0F);
            paxMixText.setText(Html.fromHtml(buildPaxMixText()));

            fromAirportText.setText(search.getDisplayFromAirport(getContext()));

            // The details handler is attached only at the end of a successful populate. If
            // anything above throws, the handler is not set by this call.
            recentSearchDetails.setOnClickListener(view -> onDetailsClick(view));
        }
        catch (Exception e)
        {
            Logger.e(e);
        }
    }

    public final void bindViews()
    {
        try
        {
            recentSearchDetails = (RelativeLayout) findViewById(R.id.recentSearchDetails);
            fromAirportText = (MyTextView) findViewById(R.id.fromAirportForPriceQuote);
            searchImage = (MyImageView) findViewById(R.id.imageRecentSearch);
            classTypeText = (MyTextView) findViewById(R.id.classType);
            departureDateText = (MyTextView) findViewById(R.id.departureDate);
            dateSeparatorText = (MyTextView) findViewById(R.id.dateSeparator);
            returnDateText = (MyTextView) findViewById(R.id.returnDate);
            paxMixText = (MyDynamicSizedTextView) findViewById(R.id.paxMix);

            // The show-more button works without any loaded search, because it only opens the
            // recent searches screen.
            MyButton recentSearchesShowAllTextView = (MyButton) findViewById(R.id.recentSearchesShowMore);
            recentSearchesShowAllTextView.setOnClickListener(view -> openRecentSearches(view));
        }
        catch (Exception e)
        {
            Logger.e(e);
        }
    }

    public final void openWebSearch()
    {
        // Opens the mobile web screen on the recent-search deep-link page and passes the search's
        // stored URL as the URL parameter string.
        final Intent intent = new Intent(getContext(), MobileWebActivity.class);
        intent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, MobileWebPage.RSS_DEEP_LINK.getId());
        intent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_URL_PARAMETER_STRING.key, search.getUrl());
        getContext().startActivity(intent);
    }

    public final void openNativeSearch()
    {
        // Only a DateTimeException from the stored dates is caught here. A non-numeric passenger
        // count makes Integer.parseInt throw NumberFormatException, which leaves this method.
        try
        {
            // Both sessions are reset before the request is built, and the session is fetched
            // after the reset so the new search is started on it.
            SessionHelper.reset();
            BookingSession.reset();

            BookingSession.getInstance().setShowingProgress(false);
            final BookingSession session = BookingSession.getInstance();

            // Round trip is decided by DisplayUtils.isEmpty on the return date, as in
            // populateViews. Ticket type is RESTRICTED if it equals RESTRICTED's ticket
            // type after upper-casing, or equals its param value exactly. Any other value becomes
            // FULLY_FLEXIBLE.
            final BookingRequest request = new BookingRequest(
                    ServiceLocator.getInstance().getAirport(search.getDepartureAirport()),
                    ServiceLocator.getInstance().getAirport(search.getArrivalAirport()),
                    new DateTimeSpec(DateUtils.toDateTime(DateUtils.parse(search.getDepartureDate())), DateUtils.getZone()),
                    (!DisplayUtils.isEmpty(search.getReturnDate()) ?
                            new DateTimeSpec(DateUtils.toDateTime(DateUtils.parse(search.getReturnDate())), DateUtils.getZone())
                            : null),
                    Integer.parseInt(search.getAdults()),
                    Integer.parseInt(search.getYoungAdults()),
                    Integer.parseInt(search.getChildren()),
                    Integer.parseInt(search.getInfants()),
                    !DisplayUtils.isEmpty(search.getReturnDate()),
                    CabinClass.getByCabinCode(search.getCabinCode()),
                    !search.getTicketType().toUpperCase().equals(TicketType.RESTRICTED.getTicketType()) &&
                            !search.getTicketType().equals(TicketType.RESTRICTED.getParamValue()) ?
                            TicketType.FULLY_FLEXIBLE : TicketType.RESTRICTED);

            // The request is started before the flight search screen opens. The intent also
            // carries the raw search and a flag marking it as coming from recent searches.
            session.startSearch(request);

            final Intent intent = IntentRouter.getInstance().createIntent(Destinations.Target.FLIGHT_SEARCH, getContext());
            intent.putExtra(IntentExtraEnum.RSS_SEARCH_DATA.key, search);
            intent.putExtra(IntentExtraEnum.FROM_RECENT_SEARCHES.key, true);
            getContext().startActivity(intent);
        }
        catch (DateTimeException e)
        {
            Logger.e(e);
        }
    }
}
