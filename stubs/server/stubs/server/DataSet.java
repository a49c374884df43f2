// Stand-in for the airline's services: the small data set the stand-in server's handlers compute
// their answers from (airports, routes, currencies, remote settings, customers, loyalty
// transactions and bookings).
package stubs.server;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DataSet {

    private DataSet() {
    }

    static final class Airport {
        final String code, name, cityCode, cityName, stateCode, stateName, countryCode, countryName, type;
        final double latitude, longitude;

        Airport(String code, String name, double latitude, double longitude, String cityCode, String cityName,
                String stateCode, String stateName, String countryCode, String countryName, String type) {
            this.code = code;
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
            this.cityCode = cityCode;
            this.cityName = cityName;
            this.stateCode = stateCode;
            this.stateName = stateName;
            this.countryCode = countryCode;
            this.countryName = countryName;
            this.type = type;
        }
    }

    static final List<Airport> AIRPORTS = Arrays.asList(
            new Airport("LHR", "Heathrow", 51.4700, -0.4543, "LON", "London", null, null, "GB", "United Kingdom", "AIRPORT"),
            new Airport("LGW", "Gatwick", 51.1537, -0.1821, "LON", "London", null, null, "GB", "United Kingdom", "AIRPORT"),
            new Airport("LCY", "London City", 51.5048, 0.0495, "LON", "London", null, null, "GB", "United Kingdom", "AIRPORT"),
            new Airport("EDI", "Edinburgh", 55.9500, -3.3725, "EDI", "Edinburgh", null, null, "GB", "United Kingdom", "AIRPORT"),
            new Airport("MAN", "Manchester", 53.3537, -2.2750, "MAN", "Manchester", null, null, "GB", "United Kingdom", "AIRPORT"),
            new Airport("JFK", "John F Kennedy", 40.6413, -73.7781, "NYC", "New York", "NY", "New York", "US", "United States", "AIRPORT"),
            new Airport("MIA", "Miami", 25.7959, -80.2870, "MIA", "Miami", "FL", "Florida", "US", "United States", "AIRPORT"),
            new Airport("CDG", "Charles de Gaulle", 49.0097, 2.5479, "PAR", "Paris", null, null, "FR", "France", "AIRPORT"),
            new Airport("MAD", "Barajas", 40.4983, -3.5676, "MAD", "Madrid", null, null, "ES", "Spain", "AIRPORT"),
            new Airport("DXB", "Dubai International", 25.2532, 55.3657, "DXB", "Dubai", null, null, "AE", "United Arab Emirates", "AIRPORT"),
            new Airport("HND", "Haneda", 35.5494, 139.7798, "TYO", "Tokyo", null, null, "JP", "Japan", "AIRPORT"),
            new Airport("XXX", "Closed airfield", 0, 0, "XXX", "Nowhere", null, null, "GB", "United Kingdom", "AIRPORT"));

    /** Routes flown, origin and destination; a location is served when a route touches it. */
    static final String[][] ROUTES = {
            {"LHR", "JFK"}, {"LHR", "MIA"}, {"LHR", "CDG"}, {"LHR", "MAD"}, {"LHR", "DXB"}, {"LHR", "HND"},
            {"LHR", "EDI"}, {"LHR", "MAN"}, {"LGW", "MAD"}, {"LGW", "EDI"}, {"LCY", "EDI"}, {"LCY", "CDG"},
    };

    /** Currencies the app prices in. */
    static final List<String> CURRENCIES = Arrays.asList("GBP", "EUR", "USD", "AED", "JPY", "KWD");

    /** Countries whose customers must accept the terms and conditions. */
    static final List<String> TERMS_ACCEPTANCE_COUNTRIES = Arrays.asList("FR", "ES");

    /** Web paths guarded by the bot manager. */
    static final List<String> PROTECTED_PATHS = Arrays.asList("/sc4/baflt-mavl/rs/v1/availabilities", "/grant");

    /** The newest app version, and the oldest that may still run. */
    static final String LATEST_APP_VERSION = "99.0.0";
    static final String MINIMUM_APP_VERSION = "1.0.0";

    /** Outage messages: text, the start and end of its window in epoch milliseconds, and its title. */
    static final Object[][] OUTAGES = {
            {"Online check-in is unavailable while we improve our systems.", 1_700_000_000_000L, 1_700_010_000_000L,
                    "Online check-in"},
            {"Some bookings made on the web may take a day to appear in the app.", 1_700_000_000_000L, 4_100_000_000_000L,
                    "Web bookings"},
            // Started two hours before the data set loaded and ends a day after: it touches flights of the next days.
            {"Check-in desks at London Heathrow close early until tomorrow for maintenance.", System.currentTimeMillis() - 7_200_000L,
                    System.currentTimeMillis() + 86_400_000L, "Heathrow check-in"},
    };

    /**
     * Disruption banners for the home screen: the message (HTML), the start and end of its window in
     * epoch milliseconds, and its background and text colours.
     */
    static final Object[][] DISRUPTION_BANNERS = {
            {"Storm Ciara: flights to and from Edinburgh may be delayed. <b>Check your flight</b> before you travel.",
                    1_700_000_000_000L, 4_100_000_000_000L, "#FFD200", "#1B1B1B"},
    };

    /**
     * Warning banners: type (GENERIC shows without a flight), language, banner title, its call to
     * action, the alert's title and description, and the page the alert links to.
     */
    static final Object[][] WARNING_BANNERS = {
            {"GENERIC", "en", "Travel restrictions apply on some routes", "Find out more",
                    "Before you travel", "Check the entry rules of your destination before you fly.",
                    "https://www.airline.example/travel/restrictions"},
    };

    /**
     * Legal route restrictions (the remote config's LegalRouteRestrictionsJSON; the app applies them while the
     * switch LegalRouteRestrictionsEnabled is on): the flows they apply to, the restricted arrival airport, the
     * modal type, and the English alert's title, description, button and page.
     */
    static final Object[][] LEGAL_ROUTE_RESTRICTIONS = {
            {new String[] {"EXPRESS_CHECKIN", "BOARDING_PASS"}, "EDI", "DIALOG", "Flying to Edinburgh",
                    "Edinburgh airport checks photo ID at the gate. Have your passport or photo ID ready.", "Continue",
                    "https://www.airline.example/travel/edinburgh-id"},
    };

    /** Remote switches with their values in this environment. */
    static final Map<String, Object> SWITCHES = new LinkedHashMap<>();

    static {
        SWITCHES.put("isAccountDeletionEnabled", true);
        // My account shows the tier tracker (its own tier points info button) to a member still progressing.
        SWITCHES.put("AccountTierTracker", "NEW");
        SWITCHES.put("AppRating", true);
        SWITCHES.put("BOTManagerSecurity", false);
        SWITCHES.put("CashAndAvios", true);
        // Home's right-to-fly module: a member whose next flight leaves within RightToFlyIdCheckThresholdHours and
        // still needs travel documents checked.
        SWITCHES.put("DigitalRightToFly", true);
        SWITCHES.put("LegalRouteRestrictionsEnabled", false);
        // A sale runs: home shows the sales hub banner, whose button opens the native sales hub.
        SWITCHES.put("LocalSalesPage", true);
        SWITCHES.put("LPPM", true);
        SWITCHES.put("MembershipBarcode", true);
        SWITCHES.put("NativeSelling", true);
        SWITCHES.put("NewBoardingPass", true);
        SWITCHES.put("NewUpcomingFlights", true);
        SWITCHES.put("OLCIv2CheckIn", true);
        SWITCHES.put("OutageMessages", true);
        SWITCHES.put("PromotionalNotificationEnabled", true);
        SWITCHES.put("PushNotifications", false);
        SWITCHES.put("QuickCheckin", true);
        SWITCHES.put("RecentSearches", true);
        SWITCHES.put("RewardFlightsMonthsToShow", 12);
        SWITCHES.put("RightToFlyIdCheckThresholdHours", 72);
        SWITCHES.put("SaleBanner", false);
        SWITCHES.put("Timeline", true);
        SWITCHES.put("UniversalLogin", true);
        SWITCHES.put("UseNewBanner", true);
        SWITCHES.put("WarningBanners", true);
    }

    /** A member of the loyalty programme: sign-in name and password, membership and tier. */
    static final class Customer {
        final String membershipNumber, title, firstName, lastName, email, password, tier, customerId;
        final int aviosBalance, tierPoints;

        Customer(String membershipNumber, String title, String firstName, String lastName, String email, String password,
                 String tier, int aviosBalance, int tierPoints, String customerId) {
            this.membershipNumber = membershipNumber;
            this.title = title;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.password = password;
            this.tier = tier;
            this.aviosBalance = aviosBalance;
            this.tierPoints = tierPoints;
            this.customerId = customerId;
        }
    }

    static final List<Customer> CUSTOMERS = Arrays.asList(
            new Customer("12345678", "Mrs", "Alice", "Walker", "alice.walker@mail.example", "alice-pass", "Gold", 125_400, 1_850, "CUS-1001"),
            new Customer("23456789", "Mr", "Bernard", "Osei", "bernard.osei@mail.example", "bernard-pass", "Silver", 38_250, 640, "CUS-1002"),
            new Customer("34567890", "Ms", "Chiara", "Rossi", "chiara.rossi@mail.example", "chiara-pass", "Blue", 2_100, 40, "CUS-1003"),
            new Customer("45678901", "Mr", "Jonas", "Berg", "jonas.berg@mail.example", "jonas-pass", "Blue", 9_800, 180, "CUS-1004"));

    static Customer customerByMembership(String membershipNumber) {
        for (Customer c : CUSTOMERS) {
            if (c.membershipNumber.equals(membershipNumber)) {
                return c;
            }
        }
        return null;
    }

    static Customer customerByEmail(String email) {
        for (Customer c : CUSTOMERS) {
            if (c.email.equalsIgnoreCase(email)) {
                return c;
            }
        }
        return null;
    }

    /** A member's travel companion: membership of the member, title, names, gender, date of birth. */
    static final String[][] COMPANIONS = {
            {"12345678", "Mr", "Tom", "Walker", "MALE", "1984-03-02"},
            {"12345678", "Miss", "Ella", "Walker", "FEMALE", "2015-07-19"},
            {"23456789", "Mrs", "Ama", "Osei", "FEMALE", "1990-11-30"},
    };

    /** Dates of birth of the members, by membership number. */
    static final Map<String, String> MEMBER_BIRTH_DATES = Map.of("12345678", "1982-05-14", "23456789", "1975-01-08", "34567890", "1999-09-21", "45678901", "1988-04-03");

    /** A loyalty transaction: member, day (days from today, negative = past), description, Avios and tier points. */
    static final Object[][] TRANSACTIONS = {
            {"12345678", -3, "Flight LHR-JFK BA0117", 4_250, 140},
            {"12345678", -20, "Hotel stay, Paris", 1_500, 0},
            {"12345678", -41, "Reward flight LHR-MAD", -9_000, 0},
            {"12345678", -70, "Flight JFK-LHR BA0112", 4_250, 140},
            {"23456789", -12, "Flight LHR-EDI BA1436", 500, 20},
            {"23456789", -35, "Car hire, Edinburgh", 750, 0},
            {"34567890", -8, "Partner purchase", 2_100, 0},
    };

    /** A flight in a booking: flight number, origin, destination, days from today, local departure and arrival time, cabin. */
    static final class Segment {
        final String flightNumber, origin, destination, departureTime, arrivalTime, cabin;
        final int dayOffset;
        /**
         * The day of a flight placed on a date (on), which a run that passes midnight keeps; null for one dayOffset
         * days from each call's today.
         */
        private java.time.LocalDate day;

        Segment(String flightNumber, String origin, String destination, int dayOffset, String departureTime,
                String arrivalTime, String cabin) {
            this.flightNumber = flightNumber;
            this.origin = origin;
            this.destination = destination;
            this.dayOffset = dayOffset;
            this.departureTime = departureTime;
            this.arrivalTime = arrivalTime;
            this.cabin = cabin;
        }

        /**
         * A flight that leaves on the hour, this many hours after the current hour began (for check-in, whose window
         * opens a day before departure).
         */
        static Segment departingIn(String flightNumber, String origin, String destination, int hours, int minutes, String cabin) {
            java.time.LocalDateTime d = java.time.LocalDateTime.now().truncatedTo(java.time.temporal.ChronoUnit.HOURS).plusHours(hours);
            return on(flightNumber, origin, destination, d, d.plusMinutes(minutes).toLocalTime(), cabin);
        }

        /** A flight that leaves at this local date and time (a booked one), and keeps its day. */
        static Segment on(String flightNumber, String origin, String destination, java.time.LocalDateTime departure,
                java.time.LocalTime arrival, String cabin) {
            Segment segment = new Segment(flightNumber, origin, destination,
                    (int) java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), departure.toLocalDate()),
                    departure.toLocalTime().toString(), arrival.toString(), cabin);
            segment.day = departure.toLocalDate();
            return segment;
        }

        /** This flight, on its day, in another cabin. */
        Segment inCabin(String newCabin) {
            Segment segment = new Segment(flightNumber, origin, destination, dayOffset, departureTime, arrivalTime, newCabin);
            segment.day = day;
            return segment;
        }

        private java.time.LocalDate day() {
            return day != null ? day : java.time.LocalDate.now().plusDays(dayOffset);
        }

        java.time.LocalDateTime departure() {
            return day().atTime(java.time.LocalTime.parse(departureTime));
        }

        java.time.LocalDateTime arrival() {
            java.time.LocalDateTime a = day().atTime(java.time.LocalTime.parse(arrivalTime));
            return a.isBefore(departure()) ? a.plusDays(1) : a;
        }
    }

    /** A passenger in a booking; membershipNumber is null for a passenger outside the programme. */
    static final class Passenger {
        final String passengerId, title, firstName, lastName, type, membershipNumber;

        Passenger(String passengerId, String title, String firstName, String lastName, String type, String membershipNumber) {
            this.passengerId = passengerId;
            this.title = title;
            this.firstName = firstName;
            this.lastName = lastName;
            this.type = type;
            this.membershipNumber = membershipNumber;
        }
    }

    /**
     * A booking: reference, the member who made it (may be null), its flights and passengers, and the
     * name of the group it was booked for (null unless it is a group booking).
     */
    static final class Booking {
        final String reference, ownerMembershipNumber, groupName;
        final List<Segment> segments;
        final List<Passenger> passengers;

        Booking(String reference, String ownerMembershipNumber, List<Segment> segments, List<Passenger> passengers) {
            this(reference, ownerMembershipNumber, segments, passengers, null);
        }

        Booking(String reference, String ownerMembershipNumber, List<Segment> segments, List<Passenger> passengers,
                String groupName) {
            this.reference = reference;
            this.ownerMembershipNumber = ownerMembershipNumber;
            this.segments = segments;
            this.passengers = passengers;
            this.groupName = groupName;
        }

        /** A group booking is one made for a named group (its own fares and rules), however many travel. */
        boolean isGroup() {
            return groupName != null;
        }

        /** True when a passenger of this booking has this surname (case ignored). */
        boolean hasSurname(String surname) {
            for (Passenger p : passengers) {
                if (p.lastName.equalsIgnoreCase(surname == null ? "" : surname.trim())) {
                    return true;
                }
            }
            return false;
        }
    }

    static final List<Booking> BOOKINGS = Arrays.asList(
            new Booking("ABC123", "12345678",
                    Arrays.asList(new Segment("BA0117", "LHR", "JFK", 14, "08:20", "11:10", "M"),
                            new Segment("BA0112", "JFK", "LHR", 21, "18:30", "06:25", "M")),
                    Arrays.asList(new Passenger("P1", "Mrs", "Alice", "Walker", "ADT", "12345678"),
                            new Passenger("P2", "Mr", "David", "Walker", "ADT", null))),
            new Booking("DEF456", "23456789",
                    Arrays.asList(new Segment("BA1436", "LHR", "EDI", 3, "07:10", "08:35", "M")),
                    Arrays.asList(new Passenger("P1", "Mr", "Bernard", "Osei", "ADT", "23456789"))),
            new Booking("GHJ789", null,
                    Arrays.asList(new Segment("BA0304", "LHR", "CDG", 9, "07:15", "08:30", "M"),
                            new Segment("BA0305", "CDG", "LHR", 12, "09:45", "11:05", "M")),
                    Arrays.asList(new Passenger("P1", "Mr", "Tom", "Baker", "ADT", null),
                            new Passenger("P2", "Mrs", "Eve", "Baker", "ADT", null),
                            new Passenger("P3", "Miss", "Lily", "Baker", "CHD", null))),
            new Booking("KLM234", "12345678",
                    Arrays.asList(new Segment("BA0458", "LHR", "MAD", -30, "10:05", "12:25", "M")),
                    Arrays.asList(new Passenger("P1", "Mrs", "Alice", "Walker", "ADT", "12345678"))),
            // Its flight leaves within the day, so check-in is open.
            new Booking("CHK246", "34567890",
                    Arrays.asList(Segment.departingIn("BA1440", "LHR", "EDI", 6, 80, "M")),
                    Arrays.asList(new Passenger("P1", "Ms", "Chiara", "Rossi", "ADT", "34567890"),
                            new Passenger("P2", "Mr", "Marco", "Rossi", "ADT", null))),
            // Abroad within three days: its passengers' travel documents are checked (DOCUMENT_CHECKS).
            new Booking("PAR468", "45678901",
                    Arrays.asList(new Segment("BA0304", "LHR", "CDG", 2, "07:15", "08:30", "M"),
                            new Segment("BA0305", "CDG", "LHR", 5, "09:45", "11:05", "M")),
                    Arrays.asList(new Passenger("P1", "Mr", "Jonas", "Berg", "ADT", "45678901"),
                            new Passenger("P2", "Mrs", "Sofia", "Berg", "ADT", null))));

    /**
     * The passengers' travel document checks (VeriFLY) on a flight abroad, as the checking service reported them (PASS,
     * INPROGRESS): "booking reference/flight number/passenger id" to the status. A passenger not here has not had
     * the documents checked (UNKNOWN).
     */
    static final Map<String, String> DOCUMENT_CHECKS = Map.of("PAR468/BA0304/P1", "PASS");

    /**
     * Disruptions that operations set on flights (StandInServer.disrupt): "booking reference/flight number" to the
     * reason (Cancelled, CabinDowngrade, Rebooked, PotentiallyDisrupted). The bookings services report them.
     */
    static final Map<String, String> DISRUPTIONS = new java.util.concurrent.ConcurrentHashMap<>();

    /** The disruption reasons of this booking's flight (empty when it is not disrupted). */
    static List<String> disruptions(Booking booking, Segment segment) {
        String reason = DISRUPTIONS.get(booking.reference + "/" + segment.flightNumber);
        return reason == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(List.of(reason));
    }

    /**
     * Seats bought ahead of check-in: "booking reference/flight number/passenger id" to the seat. The paid-seat
     * stand-in (PaidSeatHandler) reports them to the passenger who holds them.
     */
    static final Map<String, String> PAID_SEATS = new java.util.concurrent.ConcurrentHashMap<>(Map.of("ABC123/BA0117/P1", "23A"));

    /** Bookings made on this server by the payment screen (PaymentBookingHandler), newest last. */
    static final List<Booking> NEW_BOOKINGS = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** A booking reference not yet given: six letters and digits, counted up from the data set's size. */
    static synchronized String newBookingReference() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ";
        int n = BOOKINGS.size() + NEW_BOOKINGS.size();
        return "N" + letters.charAt(n / letters.length() % letters.length()) + letters.charAt(n % letters.length())
                + String.format("%03d", (n * 37) % 1000);
    }

    /** The data set's bookings and those made on this server since it started. */
    static List<Booking> allBookings() {
        List<Booking> all = new java.util.ArrayList<>(BOOKINGS);
        all.addAll(NEW_BOOKINGS);
        return all;
    }

    static Booking bookingByReference(String reference) {
        for (Booking b : allBookings()) {
            if (b.reference.equalsIgnoreCase(reference == null ? "" : reference.trim())) {
                return b;
            }
        }
        return null;
    }

    /**
     * Flights flown every day: flight number, origin, destination, local departure time, minutes in
     * the air, aircraft type, origin terminal, destination terminal.
     */
    static final Object[][] SCHEDULE = {
            {"0117", "LHR", "JFK", "08:20", 470, "777", "5", "7"},
            {"0112", "JFK", "LHR", "18:30", 415, "777", "7", "5"},
            {"0207", "LHR", "MIA", "09:55", 580, "789", "5", "N"},
            {"0304", "LHR", "CDG", "07:15", 75, "320", "5", "2A"},
            {"0305", "CDG", "LHR", "09:45", 80, "320", "2A", "5"},
            {"0458", "LHR", "MAD", "10:05", 140, "321", "5", "4S"},
            {"0107", "LHR", "DXB", "20:30", 420, "777", "5", "1"},
            {"0005", "LHR", "HND", "11:25", 830, "77W", "3", "3"},
            // At the hour CHK246's flight leaves (six hours after the hour the data set loaded).
            {"1440", "LHR", "EDI", bookingByReference("CHK246").segments.get(0).departureTime, 80, "320", "5", "1"},
            {"1436", "LHR", "EDI", "07:10", 85, "320", "5", "1"},
            {"1380", "LHR", "MAN", "13:00", 60, "319", "5", "3"},
            {"2476", "LGW", "MAD", "12:10", 140, "320", "S", "4S"},
            {"8701", "LCY", "EDI", "07:25", 85, "E90", "1", "1"},
    };

    /**
     * The in-flight film programme: id, title, year, minutes, genres, cast, director, audio languages, subtitles,
     * BBFC rating, synopsis, the months of the year it shows in (empty: all year), whether it has a trailer. The
     * aircraft in IFE_AIRCRAFT carry it; the others have no seat-back screens.
     */
    static final Object[][] FILMS = {
            {"1001", "The Long Meridian", 2024, 128, "Drama, Adventure", "Ana Ruiz, Tom Hale", "Ines Moreau", "English, Spanish", "English, French", "12A",
                    "A navigator retraces a forgotten route across the Pacific.", "", true},
            {"1002", "Cabin Fever Dreams", 2023, 94, "Comedy", "Joe Banks, Priya Shah", "Mark Olsen", "English", "English", "15",
                    "Two rival flight attendants share one very long shift.", "", true},
            {"1003", "Quiet Orbit", 2022, 112, "Science Fiction, Drama", "Lena Koh", "Samuel Eze", "English, Japanese", "English, Japanese", "PG",
                    "An engineer alone on a station hears a voice from home.", "", false},
            {"1004", "Paper Lanterns", 2021, 101, "Family, Comedy", "Mia Chen, Ollie Grant", "Rosa Diaz", "English, Mandarin", "English", "U",
                    "A lantern maker's children race to save the festival.", "", true},
            {"1005", "Snowbound Express", 2020, 97, "Family", "Hugh Marsh", "Clara Berg", "English, German", "English", "U",
                    "A night train through the Alps, and a reindeer nobody booked.", "11,12,1", false},
            {"1006", "Night Shift at Gate 9", 2024, 106, "Thriller", "Dev Patel Jr, Sara Lind", "Kofi Mensah", "English", "English, Spanish", "15",
                    "An airport cleaner finds a bag that should not exist.", "", true},
    };

    /** The aircraft types whose cabins show FILMS. */
    static final List<String> IFE_AIRCRAFT = Arrays.asList("777", "77W", "789", "380");

    /** The airport with this code, or null. */
    static Airport airport(String code) {
        for (Airport airport : AIRPORTS) {
            if (airport.code.equalsIgnoreCase(code)) {
                return airport;
            }
        }
        return null;
    }

    /** The airport's local time offset: whole hours from its longitude. */
    static java.time.ZoneOffset offset(Airport airport) {
        return java.time.ZoneOffset.ofHours((int) Math.round(airport.longitude / 15));
    }

    /** Members signed in on this server: access token -> membership number (filled by the sign-in stand-ins). */
    static final Map<String, String> SESSIONS = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Refresh tokens that the token services issued and not yet used: refresh token -> membership number, or ""
     * for the app's own (public or authorization-code) grant, which no member holds.
     */
    static final Map<String, String> REFRESH_TOKENS = new java.util.concurrent.ConcurrentHashMap<>();

    /** The member behind an "Authorization: Bearer ..." header, else null. */
    static String memberOf(String authorization) {
        if (authorization != null && authorization.startsWith("Bearer ")) {
            return SESSIONS.get(authorization.substring("Bearer ".length()).trim());
        }
        return null;
    }

    /** The web site's pages by path prefix (longest first), with their titles. */
    /** The airline's top destinations, in the order home's lowest-price module lists them (remote config). */
    static final List<String> TOP_DESTINATIONS = Arrays.asList("NYC", "PAR", "DXB", "TYO", "MAD", "MIA");

    /**
     * The sales campaigns, by the path of their page: title, strap line, departure city, cabin, trip type (RT, OW),
     * nights away and the days the sale still runs. The sales pages' tiles quote each campaign's cheapest fares.
     */
    static final Map<String, String[]> SALES_CAMPAIGNS = new LinkedHashMap<>();

    static {
        SALES_CAMPAIGNS.put("/sale/winter", new String[] {"Winter sale", "Return flights from London", "LON", "M", "RT", "7", "10"});
        SALES_CAMPAIGNS.put("/sale/business", new String[] {"Business class sale", "One way in Club", "LON", "C", "OW", "0", "3"});
    }

    static final Map<String, String> WEB_PAGES = new LinkedHashMap<>();

    static {
        WEB_PAGES.put("/travel/fullpp/", "Privacy policy");
        WEB_PAGES.put("/travel/ctclist/", "Contact us");
        WEB_PAGES.put("/travel/home/", "Mobile site");
        WEB_PAGES.put("/travel/loginr/", "Sign in");
        WEB_PAGES.put("/travel/booking/", "Book a flight");
        WEB_PAGES.put("/travel/managebooking/", "Manage my booking");
        WEB_PAGES.put("/travel/", "Web site");
        WEB_PAGES.put("/en-gb/information/customer-commitment", "Our customer commitment");
        WEB_PAGES.put("/en-gb/information/", "Information");
    }

    /**
     * The cabins each flight of SCHEDULE sells, with one adult's one-way fare in GBP: flight number, then pairs of
     * cabin code (M economy, W premium economy, C business, F first) and fare. Flight availability and the cabin
     * lookup are computed from these.
     */
    static final Object[][] CABIN_FARES = {
            {"0117", "M", 389, "W", 749, "C", 2450, "F", 5120},
            {"0112", "M", 402, "W", 768, "C", 2510, "F", 5240},
            {"0207", "M", 459, "W", 829, "C", 2890},
            {"0304", "M", 69, "C", 259},
            {"0305", "M", 72, "C", 264},
            {"0458", "M", 84, "C", 299},
            {"0107", "M", 419, "W", 799, "C", 2650, "F", 4980},
            {"0005", "M", 689, "W", 1190, "C", 3890, "F", 7450},
            {"1440", "M", 59, "C", 189},
            {"1436", "M", 59, "C", 189},
            {"1380", "M", 49},
            {"2476", "M", 72},
            {"8701", "M", 95, "C", 219},
    };

    /**
     * Paying part of a fare with Avios (the price quote's discounts for a signed-in member): each step of
     * AVIOS_STEP points takes AVIOS_STEP_OFF GBP off, up to AVIOS_STEPS steps, each offered while it takes less
     * than the quote's total and eligible while the member's balance covers its points.
     */
    static final int AVIOS_STEP = 10_000, AVIOS_STEP_OFF = 50, AVIOS_STEPS = 4;

    /** The cabin codes and fares that the flight with this number sells, in cabin order; empty when none. */
    static Map<String, Integer> cabinFares(String flightNumber) {
        Map<String, Integer> fares = new LinkedHashMap<>();
        for (Object[] row : CABIN_FARES) {
            if (row[0].equals(flightNumber)) {
                for (int i = 1; i < row.length; i += 2) {
                    fares.put((String) row[i], (Integer) row[i + 1]);
                }
            }
        }
        return fares;
    }
    /**
     * The members' saved flight searches (the recent searches services), newest first, by membership number: each
     * search is its parameters by name as the update service receives them. Alice Walker (12345678) searched
     * London Heathrow - New York JFK for two adults in business, leaving in a month for a week.
     */
    static final Map<String, java.util.LinkedList<Map<String, String>>> RECENT_SEARCHES =
            new java.util.concurrent.ConcurrentHashMap<>();

    static {
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy", java.util.Locale.ENGLISH);
        java.time.LocalDate outbound = java.time.LocalDate.now().plusDays(30);
        Map<String, String> search = new LinkedHashMap<>();
        search.put("departureCityOrAirportCode", "LHR");
        search.put("arrivalCityOrAirportCode", "JFK");
        search.put("cabinCode", "C");
        search.put("depatureDate", day.format(outbound));
        search.put("returnDate", day.format(outbound.plusDays(7)));
        search.put("numberOfYoungAdult", "0");
        search.put("numberOfAdult", "2");
        search.put("numberOfChild", "0");
        search.put("numberOfInfant", "0");
        search.put("fixedDateIndicator", "false");
        search.put("ticketType", "LOWEST");
        RECENT_SEARCHES.computeIfAbsent("12345678", member -> new java.util.LinkedList<>()).add(search);
    }

    /**
     * A checked bag: its booking and flight, bag tag, weight and type (the baggage service's data), and whether it
     * failed to reach the flight's arrival airport (mishandled).
     */
    static final class Bag {
        final String reference, flightNumber, tag, type;
        final double weightKg;
        final boolean mishandled;

        Bag(String reference, String flightNumber, String tag, double weightKg, String type) {
            this(reference, flightNumber, tag, weightKg, type, false);
        }

        Bag(String reference, String flightNumber, String tag, double weightKg, String type, boolean mishandled) {
            this.reference = reference;
            this.flightNumber = flightNumber;
            this.tag = tag;
            this.weightKg = weightKg;
            this.type = type;
            this.mishandled = mishandled;
        }
    }

    /**
     * The checked bags: two on ABC123's flight to New York, one on CHK246's flight to Edinburgh, and one on
     * KLM234's past flight to Madrid that did not arrive with it.
     */
    static final List<Bag> BAGS = Arrays.asList(
            new Bag("ABC123", "BA0117", "BA123456", 21.5, "Checked"),
            new Bag("ABC123", "BA0117", "BA123457", 18.0, "Checked"),
            new Bag("CHK246", "BA1440", "BA246801", 16.5, "Checked"),
            new Bag("KLM234", "BA0458", "BA045701", 19.0, "Checked", true));

    /** The departure gate of each flight whose gate is known (the timeline's gate card). */
    static final Map<String, String> GATES = Map.of("BA0117", "A10", "BA1440", "B34", "BA0304", "C52");

    /**
     * The eVouchers the vouchers service knows: identifier, owner's last name and email, amount, currency,
     * expiry date (days from today). Alice Walker's 150 GBP voucher, and Bernard Osei's voucher that expired.
     */
    static final Object[][] VOUCHERS = {
            {"123-4567890123", "Walker", "alice.walker@example.com", 150.0, "GBP", 365},
            {"456-7890123456", "Osei", "bernard.osei@example.com", 80.0, "GBP", -10}};

    /** The merchant the payment options name for card tokenization. */
    static final String PAYMENT_MERCHANT_ID = "1100007006";

    /**
     * The payment cards the payment options offer: scheme code (also the card tokenization's code), display
     * name, type, the booking currencies it is taken in (null: any) and the countries one of the route's
     * airports must be in (null: any route), surcharge per passenger, and the card fields it needs beyond
     * the number, expiry date, security code and name on the card.
     */
    static final Object[][] PAYMENT_CARDS = {
            {"VIS", "Visa", "CREDIT", null, null, 0.0, new String[0]},
            {"ECA", "Mastercard", "CREDIT", null, null, 0.0, new String[0]},
            {"AMX", "American Express", "CREDIT", Arrays.asList("GBP", "USD", "EUR"), null, 2.5, new String[0]},
            {"DIN", "Diners Club", "CREDIT", Arrays.asList("USD"), null, 2.5, new String[0]},
            {"JCB", "JCB", "CREDIT", null, Arrays.asList("JP"), 0.0, new String[0]},
            {"MAU", "Maestro", "DEBIT", Arrays.asList("GBP"), null, 0.0, new String[] {"StartDate", "IssueNumber"}}};

    /**
     * The payment cards members saved: membership number, scheme code (as PAYMENT_CARDS names it), card number,
     * expiry (months from this month: below zero, expired), name on the card, billing address (line 1, post
     * code, country code, country name), card token, whether it is the member's default. Alice Walker's Visa
     * (her default) and American Express, and her Mastercard that expired.
     */
    static final Object[][] SAVED_CARDS = {
            {"12345678", "VIS", "4111111111111111", 30, "Alice Walker", "10 Park Lane", "W1K 1AA", "GB", "United Kingdom", "tok-saved-vis-1111", true},
            {"12345678", "AMX", "378282246310005", 14, "Alice Walker", "10 Park Lane", "W1K 1AA", "GB", "United Kingdom", "tok-saved-amx-0005", false},
            {"12345678", "ECA", "5555555555554444", -2, "Alice Walker", "10 Park Lane", "W1K 1AA", "GB", "United Kingdom", "tok-saved-eca-4444", false}};
}
