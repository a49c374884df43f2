/*
 * Class joining FlightBookingBase with BoardingPassHost, adding no members of its own.
 */
package unnamed

internal class BoardingPassActivity2 : FlightBookingBase(), BoardingPassHost
