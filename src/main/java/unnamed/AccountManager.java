/*
 * Holds one shared account state: the signed-in customer summary, the check-in passenger, and a
 * status per flight segment. Every read of summary data goes through getCustomerSummary, which
 * calls ErrorReporter2.loadCustomerData whenever the field is null. As a result, an accessor can
 * trigger a load on first use. Most accessors catch any exception, log it through ErrorLogger and
 * return a fallback such as "", "0", null or false. The name getters prefer the summary's customer
 * name and fall back to the passenger's name. clear wipes the fields, the map and the copies kept
 * in LegacyCustomerStorage.
 */
package unnamed;

import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.common.model.bookings.local.FullName;
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn;
import com.ba.mobile.common.model.shared.BAEnrolmentProgrammes;
import com.ba.mobile.common.model.shared.BaClubTier;
import com.ba.mobile.connect.xml.sub.MobileCustomerSummary;
import com.ba.mobile.enums.MembershipEnum;
import com.ba.mobile.enums.TimaticStatusEnum;

import java.util.HashMap;

public class AccountManager {

	public static final AccountManager INSTANCE = new AccountManager();

	/**
	 * Keyed by FlightSegment.getSegmentId(). A second status for the same segment id replaces the
	 * first. Entries are removed only by clear.
	 */
	public HashMap<String, TimaticStatusEnum> timaticStatuses = new HashMap<>();

	public MobileCustomerSummary customerSummary;
	public PassengerForMobileCheckIn passenger;

	public static AccountManager getInstance() {
		return INSTANCE;
	}

