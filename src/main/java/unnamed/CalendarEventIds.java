/*
 * Groups a calendar, an event id and a checking-event id; the calendar id is wrapped in a new
 * CalendarInfo.
 */
package unnamed;

public class CalendarEventIds{

    public CalendarInfo calendar;
    public int eventId;
    public  int checkingEventId;

    public CalendarEventIds(int calendarId, int eventId, int checkingEventId){
        this.eventId = eventId;
        this.checkingEventId = checkingEventId;
        calendar = new CalendarInfo(calendarId);
    }

    public int getCalendarId(){
        // calendar is a public field and may be set to null; then 0 is returned instead of
        // throwing.
        return calendar != null ? calendar.getId() : 0;
    }

    public int getCheckingEventId(){
        return checkingEventId;
    }

    public int getEventId(){
        return eventId;
    }

    @Override
    public String toString() {
        return "DeviceCalendar:"
                +"calendar="+calendar
                +",EventId="+ eventId
                +",CheckingEventId="+checkingEventId;
    }
}
