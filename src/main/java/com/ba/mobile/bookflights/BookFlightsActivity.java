/*
 * Lets the user set up a flight search (route, dates, passenger counts, cabin class and ticket
 * type) and turns it into a booking URL that opens in WebViewActivity. Airports and dates are
 * chosen in separate picker screens started with startActivityForResult. onActivityResult writes
 * their answers back into the views and into the departureDate and returnDate fields, which hold
 * dates as dd/MM/yy strings. saveSearchData stores the form through Utils.getSettings() and
 * setUpSavedSearchValues reads it back, so the last search reappears on the next visit. On search,
 * validateParameters gathers every problem into one message, and the request goes out only when
 * that message is empty.
 */
package com.ba.mobile.bookflights;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.Main;
import com.ba.mobile.R;
import com.ba.mobile.WebViewActivity;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.connect.messagefactory.BookFlightsMessageFactory;
import com.ba.mobile.data.Constants;
import com.ba.mobile.data.DBHelper;
import com.ba.mobile.data.Settings;
import com.ba.mobile.data.Utils;
import com.ba.mobile.model.Airport;
import com.ba.mobile.rtad.AlphabetIndexerActivity;
import com.ba.mobile.utils.Messaging;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class BookFlightsActivity extends Activity {

    /**
     * Request codes for the four pickers; onActivityResult tells the results apart by them, so
     * they must stay distinct.
     */
    private static final int DEPARTURE_DATE = 2003;
    private static final int RETURN_DATE = 2004;
    private static final int DEPARTURE_AIRPORT_SELECTED = 2006;
    private static final int ARRIVAL_AIRPORT_SELECTED = 2007;
    /**
     * Chosen departure date as a dd/MM/yy string; null or empty means none has been chosen, which
     * validateParameters rejects.
     */
    private String departureDate;
    /**
     * Chosen return date in the same form; it is null whenever the trip is single or
     * resetReturnDateFields has run.
     */
    private String returnDate;
    /**
     * Extra keys the pickers use to send results back; CalendarActivity puts the tapped time in
     * milliseconds under KEY_SELECT_DATE.
     */
    public static final String KEY_SELECTED_RESPONSE = "selectedResponse";
    public static final String KEY_SELECT_DATE = "selectDate";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.BOOK_FLIGHTS);
        setContentView(R.layout.book_flights_view);
        setUpRouteButtonsAndLabels();
        setUpDateButtons();
        setUpSearchFlightsButton();
        // The radio group listener must be in place before setUpSavedSearchValues checks the saved
        // button, so restoring a single trip also hides the return date row.
        setUpDateRadioGroup();
        setUpSavedSearchValues();
    }

    public void onResume(final Bundle savedInstanceState) {
        super.onResume();
        setUpRouteButtonsAndLabels();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the route from settings on each resume, so airport codes stored by
        // onActivityResult are shown.
        setUpRouteButtonsAndLabels();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The form is saved on every key press, before the Back check, so it is stored before Back
        // leaves the screen.
        boolean returnFlight = ((RadioButton) findViewById(R.id.returnTrip)).isChecked();
        saveSearchData(returnFlight);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return backButtonAction();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts Main with FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing Main,
     * then finishes this one. It returns true even on failure, so the default Back handling never
     * also runs.
     */
    private boolean backButtonAction() {
        try {
            Intent mIntent = new Intent(BookFlightsActivity.this, Main.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
            finish();
        } catch (Exception e) {
            GoogleAnalyticsHelper.logException(e, false);
        }
        return true;
    }

    private void setUpSavedSearchValues() {
        // Spinners get the stored positions, with 0 when nothing was saved.
        try {
            ((Spinner) findViewById(R.id.no_adults)).setSelection(Utils.getSettings().getItem("NumAdults", 0));
            ((Spinner) findViewById(R.id.no_children)).setSelection(Utils.getSettings().getItem("NumChildren", 0));
            ((Spinner) findViewById(R.id.no_infants)).setSelection(Utils.getSettings().getItem("NumInfants", 0));
            ((Spinner) findViewById(R.id.classSelect)).setSelection(Utils.getSettings().getItem("Class", 0));
            ((Spinner) findViewById(R.id.ticketSelect)).setSelection(Utils.getSettings().getItem("TicketType", 0));
            Boolean returnFlight = Utils.getSettings().getItem("ReturnTrip", Boolean.FALSE);
            // Checking the saved button fires the listener from setUpDateRadioGroup when the
            // checked id changes, which shows or hides the return row.
            int checkedId = Utils.getSettings().getItem("ReturnButtonID", R.id.returnTrip);
            ((RadioGroup) findViewById(R.id.dategroup)).check(checkedId);
            // A saved single trip puts the return fields into their empty state, with returnDate
            // null.
            if(!returnFlight) {
                resetReturnDateFields();
            }
            ((TextView) findViewById(R.id.departDate)).setText(Utils.getSettings().getItem("DepartureDay", ""));
            ((TextView) findViewById(R.id.departMonth)).setText(Utils.getSettings().getItem("DepartureMonth", ""));
            ((TextView) findViewById(R.id.departYear)).setText(Utils.getSettings().getItem("DepartureYear", ""));

            departureDate = Utils.getSettings().getItem("DepartureDate", "");
            // The date button's text is cleared once a date exists, because the day, month and
            // year views show the date instead.
            if(departureDate!=null && !departureDate.equalsIgnoreCase("")) {
                ((Button) findViewById(R.id.depart_date_button)).setText("");
            }
            // The saved return date is read back only for a return trip; otherwise returnDate
            // stays null, so no stale date reaches validation or the request.
            returnDate = returnFlight ? Utils.getSettings().getItem("ReturnDate", "") : null;
            if(returnDate!=null && !returnDate.equalsIgnoreCase("")) {
                ((Button) findViewById(R.id.return_date_button)).setText("");
                ((TextView) findViewById(R.id.returnDate)).setText(Utils.getSettings().getItem("ReturnDay", ""));
                ((TextView) findViewById(R.id.returnMonth)).setText(Utils.getSettings().getItem("ReturnMonth", ""));
                ((TextView) findViewById(R.id.returnYear)).setText(Utils.getSettings().getItem("ReturnYear", ""));
            }
        }catch(Exception e) {
            GoogleAnalyticsHelper.logException(e, true);
        }
    }

    /**
     * Looks up the last saved airport codes among the book-flights airports and shows each code
     * and display name. An unknown or empty code gives a '-' button and an empty label, which
     * validateParameters rejects because the text is shorter than three characters.
     */
    private void setUpRouteButtonsAndLabels() {
        try {
            String lastDepartureAirport = Utils.getSettings().getItem(Settings.PREFERENCES_BOOK_FLIGHTS_LAST_DEPARTURE_AIRPORT_KEY, "");
            Button fromBtn = (Button) findViewById(R.id.departure_airport);
            Airport fromAirport = DBHelper.getAirportForCode(BritishAirwaysApplication.app.getExternalDbHelper().getBookFlightsAirports(), lastDepartureAirport);
            ((TextView)findViewById(R.id.departure_airport_label)).setText(fromAirport != null? fromAirport.getDisplayName() : "");
            fromBtn.setText(fromAirport != null? fromAirport.getAirportCode() : "-");
            // Each button opens the airport picker with its own settings key and request code.
            fromBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createButtonIntentAndUpdateSettings(Settings.PREFERENCES_BOOK_FLIGHTS_LAST_DEPARTURE_AIRPORT_KEY, DEPARTURE_AIRPORT_SELECTED);
                }
            });
            String lastArrivalAirport = Utils.getSettings().getItem(Settings.PREFERENCES_BOOK_FLIGHTS_LAST_ARRIVAL_AIRPORT_KEY, "");
            Button toBtn = (Button) findViewById(R.id.arrival_airport);
            Airport toAirport = DBHelper.getAirportForCode(BritishAirwaysApplication.app.getExternalDbHelper().getBookFlightsAirports(), lastArrivalAirport);
            ((TextView)findViewById(R.id.arrival_airport_label)).setText(toAirport != null? toAirport.getDisplayName() : "");
            toBtn.setText(toAirport != null? toAirport.getAirportCode() : "-");
            toBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createButtonIntentAndUpdateSettings(Settings.PREFERENCES_BOOK_FLIGHTS_LAST_ARRIVAL_AIRPORT_KEY, ARRIVAL_AIRPORT_SELECTED);
                }
            });
        }catch(Exception e) {
            GoogleAnalyticsHelper.logException(e, true);
        }
    }

    /**
     * Opens AlphabetIndexerActivity with the currently saved code for the given key. resultCode is
     * passed as the request code, so the choice comes back to onActivityResult under that code.
     */
    private void createButtonIntentAndUpdateSettings(final String settingsKey, final int resultCode) {
        String airportName = Utils.getSettings().getItem(settingsKey, "");
        Intent mIntent = new Intent(BookFlightsActivity.this, AlphabetIndexerActivity.class);
        mIntent.putExtra("Book Flights", true);
        mIntent.putExtra("Book Flights selected airport", airportName);
        Utils.getSettings().setItem(settingsKey, airportName);
        startActivityForResult(mIntent, resultCode);
    }

    private void setUpDateButtons() {
        try {
            Button depButton = (Button) findViewById(R.id.depart_date_button);
            // The departure picker gets the current departure date to preselect; when it is null,
            // CalendarActivity preselects its start date.
            depButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    Intent mIntent = new Intent(BookFlightsActivity.this, CalendarActivity.class);
                    mIntent.putExtra("Book Flights selected date", departureDate);
                    startActivityForResult(mIntent, DEPARTURE_DATE);
                }
            });
            Button retButton = (Button) findViewById(R.id.return_date_button);
            retButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    Intent mIntent = new Intent(BookFlightsActivity.this, CalendarActivity.class);
                    boolean returnFlight = ((RadioButton) findViewById(R.id.returnTrip)).isChecked();
                    // For a return trip, the departure date becomes the picker's earliest date, so
                    // a return before departure cannot be picked. The current return date is
                    // passed only together with it.
                    if (returnFlight) {
                        if (departureDate != null) {
                            mIntent.putExtra("Book Flights departure date", departureDate);
                            if (returnDate != null) {
                                mIntent.putExtra("Book Flights selected date", returnDate);
                            }
                        }
                    }
                    startActivityForResult(mIntent, RETURN_DATE);
                }
            });
        }catch(Exception e) {
            GoogleAnalyticsHelper.logException(e, true);
        }
    }

    public void setUpDateRadioGroup() {
        try {
            RadioGroup journey = (RadioGroup) findViewById(R.id.dategroup);
            journey.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                    // The return row is shown or hidden to match the checked button. Switching to
                    // single trip also clears the return date, so it is neither validated nor
                    // sent.
                    switch (checkedId) {
                        case R.id.returnTrip: {
                            ((TextView) findViewById(R.id.returns)).setVisibility(View.VISIBLE);
                            ((RelativeLayout) findViewById(R.id.return_date_layout)).setVisibility(View.VISIBLE);
                        }
                        break;
                        case R.id.singleTrip: {
                            ((TextView) findViewById(R.id.returns)).setVisibility(View.INVISIBLE);
                            ((RelativeLayout) findViewById(R.id.return_date_layout)).setVisibility(View.INVISIBLE);
                            resetReturnDateFields();
                        }
                        break;
                        default:
                            break;
                    }
                }
            });
        }catch(Exception e) {
            GoogleAnalyticsHelper.logException(e, true);
        }
    }

    public void setUpSearchFlightsButton() {
        try {
            Button searchBtn = (Button) findViewById(R.id.searchFlights);
            searchBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    // Nothing happens when Utils.isOnline returns false.
                    if (Utils.isOnline(BookFlightsActivity.this, true, null)) {
                        try {
                            GoogleAnalyticsHelper.trackEvent(GoogleAnalyticsHelper.Category.FUNCTION, GoogleAnalyticsHelper.Action.BOOK_FLIGHTS,
                                    GoogleAnalyticsHelper.Label.STARTED, GoogleAnalyticsHelper.NewAction.BOOK_FLIGHT_CLICK, 0);
                            StringBuffer errorMessage = new StringBuffer();
                            Date departDate = null;
                            boolean returnFlight = ((RadioButton) findViewById(R.id.returnTrip)).isChecked();
                            String departureAirport = ((Button) findViewById(R.id.departure_airport)).getText().toString();
                            String arrivalAirport = ((Button) findViewById(R.id.arrival_airport)).getText().toString();
                            String numAdults = ((Spinner) findViewById(R.id.no_adults)).getSelectedItem().toString();
                            String numChildren = ((Spinner) findViewById(R.id.no_children)).getSelectedItem().toString();
                            String numInfants = ((Spinner) findViewById(R.id.no_infants)).getSelectedItem().toString();
                            String flightClass = ((Spinner) findViewById(R.id.classSelect)).getSelectedItem().toString();
                            String ticketType = ((Spinner) findViewById(R.id.ticketSelect)).getSelectedItem().toString();

                            // validateParameters appends each problem followed by a blank line, so
                            // an empty buffer means the form is valid.
                            validateParameters(errorMessage, departDate, returnFlight, departureAirport, arrivalAirport, numAdults, numChildren, numInfants);

                            if (errorMessage.length() > 0) {
                                GoogleAnalyticsHelper.trackEvent(GoogleAnalyticsHelper.Category.FUNCTION, GoogleAnalyticsHelper.Action.BOOK_FLIGHTS,
                                        GoogleAnalyticsHelper.Label.FAILURE, GoogleAnalyticsHelper.NewAction.BOOK_FLIGHT_CLICK_FAIL, errorMessage.toString(), 0);
                                // Both dialog listeners do nothing and leave the user on the form
                                // to correct it.
                                DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        // Do nothing
                                    }
                                };
                                DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                                    public void onCancel(final DialogInterface dialog) {
                                        // Do nothing
                                    }
                                };
                                Messaging.showSingleButtonMessageBox(BookFlightsActivity.this, "Please correct the following: ", errorMessage.toString(), getResources().getString(R.string.ok), clickListener, cancelListener);
                            } else {
                                // The form is saved before going to the booking page, so the next
                                // visit starts from this search.
                                saveSearchData(returnFlight);
                                // Counts, class and ticket type go in as the spinners' item texts,
                                // and the dates as the dd/MM/yy strings held in the fields.
                                String url = BookFlightsMessageFactory.createBookFlightsRequest(departureAirport, arrivalAirport, numAdults, numChildren,
                                        numInfants, flightClass, departureDate, returnDate, returnFlight, ticketType);

                                Intent intent = new Intent(BookFlightsActivity.this, WebViewActivity.class);
                                intent.putExtra("url", url);
                                GoogleAnalyticsHelper.trackEvent(GoogleAnalyticsHelper.Category.FUNCTION, GoogleAnalyticsHelper.Action.BOOK_FLIGHTS,
                                        GoogleAnalyticsHelper.Label.SUCCESS, null, 0);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            // A failure here, such as a date that does not parse or a count that
                            // is not a number, is logged and shown in a dialog that closes this
                            // screen.
                            GoogleAnalyticsHelper.logException(e, true);
                            showErrorMessage();
                        }
                    }
                }
            });
        }catch(Exception e) {
            GoogleAnalyticsHelper.logException(e, true);
        }
    }

    /**
     * Both OK and cancel finish the activity; if the dialog cannot be shown, the activity finishes
     * directly.
     */
    private void showErrorMessage() {
        try {
            Messaging.showSingleButtonMessageBox(
                    this,
                    getResources().getString(R.string.err_book_flights_title),
                    getResources().getString(R.string.err_book_flights),
                    getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            BookFlightsActivity.this.finish();
                        }
                    }, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(final DialogInterface dialog) {
                            BookFlightsActivity.this.finish();
                        }
                    });
        }catch(Exception e) {
            GoogleAnalyticsHelper.logException(e, true);
            finish();
        }
    }

    /**
     * Stores spinner positions rather than their texts, so setUpSavedSearchValues can pass them
     * straight to setSelection. Return fields are written only for a return trip, so a single trip
     * leaves the earlier stored return values in place; setUpSavedSearchValues ignores them while
     * ReturnTrip is false.
     */
    private void saveSearchData(final boolean returnFlight) {
        Utils.getSettings().setItem("NumAdults", ((Spinner) findViewById(R.id.no_adults)).getSelectedItemPosition());
        Utils.getSettings().setItem("NumChildren", ((Spinner) findViewById(R.id.no_children)).getSelectedItemPosition());
        Utils.getSettings().setItem("NumInfants", ((Spinner) findViewById(R.id.no_infants)).getSelectedItemPosition());
        Utils.getSettings().setItem("Class", ((Spinner) findViewById(R.id.classSelect)).getSelectedItemPosition());
        Utils.getSettings().setItem("TicketType", ((Spinner) findViewById(R.id.ticketSelect)).getSelectedItemPosition());
        Utils.getSettings().setItem("DepartureDay", ((TextView) findViewById(R.id.departDate)).getText().toString());
        Utils.getSettings().setItem("DepartureMonth", ((TextView) findViewById(R.id.departMonth)).getText().toString());
        Utils.getSettings().setItem("DepartureYear", ((TextView) findViewById(R.id.departYear)).getText().toString());
        Utils.getSettings().setItem("DepartureDate", departureDate);
        Utils.getSettings().setItem("ReturnTrip", returnFlight);
        Utils.getSettings().setItem("ReturnButtonID", ((RadioGroup) findViewById(R.id.dategroup)).getCheckedRadioButtonId());
        if (returnFlight) {
            Utils.getSettings().setItem("ReturnDay", ((TextView) findViewById(R.id.returnDate)).getText().toString());
            Utils.getSettings().setItem("ReturnMonth", ((TextView) findViewById(R.id.returnMonth)).getText().toString());
            Utils.getSettings().setItem("ReturnYear", ((TextView) findViewById(R.id.returnYear)).getText().toString());
            Utils.getSettings().setItem("ReturnDate", returnDate);
        }
    }

    /**
     * Appends a message for each failing rule and never stops early, so the user sees every
     * problem at once. Date strings are parsed with Constants.DATE_FORMAT_DDMMYY. A
     * ParseException, or a NumberFormatException from the counts, propagates to the caller.
     */
    protected void validateParameters(final StringBuffer errorMessage, Date departDate, final boolean returnFlight, final String fromAirport,
                                      final String toAirport, final String numAdults, final String numChildren, final String numInfants) throws ParseException {

        if((departureDate==null || departureDate.equalsIgnoreCase("")) ||
                (returnFlight && (returnDate==null || returnDate.equalsIgnoreCase("")))) {
            errorMessage.append("Please enter flight dates.");
            errorMessage.append("\n\n");
        }else {
            Date date = Constants.DATE_FORMAT_DDMMYY.parse(departureDate);
            if (returnFlight) {
                Date retDate = Constants.DATE_FORMAT_DDMMYY.parse(returnDate);
                // before is strict, so a return on the departure day is accepted.
                if (retDate.before(date)) {
                    errorMessage.append("Invalid date. Return date cannot be before departure, please enter valid date.");
                    errorMessage.append("\n\n");
                }
            }
        }

        if(fromAirport==null || fromAirport.length()<3) {
            errorMessage.append("Please select from airport.");
            errorMessage.append("\n\n");
        }

        if(toAirport==null || toAirport.length()<3) {
            errorMessage.append("Please select to airport.");
            errorMessage.append("\n\n");
        }

        // Example: 2 adults with 3 infants fail here, while 2 adults with 2 infants pass.
        if(Integer.parseInt(numInfants)>Integer.parseInt(numAdults)) {
            errorMessage.append("The number of infants must not be more than the number of adults");
            errorMessage.append("\n\n");
        }

        // Example: 6 adults and 4 children make 10 and fail; infants are not counted in this
        // total.
        if(Integer.parseInt(numAdults)+Integer.parseInt(numChildren)>9) {
            errorMessage.append("The total number of adults and children must not be more than 9");
            errorMessage.append("\n\n");
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        //Airport and calendar picker responses
        if(resultCode == Activity.RESULT_OK){
            if ((requestCode == DEPARTURE_AIRPORT_SELECTED)) {
                // The airport picker returns an Airport parcel. Its code goes on the button and
                // into settings, so setUpRouteButtonsAndLabels shows it again on resume.
                Airport selected = data.getParcelableExtra(KEY_SELECTED_RESPONSE);
                String airportCode = selected.getAirportCode();
                ((Button) findViewById(R.id.departure_airport)).setText(airportCode);
                ((TextView)findViewById(R.id.departure_airport_label)).setText(selected.getDisplayName());
                Utils.getSettings().setItem(Settings.PREFERENCES_BOOK_FLIGHTS_LAST_DEPARTURE_AIRPORT_KEY, airportCode);
            }else if ((requestCode == ARRIVAL_AIRPORT_SELECTED)) {
                Airport selected = data.getParcelableExtra(KEY_SELECTED_RESPONSE);
                String airportCode = selected.getAirportCode();
                ((Button) findViewById(R.id.arrival_airport)).setText(airportCode);
                ((TextView)findViewById(R.id.arrival_airport_label)).setText(selected.getDisplayName());
                Utils.getSettings().setItem(Settings.PREFERENCES_BOOK_FLIGHTS_LAST_ARRIVAL_AIRPORT_KEY, airportCode);
            }else if((requestCode == DEPARTURE_DATE) || (requestCode == RETURN_DATE)) {
                // The calendar returns the chosen time in milliseconds; -1 is used only when the
                // extra is missing.
                setDateValues(data.getLongExtra(KEY_SELECT_DATE, -1), requestCode);
            }
        }
    }

    /**
     * Splits the picked time into day of month, a month code from Constants.DATE_FORMAT_MONTH_CODE
     * and the year number, then stores the date again as a dd/MM/yy string in departureDate or
     * returnDate.
     */
    private void setDateValues(long dateTime, int requestCode) {
        Date date = new Date();
        date.setTime(dateTime);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        String year = String.valueOf(cal.get(Calendar.YEAR));
        String month = Constants.DATE_FORMAT_MONTH_CODE.format(date);
        String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
        if (requestCode == DEPARTURE_DATE) {
            ((Button) findViewById(R.id.depart_date_button)).setText("");
            ((TextView) findViewById(R.id.departDate)).setText(day);
            ((TextView) findViewById(R.id.departMonth)).setText(month);
            ((TextView) findViewById(R.id.departYear)).setText(year);
            departureDate = Utils.dateToString(date, "dd/MM/yy");
            // A new departure later than the chosen return clears the return. For example, moving
            // departure two days past the return empties the return fields and sets returnDate to
            // null, while a departure on the return day keeps the return.
            if(returnDate!=null) {
                Date retDate = Utils.stringToDate(returnDate, "dd/MM/yy");
                if (retDate != null && retDate.before(date)) {
                    resetReturnDateFields();
                }
            }
        } else if (requestCode == RETURN_DATE) {
            ((Button) findViewById(R.id.return_date_button)).setText("");
            ((TextView) findViewById(R.id.returnDate)).setText(day);
            ((TextView) findViewById(R.id.returnMonth)).setText(month);
            ((TextView) findViewById(R.id.returnYear)).setText(year);
            returnDate = Utils.dateToString(date, "dd/MM/yy");
        }
    }

    /**
     * Puts the return fields back to their empty state: '-' on the button, blank day, month and
     * year, and returnDate null, so validation and the request see no return date.
     */
    private void resetReturnDateFields() {
        ((Button) findViewById(R.id.return_date_button)).setText("-");
        ((TextView) findViewById(R.id.returnDate)).setText("");
        ((TextView) findViewById(R.id.returnMonth)).setText("");
        ((TextView) findViewById(R.id.returnYear)).setText("");
        returnDate = null;
    }
}