	public void clear() {
		try {
			customerSummary = null;
			passenger = null;

			// If any storage call throws, the remaining steps are skipped, including emptying
			// timaticStatuses, and the exception is only logged.
			LegacyCustomerStorage.storeCustomerSummary(null);
			LegacyCustomerStorage.storePassenger(null);
			LegacyCustomerStorage.storeLoginCredentials(null, null);
			LegacyCustomerStorage.storeFsPassenger(null);
			timaticStatuses.clear();

		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}

	public void setPassenger(PassengerForMobileCheckIn passenger) {
		try {
			// A null argument is ignored: the previous passenger stays and push notifications are
			// not reset, so clear is the only way to drop the passenger.
			if (passenger != null) {
				this.passenger = passenger;

				CheckInHelper.resetPushNotifications();
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}

	public void setTimaticStatus(FlightSegment segment, TimaticStatusEnum tse)
	{
		// There is no try/catch here, so a null segment throws to the caller.
		timaticStatuses.put(segment.getSegmentId(), tse);
	}

	public void setCustomerSummary(MobileCustomerSummary customerSummary,
                                   String userLogin, String password) {

		// With a null summary, the current summary and push notifications are left unchanged. Only
		// an exception built from a string resource is logged, and the login and password are
		// discarded.
		if (customerSummary != null) {
			this.customerSummary = customerSummary;
			customerSummary.setLoginCredentials(userLogin, password);

			CheckInHelper.stopPushNotifications();
		} else {
			ErrorLogger.logException(new Exception(ResourceUtils.getString2(StringResourceIds.ACCOUNT_MANAGER_CUSTOMER_SUMMARY_NULL_EXCEPTION)));
		}
	}
	
	/*
	 * Get customer's BA Miles balance.
	 * 
	 * @returns Customers' balance. If customer summary is null, return "0".
	 */
	public String getBAMilesBalanceText() {
		try {
			// Each getCustomerSummary call may attempt a load while the field is null. With no
			// summary or no balance, the result is "0" rather than "".
			if (getCustomerSummary() != null && getCustomerSummary().getBAMilesBalance() != null) {
				return getCustomerSummary().getBAMilesBalance().toString();
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		return "0";
	}

	
	/**
	 * Get customer's BA club tier.
	 * 
	 * @return The customers' tier
	 */
	public BaClubTier getBaClubTier2() {
		// Unlike its neighbours, this method has no try/catch, so exceptions from loading or
		// reading the summary reach the caller.
		if (getCustomerSummary() != null) {
			return getCustomerSummary().getBaClubTier();
		}
		return null;
	}
	
	public FullName getCustomerName2() {
		try {
			if (getCustomerSummary() != null && 
					getCustomerSummary().getCustomerName() != null) {
					return getCustomerSummary().getCustomerName();
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		return null;
	}
	
	/**
	 * Returns current customer summary, loading it via {@link ErrorReporter2#loadCustomerData()} if not present
	 * @return Customer summary object
	 */
	public final MobileCustomerSummary getCustomerSummary() {
		// A missing summary is loaded from storage; callers receive null when none is stored.
		if (customerSummary == null) {
			ErrorReporter2.loadCustomerData();
		}
		return customerSummary;
	}
	/**
	 * Returns email address, or empty string if not present
	 * @return Email address
	 */
	public String getPreferredEmailAddress2() {
		try {
			if (getCustomerSummary() != null && getCustomerSummary().getPreferredEmailAddress() != null) {
			return getCustomerSummary().getPreferredEmailAddress();
		}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		return "";
	}
	
	public String getFirstName2() {
		try {
			// The summary wins only when its customer name is non-null. A summary with a null name
			// falls through to the passenger's first name, and "" is returned when neither exists.
			if (getCustomerSummary() != null && 
					getCustomerSummary().getCustomerName() != null) {
				return getCustomerSummary().getCustomerName().getFirstName();
			} else if (passenger != null && 
					passenger.getPassengerName() != null) {
				return passenger.getPassengerName().getFirstName();
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		return "";
	}

	
	public String getFormattedMiles(String miles) {
		try {
			// A non-numeric value such as "12a", a null, or a number outside int range throws
			// here. That exception is logged and the result is "".
			int milesInt = Integer.parseInt(miles);
	
			return StringUtils2.formatNumber(milesInt);
		} catch (Exception e) {
			ErrorLogger.logException(e);
			return "";
		}
	}
	
	public String getHouseholdMilesBalance() {
		try {
			if (getCustomerSummary() != null && getCustomerSummary().getHouseholdAccountMileBalance() != null) {
				// A non-null balance whose getAmount() is null raises a NullPointerException,
				// which is logged, and "" is returned.
				return getCustomerSummary().getHouseholdAccountMileBalance().getAmount().toString();
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		return "";
	}
	
	public String getLastName2() {
		try {
			if (getCustomerSummary() != null && 
					getCustomerSummary().getCustomerName() != null) {
					return getCustomerSummary().getCustomerName().getLastName();
			} else if (passenger != null && 
					passenger.getPassengerName() != null) {
				return passenger.getPassengerName().getLastName();
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		return "";
	}
	
	/**
	 * Get customer membership type.
	 * 
	 * @return The membership type eg club
	 */
	public MembershipEnum getMembershipType() {
		// The result depends on the state. With no summary, it is SINGLE_BOOKING. A PREMIER
		// enrolment overrides any tier. Otherwise the club tier decides, and a null or unlisted
		// tier keeps VANILLA. For example, a summary with GOLD tier, no PREMIER enrolment and
		// isGoldGuestList() true yields GOLD_GUEST_LIST.
		MembershipEnum membershipType = MembershipEnum.SINGLE_BOOKING;
		try {
			if (getCustomerSummary() != null) {
				// default membership is all vanillas
				membershipType = MembershipEnum.VANILLA;
				
				if (getCustomerSummary().getEnrolmentProgrammes() == BAEnrolmentProgrammes.PREMIER) {
					membershipType = MembershipEnum.PREMIER;
				} else {
					BaClubTier baClubTier = getCustomerSummary().getBaClubTier();
					if (baClubTier != null) {
						switch (baClubTier) {
						case BLUE:
							membershipType = MembershipEnum.BLUE;
							break;
						case BRONZE:
							membershipType = MembershipEnum.BRONZE;
							break;
						case SILVER:
							membershipType = MembershipEnum.SILVER;
							break;
						case GOLD:
							if (getCustomerSummary().isGoldGuestList()) {
								membershipType = MembershipEnum.GOLD_GUEST_LIST;
							} else {
								membershipType = MembershipEnum.GOLD;
							}
							break;
						default:
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			// An exception part-way keeps the value assigned so far: for example, VANILLA if
			// reading the tier throws after the summary was found.
			ErrorLogger.logException(e);
		}
		return membershipType;
	}
	
	public String getMembershipNumber2() {
		try {
			if (getCustomerSummary() != null) {
				if (getCustomerSummary().getMembershipNumber() != null) {
					return getCustomerSummary().getMembershipNumber();
				}
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		return null;
	}
	
	public String getCustomerIdentifier() {
		try {
			// Tried in order: membership number, then username, then universal customer id. The
			// first non-null one is returned, or null if none is set.
			if (getCustomerSummary() != null) {
				if (getCustomerSummary().getMembershipNumber() != null) {
					return getCustomerSummary().getMembershipNumber();
					
				} else if (getCustomerSummary().getCustomerUsername() != null) {
					return getCustomerSummary().getCustomerUsername();
					
				} else if (getCustomerSummary().getUniversalCustomerID() != null) {
					return getCustomerSummary().getUniversalCustomerID();
				}
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		return null;
	}
	
	public FullName getPassengerName() {
		try {
			if (passenger != null && 
					passenger.getPassengerName() != null) {
				return passenger.getPassengerName();
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		return null;
	}
	
	public String getPassword2() {
		try {
			if (getCustomerSummary() != null) {
				return getCustomerSummary().getPassword();
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}	
	return null;
	}
	
	public TimaticStatusEnum getTimaticStatus(FlightSegment segment) {
		// Returns null for a segment with no recorded status. A null segment throws, since nothing
		// here catches.
		return timaticStatuses.get(segment.getSegmentId());
	}
	
	public String getTitle4() {
		try {
			if (getCustomerSummary() != null && getCustomerSummary().getCustomerName() != null &&
					getCustomerSummary().getCustomerName().getTitle() != null) {
					return getCustomerSummary().getCustomerName().getTitle();
			} else if (passenger != null && passenger.getPassengerName() != null &&
					passenger.getPassengerName().getTitle() != null) {
					return passenger.getPassengerName().getTitle();
				}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		return "";
	}
	
	public String getUniversalCustomerID2() {
		try {
			if (getCustomerSummary() != null && getCustomerSummary().getUniversalCustomerID() != null) {
				return getCustomerSummary().getUniversalCustomerID();
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}	
	return null;
	}
	
	public String getUserLogin2() {
		try {
			if (getCustomerSummary() != null && getCustomerSummary().getUserLogin() != null) {
				return getCustomerSummary().getUserLogin();
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}	
	return null;
	}

	public boolean isHouseholdAccount() {
		try {
			if (getCustomerSummary() != null) {
				// Returns false both when no summary can be loaded and when reading the indicator
				// throws.
				return getCustomerSummary().isHouseholdAccountIndicator();
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		return false;
	}
	
	/**
	 * Simple method to say if user is premier.
	 * 
	 * @return True if user considered premier, false otherwise.
	 */
	public boolean isPremier() {
		try {
			// Compares the enum id fields rather than the constants themselves. getMembershipType
			// already catches its own exceptions, so this catch covers only what escapes it.
			return getMembershipType().id == MembershipEnum.PREMIER.id;
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		return false;
	}
	
	public boolean hasPassenger() {
		// Reads the field directly, whereas hasCustomerSummary goes through getCustomerSummary and
		// may trigger a load.
		return passenger != null;
	}
	
	public boolean hasCustomerSummary() {
		return getCustomerSummary() != null;
	}
	
	/**
	 * Simple method to say if user is a vanilla.
	 * 
	 * @return True if user considered vanilla, false otherwise.
	 */
	public boolean isVanilla() {
		try {
			// True only when a summary exists, it is not PREMIER, and its tier is null or outside
			// the switch cases. The SINGLE_BOOKING case is never vanilla.
			return getMembershipType().id == MembershipEnum.VANILLA.id;
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		return false;
	}

}
