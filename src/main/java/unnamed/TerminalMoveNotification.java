/*
 * Extends a stored local notification with the places and terminal that a terminal-move message is
 * built from. The constructor fixes the type to TERMINAL_MOVE and hands the id and time to the
 * base class.
 */
package unnamed;

import com.ba.mobile.enums.LocalNotificationTypeEnum;
import com.ba.mobile.enums.TerminalMoveEnum;

/**
 * A stored TERMINAL_MOVE notification with the places and the new terminal its message names.
 */
public class TerminalMoveNotification extends LocalNotificationData {
    /**
     * These fields are public as well as exposed through getters; nothing here checks them, so any
     * of them may be null.
     */
    public String city;
    public String airportCity;
    public String airport;
    public String terminal;
    public TerminalMoveEnum terminalMoveType;

    /**
     * The base constructor takes time before id, the reverse of this constructor's order.
     */
    public TerminalMoveNotification(String city, String airportCity, String airport, String terminal, TerminalMoveEnum terminalMoveType, int id, long time) {
        super(time, id, LocalNotificationTypeEnum.TERMINAL_MOVE);
        this.city = city;
        this.airportCity = airportCity;
        this.airport = airport;
        this.terminal = terminal;
        this.terminalMoveType = terminalMoveType;
    }

    public String getCity() {
        return city;
    }

    public String getAirportCity() {
        return airportCity;
    }

    public String getAirport() {
        return airport;
    }

    public String getTerminal() {
        return terminal;
    }

    public TerminalMoveEnum getTerminalMoveType() {
        return terminalMoveType;
    }
}
