/*
 * Stores boarding-pass check-in results in two SQLite tables: a base table and a v2 table that
 * also holds the serialized flight segment and ticket number. A static in-memory map keeps
 * responses keyed by booking, segment and passenger name. Saves delete the passenger's old rows,
 * insert into both tables and refresh the map. Name lookups go through the map, and other reads
 * query the v2 table and rebuild responses with readResponse. Clearing a table empties the map,
 * and getAllPasses purges passes older than 31 days before it reads.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn;
import com.ba.mobile.connect.xml.AuthenticateAndIssueBoardingPassResponse;
import com.ba.mobile.connect.xml.AuthenticateAndIssueNonExecBoardingPassResponse;
import com.ba.mobile.connect.xml.sub.MobileBoardingPassDetails;
import com.ba.mobile.connect.xml.sub.MobileCheckinEligibility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class BoardingPassCache {

    /**
     * Shared by every static method. It holds name-lookup results, including null for lookups that
     * found no row, until clearCache, a table clear or getAllPasses empties it, or a save
     * overwrites the entry. Keys come from cacheKey.
     */
    public static HashMap<String, AuthenticateAndIssueBoardingPassResponse> map = new HashMap<>();

    public BoardingPassCache(){

    }

    public static void clearCache(){
        map.clear();
    }

    /**
     * Orders by first name, then by last name when first names are equal, so Ann Lee sorts before
     * Ann Moss and Bob Ash. Any exception, such as a missing name, is logged and the pair counts
     * as equal.
     */
    public static class PassengerNameComparator implements Comparator<MobileBoardingPassDetails> {
        @Override
        public int compare(MobileBoardingPassDetails mobileBoardingPassDetails1, MobileBoardingPassDetails mobileBoardingPassDetails2) {
            try {
                int returnValue = mobileBoardingPassDetails1.getPassengerName().getFirstName().compareTo(mobileBoardingPassDetails2.getPassengerName().getFirstName());

                if (returnValue == 0) {
                    returnValue = mobileBoardingPassDetails1.getPassengerName().getLastName().compareTo(mobileBoardingPassDetails2.getPassengerName().getLastName());
                }
                return returnValue;
            } catch (Exception e) {
                ErrorLogger.logException(e);
                return 0;
            }
        }
    }

    /**
     * Builds a response from the cursor's current row, which the caller must already have
     * positioned. Each flag is true when its stored integer is above zero. The pass XML, and the
     * segment XML when queryResponse is set, are deserialized only if non-empty; a failed parse
     * leaves that part null. A failure while reading the columns, before the response object
     * exists, makes the method return null.
     */
    public static AuthenticateAndIssueBoardingPassResponse readResponse(Cursor cursor, boolean queryResponse) {


        AuthenticateAndIssueBoardingPassResponse returnVal = null;
        boolean isCheckedIn;
        boolean available;
        String reason;
        MobileBoardingPassDetails details = null;
        try {
            int checkedInIndex = cursor.getColumnIndex("checked_in");
            int availableIndex = cursor.getColumnIndex("boarding_pass_available");
            int detailsIndex = cursor.getColumnIndex("boarding_pass");
            int reasonIndex = cursor.getColumnIndex("boarding_pass_ineligibility_reason");
            int isCheckedInAsInt = cursor.getInt(checkedInIndex);
            isCheckedIn = (isCheckedInAsInt > 0);
            int availableAsInt = cursor.getInt(availableIndex);
            available = (availableAsInt > 0);
            String fprint = cursor.getString(detailsIndex);
            reason = cursor.getString(reasonIndex);
            try {
                if (!StringUtils2.isNullOrEmpty(fprint)) details = (MobileBoardingPassDetails) XmlFileReaderAndWriterHelper.deserializeObject(fprint, MobileBoardingPassDetails.class);
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
            returnVal = new AuthenticateAndIssueBoardingPassResponse();
            returnVal.setMobileBoardingPassDetails(details);
            MobileCheckinEligibility eligibility =  new MobileCheckinEligibility();
            eligibility.setCheckedIn(isCheckedIn);
            eligibility.setBoardingPassAvailable(available);
            eligibility.setIneligibleReason(reason);
            returnVal.setMobileCheckinEligibility(eligibility);

            // The flight_segment column exists only in the v2 table, so this flag only makes sense
            // for v2 cursors.
            if (queryResponse){
                String segment = cursor.getString(cursor.getColumnIndex("flight_segment"));
                try {
                    if (!StringUtils2.isNullOrEmpty(segment))
                        returnVal.setFlightSegment((FlightSegment) XmlFileReaderAndWriterHelper.deserializeObject(segment, FlightSegment.class));
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            }
        }
        catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return returnVal;
    }


    /**
     * Empties the map as well as the base table, so later name lookups go back to the database.
     */
    public static boolean clearBoardingPasses()
    {
        map.clear();
        return AtlasDatabaseHelper.clearTable("ba_boarding_passes");
    }

    /**
     * Removes base-table rows whose flight_id compares at or below the time expiryDays ago; for 31
     * the clause reads flight_id <= datetime('now', '-31 day'). Returns true only when at least
     * one row was removed, and false when none matched or a failure was logged. The map is left as
     * it is.
     */
    public static boolean deleteExpiredPasses(int expiryDays)
    {
        boolean passDeleted = false;
        int rowsDeleted = -1;
        SQLiteDatabase database = UserDbHelper.getInstance().getWritableDatabase();
        try
        {
            String where = "flight_id <= datetime('now', '-" + expiryDays + " day')";
            rowsDeleted = database.delete("ba_boarding_passes", where, null);
            if (rowsDeleted > 0)
            {
                passDeleted = true;
            }
        }
        catch (Exception e)
        {
            ErrorLogger.logException(e);
        }
        return passDeleted;
    }

    /**
     * v2 counterpart of clearBoardingPasses; it also empties the whole map.
     */
    public static boolean clearBoardingPassesV2()
    {
        map.clear();
        return AtlasDatabaseHelper.clearTable("ba_boarding_passes_v2");
    }

    /**
     * v2 counterpart of deleteExpiredPasses, with the same clause and return rules.
     */
    public static boolean deleteExpiredPassesV2(int expiryDays)
    {
        boolean passDeleted = false;
        int rowsDeleted = -1;
        SQLiteDatabase database = UserDbHelper.getInstance().getWritableDatabase();
        try
        {
            String where = "flight_id <= datetime('now', '-" + expiryDays + " day')";
            rowsDeleted = database.delete("ba_boarding_passes_v2", where, null);
            if (rowsDeleted > 0)
            {
                passDeleted = true;
            }
        }
        catch (Exception e)
        {
            ErrorLogger.logException(e);
        }
        return passDeleted;

    }


    /**
     * Deletes the passenger's rows for this booking and segment from both tables, matching names
     * case-insensitively. The result is the v2 delete's outcome. If an exception occurs, the base
     * delete's outcome is returned instead; that is false when the failure came before it, as with
     * a null segment.
     */
    public static boolean deletePassengerPasses(FlightSegment segment, String firstName, String lastName){

        boolean deleted = false;
        boolean deletedV2 = false;

        try{
            SQLiteDatabase ro = UserDbHelper.getInstance().getWritableDatabase();
            String where = "booking_reference = ? AND flight_id = ? AND first_name COLLATE NOCASE  = ? AND last_name COLLATE NOCASE  = ?";
            String[] whereArgs = new String[]{segment.getBookingReference(), segment.getSegmentId(), firstName, lastName};
            int rowsDeleted = ro.delete("ba_boarding_passes", where, whereArgs);
            if (rowsDeleted>0){
                deleted = true;
            }

            int rowsDeletedV2  = ro.delete("ba_boarding_passes_v2", where, whereArgs);
            if (rowsDeletedV2>0){
                deletedV2 = true;
            }

        }catch (Exception e){
            ErrorLogger.logException(e);
            return deleted;
        }
        return deletedV2;
    }

    public static List<MobileBoardingPassDetails> getAllPasses(FlightSegment segment)
    {
        List<MobileBoardingPassDetails> details = new ArrayList<>();

        try {
            // Purging both tables and emptying the map first means expired passes are never listed
            // and later name lookups re-read the database.
            deleteExpiredPasses(31);
            deleteExpiredPassesV2(31);
            map.clear();

            // A null segment yields an empty list, but the purge above has still run.
            if (segment != null) {

                SQLiteDatabase ro = UserDbHelper.getInstance().getReadableDatabase();
                String qry = "booking_reference = ? AND flight_id = ?";
                String[] whereArgs = new String[]{segment.getBookingReference(), segment.getSegmentId()};

                AppLogger.debug("Query All Passes %s", "SELECT * FROM ba_boarding_passes_v2 WHERE booking_reference = '" + segment.getBookingReference() + "' AND flight_id = '" + segment.getSegmentId() + "'");

                Cursor cursor = ro.query("ba_boarding_passes_v2", null, qry, whereArgs, null, null, null);
                try {
                    // Each row is parsed twice, once to test for pass details and once to add
                    // them. Rows without a stored pass are skipped.
                    while (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                        if (readResponse(cursor,false).getMobileBoardingPassDetails() != null)
                            details.add( readResponse(cursor,false).getMobileBoardingPassDetails());
                    }
                } finally {
                    if (cursor != null) cursor.close();
                }

                if (!details.isEmpty()) {
                    Collections.sort(details, new PassengerNameComparator());
                }
            }

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return details;
    }

    /**
     * Uses the ticket-number lookup when the passenger has a ticket for this segment; that lookup
     * bypasses the map. Otherwise it falls back to the cached name lookup. Returns null for a null
     * argument, no matching row or a logged failure.
     */
    public static MobileBoardingPassDetails getPassDetails(FlightSegment segment, PassengerForMobileCheckIn passenger)
    {
        //try with ticket number
        AuthenticateAndIssueBoardingPassResponse eligibilityResponse = null;
        try
        {
            if((segment!= null) && (passenger != null))
            {

                eligibilityResponse = passenger.findTicketNumber(segment.getSegmentId()) != null ? getResponseByTicket(segment, passenger.findTicketNumber(segment.getSegmentId())) :
                        getResponseByName(segment, passenger.getPassengerName().getFirstName(), passenger.getPassengerName().getLastName());

                if(eligibilityResponse != null)
                {
                    return eligibilityResponse.getMobileBoardingPassDetails();
                }
            }
        }
        catch (Exception e)
        {
            ErrorLogger.logException(e);
        }
        return null;
    }


    /**
     * Looks up the pass under the signed-in account's names via getResponseForSegment; a null
     * segment, no row or a failure gives null.
     */
    public static MobileBoardingPassDetails getBoardingPassDetails(FlightSegment segment){
        AuthenticateAndIssueBoardingPassResponse eligibilityResponse = null;
        try{
            if (segment!=null){
                 eligibilityResponse = getResponseForSegment(segment);
            }

        }catch (Exception e){
            ErrorLogger.logException(e);
        }
        if (eligibilityResponse==null){
            return null;
        }else {
            return eligibilityResponse.getMobileBoardingPassDetails();
        }
    }



    /**
     * Takes both names from AccountManager, so it shares map entries with name lookups for the
     * same passenger.
     */
    public static AuthenticateAndIssueBoardingPassResponse getResponseForSegment(FlightSegment segment)
    {
        return getResponseByName(segment, AccountManager.getInstance().getFirstName2(), AccountManager.getInstance().getLastName2());
    }


    /**
     * Reads only the first v2 row matching booking, segment and ticket number, and neither reads
     * nor fills the map. Query failures are logged and give null. The finally block passes the
     * cursor and database to releaseQuietly even when either is still null.
     */
    public static AuthenticateAndIssueBoardingPassResponse getResponseByTicket(FlightSegment segment,  String ticketNumber)
    {
        AuthenticateAndIssueBoardingPassResponse response = null;
        SQLiteDatabase ro = null;
        Cursor cursor = null;
        try {
            if (segment!=null){
                try {
                    ro = UserDbHelper.getInstance().getReadableDatabase();
                    String where = "booking_reference = ? AND flight_id = ? AND ticket_number = ?";
                    String[] whereArgs = new String[]{segment.getBookingReference(), segment.getSegmentId(), ticketNumber};
                    AppLogger.debug("Query %s", "SELECT * FROM ba_boarding_passes_v2 WHERE booking_reference = '" + segment.getBookingReference() +  "' AND flight_id = '" + segment.getSegmentId()
                            + "' AND ticket_number = '" + ticketNumber + "'");

                    cursor = ro.query("ba_boarding_passes_v2", null, where, whereArgs, null, null, null);

                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        response = readResponse(cursor, false);

                    }
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            }

        } finally {
            AtlasDatabaseHelper.releaseQuietly(cursor, ro);
        }

        return response;
    }


    /**
     * Answers from the map whenever the key is present, even if the stored value is null.
     * Otherwise it queries the v2 table, matching names case-insensitively, takes the first row
     * and caches the result. A null result is cached too, so a passenger with no row is not
     * queried again until the map is emptied.
     */
    public static AuthenticateAndIssueBoardingPassResponse getResponseByName(FlightSegment segment, String firstName, String lastName)
    {
        AuthenticateAndIssueBoardingPassResponse response = null;
        try{
            if (segment!=null){

                if (map.containsKey(cacheKey(segment,firstName,lastName))){
                        return map.get(cacheKey(segment,firstName,lastName));
                }else {

                    SQLiteDatabase ro = UserDbHelper.getInstance().getReadableDatabase();
                    String where = "booking_reference = ? AND flight_id = ? AND first_name COLLATE NOCASE  = ? AND last_name COLLATE NOCASE  = ?";
                    String[] whereArgs = new String[]{segment.getBookingReference(), segment.getSegmentId(), firstName, lastName};
                    // The debug text masks both names with asterisks; the real names reach SQLite
                    // only as bound arguments.
                    AppLogger.debug("Query Get BP By Name: %s", "SELECT * FROM ba_boarding_passes_v2 WHERE booking_reference = '" + segment.getBookingReference() + "' AND flight_id = '" + segment.getSegmentId() +
                                "' AND first_name COLLATE NOCASE = '***' AND last_name COLLATE NOCASE  = '***'");

                    Cursor cursor = ro.query("ba_boarding_passes_v2", null, where, whereArgs, null, null, null);

                    try {
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            response = readResponse(cursor,false);
                        }
                    } finally {
                        if (cursor != null) cursor.close();
                    }
                    map.put(cacheKey(segment,firstName,lastName),response);

                }
            }
        }catch (Exception e){
            ErrorLogger.logException(e);
        }
        return response;

    }


    /**
     * Plain concatenation with no separator and no case folding. Booking ABC, segment 12, Ann and
     * Lee give ABC12AnnLee, while ann gives a different key even though the SQL name match ignores
     * case.
     */
    public static String cacheKey(FlightSegment segment, String firstName, String lastName){
        String returnVal = segment.getBookingReference() + segment.getSegmentId() + firstName + lastName;
        return returnVal;
    }

    /**
     * Adds the ticket_number column, used by getResponseByTicket, to a v2 table that lacks it.
     */
    public static String ticketNumberMigrationSql(){
        return "ALTER TABLE ba_boarding_passes_v2 ADD ticket_number varchar2;";
    }

    public static String createV1TableSql(){
        return "CREATE TABLE ba_boarding_passes ( booking_reference varchar2, flight_id varchar2, first_name varchar2, last_name varchar2, checked_in boolean, boarding_pass_available boolean, boarding_pass_ineligibility_reason varchar2, boarding_pass varchar2);";
    }
    /**
     * Same columns as the base table plus ticket_number and flight_segment, which saveResponse
     * fills only for this table.
     */
    public static String createV2TableSql(){
        return "CREATE TABLE ba_boarding_passes_v2 ( booking_reference varchar2, flight_id varchar2, first_name varchar2, last_name varchar2, checked_in boolean, boarding_pass_available boolean, boarding_pass_ineligibility_reason varchar2, ticket_number varchar2," +
                "boarding_pass varchar2,flight_segment varchar2);";
    }

    /**
     * Passes the non-exec response's eligibility and pass details on to saveResponse; a null
     * response writes nothing and returns false.
     */
    public static boolean saveNonExecResponse(FlightSegment segment, AuthenticateAndIssueNonExecBoardingPassResponse response, String firstName, String lastName, String ticketNumber){
        boolean passAdded = false;
        try
        {
           if(response != null)
            {
                passAdded =  saveResponse(segment,response.getCheckinEligibility(),response.getMobileBoardingPassDetails(),firstName,lastName,ticketNumber);
            }
        }
        catch (Exception e)
        {
            ErrorLogger.logException(e);
        }
        return passAdded;
    }


    /**
     * Replaces the passenger's stored pass: old rows in both tables are deleted, then one row is
     * inserted into each. The return value reflects the v2 insert alone.
     */
    public static boolean saveResponse(FlightSegment segment, MobileCheckinEligibility response,MobileBoardingPassDetails mobileBoardingPassDetails, String firstName, String lastName, String ticketNumber)
    {
        boolean success = false;
        boolean passAdded = false;
        boolean passAdded2= false;

        try
        {
            // Deleting first keeps repeated saves for the same passenger from piling up duplicate
            // rows.
            deletePassengerPasses(segment,firstName,lastName);

            ContentValues contentValues = null;
            // A missing pass is stored as an empty string, which readResponse treats as no
            // details.
            String serializedBoardingPass = "";

            if (mobileBoardingPassDetails != null)
            {
                serializedBoardingPass = XmlFileReaderAndWriterHelper.serializeObject(mobileBoardingPassDetails);
            }
            SQLiteDatabase wo = UserDbHelper.getInstance().getWritableDatabase();
            contentValues = new ContentValues();
            contentValues.put("booking_reference", segment.getBookingReference());
            contentValues.put("flight_id", segment.getSegmentId());
            contentValues.put("first_name", firstName);
            contentValues.put("last_name", lastName);
            // Booleans are stored as 1 or 0, which readResponse turns back into flags with its
            // above-zero test. A null eligibility stores false for both flags.
            contentValues.put("checked_in", response == null ?false:response.isCheckedIn());
            contentValues.put("boarding_pass_available", response == null ?false:response.isMobileBoardPassEligible());
            // A missing reason is stored as an empty string, so it reads back as empty rather than
            // null.
            contentValues.put("boarding_pass_ineligibility_reason", response == null || response.getIneligibleReason() == null ?"":response.getIneligibleReason());
            contentValues.put("boarding_pass", serializedBoardingPass);

            // SQLiteDatabase.insert returns -1 on failure, so any returned row id counts as
            // success.
            passAdded =  wo.insert("ba_boarding_passes", null, contentValues) > -1 ? true : false;

            // These columns exist only in the v2 table, so they are added to the reused
            // ContentValues only after the base insert.
            contentValues.put("flight_segment", XmlFileReaderAndWriterHelper.serializeObject(segment));
            contentValues.put("ticket_number",ticketNumber);

            passAdded2 = wo.insert("ba_boarding_passes_v2", null, contentValues) > -1 ? true : false;
            if (passAdded2){
                success = true;
            }
            // The map entry is overwritten even if the v2 insert failed. A failure here is logged
            // and leaves the result unchanged.
            try{
                AuthenticateAndIssueBoardingPassResponse response1 = new AuthenticateAndIssueBoardingPassResponse();
                response1.setBookingReference(segment.getBookingReference());
                response1.setFlightSegment(segment);
                response1.setMobileBoardingPassDetails(mobileBoardingPassDetails);
                response1.setMobileCheckinEligibility(response);
                map.put(cacheKey(segment,firstName,lastName),response1);
            }catch (Exception e){
                ErrorLogger.logException(e);
            }

        }
        catch (Exception e)
        {
          ErrorLogger.logException(e);
          // a failure after the first insert reports the first table's result
          success = passAdded;
        }
        return success;
    }

}
