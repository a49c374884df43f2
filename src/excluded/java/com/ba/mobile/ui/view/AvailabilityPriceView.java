/*
 * Shows up to three price columns, one per configured cabin type plus an optional extra "from"
 * column, and turns a tap on a price into a fare quote. createViewHolder copies currency, cabin
 * types and the from-price and single-cabin flags from settings into fields that binding relies
 * on, so it must run before any bind. bindViewHolder tags each column with its CabinCombination. A
 * tap reads the tag, records cabin and HBO choice on the AvailabilityDetails and the tapped
 * position in screenLocation, then loads brand attributes, logging in first if needed, or falls
 * back to cached cabin attributes before a fare dialog is chosen.
 */
package com.ba.mobile.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.book.nfs.NFSBaseActivity;
import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.AvailabilityDetails;
import com.ba.mobile.connect.json.nfs.CabinCombination;
import com.ba.mobile.connect.json.nfs.brandattributes.CabinAttributes;
import com.ba.mobile.connect.json.nfs.brandattributes.MessageAttributes;
import com.ba.mobile.connect.oauth.OAuthCaptchaManager;
import com.ba.mobile.connect.oauth.OAuthService;
import com.ba.mobile.connect.shape.ShapeApiGuardManager;
import com.ba.mobile.connect.task.NFSAsyncTaskHelper;
import com.ba.mobile.enums.CabinTypeEnum;
import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.ui.MyDynamicSizedTextView;
import com.ba.mobile.ui.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseListItemView;
import unnamed.ConfigManager;
import unnamed.DialogHelper;
import unnamed.DisplayUtils;
import unnamed.EconomyFormatter;
import unnamed.ErrorReporter;
import unnamed.FareFormatter;
import unnamed.LoginCallback;
import unnamed.ModalHandler;
import unnamed.OAuthResult;
import unnamed.PriceFormatter;
import unnamed.ResourceStrings;
import unnamed.ServerErrorHandler;
import unnamed.ServiceCallback;
import unnamed.ServiceChecker;
import unnamed.SessionManager;
import unnamed.ThrottledClickListener;

public class AvailabilityPriceView extends BaseListItemView {
	
	/**
	 * Cabin order from settings: index n here is column n, or column n+1 when the from-price shift
	 * in bindViewHolder applies. It is null until createViewHolder runs.
	 */
	private List<CabinTypeEnum> cabinTypes;
	/**
	 * Every cabin pairing offered for the flight; the whole list is scanned once per cabin type on
	 * each bind.
	 */
	private List<CabinCombination> combinations;
	private AvailabilityDetails details;
	public FareFormatter fareFormatter;
	public EconomyFormatter economyFormatter;
	public PriceFormatter priceFormatter;
	
	/**
	 * Chooses which direction's cabin a combination is matched on and which cabin a tap records
	 * (inbound when true, outbound when false); the HBO filter, the unavailable-airport checks and
	 * analytics tracking apply only when it is true.
	 */
	private boolean returnFlight;
	private ModalHandler modalHandler;
	private Context context;
	/**
	 * Both start empty and are replaced in createViewHolder; bindPriceText prefixes the symbol
	 * when it is one character long and otherwise the code on its own line.
	 */
	private String currencySymbol = "";
	private String currencyCode = "";
	
	public AvailabilityPriceView(Context context, AvailabilityDetails details, boolean returnFlight, ModalHandler modalHandler, FareFormatter fareFormatter, EconomyFormatter economyFormatter, PriceFormatter priceFormatter) {
		super(context);
		this.context = context;
		this.modalHandler = modalHandler;
		combinations = details.getCabinCombinations();
		this.details = details;
		this.returnFlight = returnFlight;
		this.fareFormatter = fareFormatter;
		this.economyFormatter = economyFormatter;
		this.priceFormatter = priceFormatter;
	}

	static class PriceViewHolder {
		public LinearLayout container;
		private MyDynamicSizedTextView priceView1;
		private MyDynamicSizedTextView priceView2;
		private MyDynamicSizedTextView priceView3;
		private RelativeLayout priceLayout1;
		private RelativeLayout priceLayout2;
		private RelativeLayout priceLayout3;
		private MyTextView seatsAvailable1;
		private MyTextView seatsAvailable2;
		private MyTextView seatsAvailable3;

		private PriceViewHolder() {}
	}
	
	@Override
	public Object createViewHolder(View convertView) {
		final PriceViewHolder holder = new PriceViewHolder();
		holder.container = (LinearLayout) convertView.findViewById(R.id.availabilityPriceView);
		holder.priceView1 = (MyDynamicSizedTextView) convertView.findViewById(R.id.flightPriceView1);
		holder.priceView1.setMaxLines(2);
		holder.priceView2 = (MyDynamicSizedTextView) convertView.findViewById(R.id.flightPriceView2);
		holder.priceView2.setMaxLines(2);
		holder.priceView3 = (MyDynamicSizedTextView) convertView.findViewById(R.id.flightPriceView3);
		holder.priceView3.setMaxLines(2);
		holder.seatsAvailable1 = (MyTextView) convertView.findViewById(R.id.seatsAvailable1);
		// Each seats label opens the seats-left modal when tapped; it starts hidden on every bind
		// and showSeatsLeft shows it only when the combination reports a seat count.
		setSeatsLeftClick(holder.seatsAvailable1);
		holder.seatsAvailable2 = (MyTextView) convertView.findViewById(R.id.seatsAvailable2);
		setSeatsLeftClick(holder.seatsAvailable2);
		holder.seatsAvailable3 = (MyTextView) convertView.findViewById(R.id.seatsAvailable3);
		setSeatsLeftClick(holder.seatsAvailable3);
		holder.priceLayout1 = (RelativeLayout) convertView.findViewById(R.id.priceLayout1);
		holder.priceLayout2 = (RelativeLayout) convertView.findViewById(R.id.priceLayout2);
		holder.priceLayout3 = (RelativeLayout) convertView.findViewById(R.id.priceLayout3);
		// Settings are read here rather than in the constructor, so cabinTypes and the two flags
		// stay at their defaults until a holder has been created; the values are then shared by
		// every row this object binds.
		currencyCode = ConfigManager.getSettings(false).getCurrency().getCode();
		currencySymbol = DisplayUtils.getCurrencySymbol(currencyCode);
		cabinTypes = ConfigManager.getSettings(false).getCabinTypes();
		showFromPrices = ConfigManager.getSettings(false).isShowFromPrices();
		hasSingleCabin = ConfigManager.getSettings(false).isSingleCabin();
		// Has to follow the settings reads above, because the visible columns depend on
		// cabinTypes, showFromPrices and hasSingleCabin.
		updatePriceVisibility(holder);
		
		ViewTreeObserver viewTreeObserver = convertView.getViewTreeObserver();
		if (viewTreeObserver.isAlive()) {
		    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
		        public void onGlobalLayout() {
		            holder.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		        }
		    });
		}
		
		return holder;
	}
	
	private void setSeatsLeftClick(MyTextView seatsAvailable) {
		seatsAvailable.setOnClickListener(new ThrottledClickListener(5000) {
			@Override
			public void onThrottledClick(View v) {
				modalHandler.showModal(ModalTypeEnum.SEATS_LEFT);
			}
		});
	}
	
	@Override
	public void bindViewHolder(View convertView, int position) {
		try {
			PriceViewHolder holder = (PriceViewHolder) convertView.getTag();
			// The outer index picks the column. When several combinations match one cabin, each
			// writes the same column and the last one wins. All columns are cleared first.
			clearColumn(holder.priceView1, holder.seatsAvailable1);
			clearColumn(holder.priceView2, holder.seatsAvailable2);
			clearColumn(holder.priceView3, holder.seatsAvailable3);
			// With a null or empty cabin list nothing is written and all three columns stay
			// cleared.
			if (cabinTypes != null && cabinTypes.size() > 0) {
				for (int cabinIndex=0; cabinIndex<cabinTypes.size(); cabinIndex++) {
					for (CabinCombination cabinCombination : combinations) {
						CabinTypeEnum cabin = cabinTypes.get(cabinIndex);
						// A combination is placed only if its cabin for this direction equals the
						// current cabin type, its fare value is positive and isCombinationVisible
						// accepts it.
						if (cabin.equals(cabinCombination.getCabinForDirection(returnFlight)) && DisplayUtils.getFareValue(cabinCombination.getFare()) > 0 && isCombinationVisible(cabinCombination)) {
							String fareString = DisplayUtils.formatFare(DisplayUtils.getFareValue(cabinCombination.getFare()));
							String seatsLeft = cabinCombination.getSeatsAvailable();
							if (showFromPrices && cabinCombination.hasProductName()) { // shows a from price column for a specific product
								bindPriceText(selectPriceView(holder, cabinIndex, cabinCombination), fareString, cabinCombination.isHboFare());
								showSeatsLeft(holder, cabinIndex, seatsLeft);
							} else if (showFromPrices && !cabinCombination.isHboFare() && !hasSingleCabin && cabinTypes.size() < 3) { // shows a from price column for a cabin, excluding HBO; three cabins have no spare column
								// Moving one column right keeps the cabin's own column for a
								// product-specific price, e.g. with one cabin type its plain fare
								// goes to column 2; with two, the second cabin's plain fare goes
								// to column 3. The size check keeps the index at 2 or below.
								bindPriceText(selectPriceView(holder, cabinIndex+1, cabinCombination), fareString, false);
								showSeatsLeft(holder, cabinIndex+1, seatsLeft);
							} else {
								bindPriceText(selectPriceView(holder, cabinIndex, cabinCombination), fareString, false);
								showSeatsLeft(holder, cabinIndex, seatsLeft);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception while binding goes to ErrorReporter instead of propagating, so columns
			// written before it keep their values.
			ErrorReporter.report(e, false);
		}
	}

	/**
	 * Puts a column back into its unbound state: no text, no combination tag, not clickable, seats
	 * label hidden. bindViewHolder calls it for all three columns before writing any.
	 */
	private void clearColumn(MyDynamicSizedTextView priceView, MyTextView seatsAvailable) {
		priceView.setText("");
		priceView.setTag(null);
		priceView.setClickable(false);
		seatsAvailable.setVisibility(View.GONE);
	}

	/**
	 * Outbound legs, and any leg while HBO is disabled in settings, show every combination. On a
	 * return leg HBO fares are always shown, while a non-HBO fare is shown only when the user's
	 * HBO preference is off: preference on and fare non-HBO gives false == true || false, which is
	 * false.
	 */
	private boolean isCombinationVisible(CabinCombination cabinCombination) {
		boolean hideHbo = ConfigManager.getSettings(false).isHboDisabled();
		if (returnFlight && !hideHbo) {
	    	boolean usersHboPreference = ConfigManager.getSettings(false).getHboConfig().isHboEnabled();
	    	boolean combinationHbo = cabinCombination.isHboFare();
	    	return usersHboPreference == combinationHbo || combinationHbo;
		}
		return true;
	}
	
	@Override
	public int getViewType() {
		return ViewType.AVAILABILITY_PRICE_DETAIL.ordinal();
	}
	
	/**
	 * Maps column index 0, 1 or 2 to its price view and stores the combination as that view's tag,
	 * which the click listener reads back; any other index tags nothing and returns null.
	 */
	private MyDynamicSizedTextView selectPriceView(PriceViewHolder holder, int selected, CabinCombination cabinCombination) {
		if (selected == 0) {
			holder.priceView1.setTag(cabinCombination);
			return holder.priceView1;
		} else if (selected == 1) {
			holder.priceView2.setTag(cabinCombination);
			return holder.priceView2;
		} else if (selected == 2) {
			holder.priceView3.setTag(cabinCombination);
			return holder.priceView3;
		} else {
			return null;
		}
	}

	/**
	 * The text is an optional from line for HBO fares, then a one-character symbol stuck to the
	 * price, or else the currency code on its own line: "£" with "120" gives "£120", a longer
	 * symbol with code "CHF" gives "CHF\n120".
	 */
	private void bindPriceText(MyDynamicSizedTextView priceView, String priceString, boolean hbo) {
		String fromString = context.getResources().getString(R.string.from_text);
		priceView.setText((hbo ? fromString +"\n" : "") +
				(currencySymbol != null && currencySymbol.length() == 1 ? currencySymbol : (
				currencyCode != null ? currencyCode + "\n" : "")) +
				priceString);
		priceView.setMinTextSize(context, 10);
		// Only a one-character symbol without the from line fits on one line; every other form may
		// use up to three.
		priceView.setMaxLines(currencySymbol != null && currencySymbol.length() == 1 && !hbo ? 1 : 3);
		priceView.setClickable(true);
		priceView.setBackgroundColor(context.getResources().getColor(R.color.link_blue));
		priceView.setOnClickListener((new ThrottledClickListener() {
			@Override
			public void onThrottledClick(View v) {
				// The tag set by selectPriceView identifies the tapped fare; clearColumn makes
				// columns that received no combination unclickable.
				selectedCombination = (CabinCombination) v.getTag();
				if (returnFlight) {
					// The cabin is recorded before buildFlightParams runs below, since the request
					// parameters include the selected cabin code.
					details.getFlightDetails().setCabinSelection(selectedCombination.getInboundCabin());
				} else {
					details.getFlightDetails().setCabinSelection(selectedCombination.getOutboundCabin());
				}
				details.setHBO(selectedCombination.isHboFare());
				// getLocationOnScreen writes x and y into indices 0 and 1, and index 2 gets the
				// view's height; the same array goes to every fare dialog and to
				// showFareSelection.
				v.getLocationOnScreen(screenLocation);
				screenLocation[2] = v.getHeight();
				// Each method first hides the loading indicator shown before authenticate. A
				// captcha request shows the captcha with this same callback; success continues to
				// loadBrandAttributes.
				LoginCallback<OAuthResult> loginCallback = new LoginCallback<OAuthResult>() {
					@Override
					public void onError(String title, String message) {
						((NFSBaseActivity) context ).hideLoading();
						if (message != null) {
							DialogHelper.showDialog(context, title, message);
						} else {
							DialogHelper.showDialog(title, context);
						}
					}

					@Override
					public void onCaptchaRequired() {
						((NFSBaseActivity) context ).hideLoading();
						OAuthCaptchaManager.getInstance().showCaptcha(context, this);
					}
					
					@Override
					public void onSuccess(OAuthResult authResult) {
						((NFSBaseActivity) context ).hideLoading();
						loadBrandAttributes();
					}
				};
				
				// When the brand-attributes service is reported available, a user who is not
				// logged in is authenticated first and loadBrandAttributes runs on success;
				// otherwise the server error is shown and the cached cabin attributes are used.
				if (ServiceChecker.isAvailable(ServerServiceEnum.GET_BRAND_ATTRIBUTES, ServerErrorHandler.buildRequest(buildFlightParams()))) {
					if (!OAuthService.getInstance().isLoggedIn()) {
						NFSBaseActivity activity = (NFSBaseActivity) context;
						activity.showLoading();
						OAuthService.authenticate(loginCallback);
					} else {
						loadBrandAttributes();
					}
				} else {
					ServerErrorHandler.showServerError(buildFlightParams());
					loadCabinAttributes();
				}
			}
		}));
	}
	
	/**
	 * Sends the whole AvailabilityDetails under the key "PARAM" while a loading indicator shows;
	 * the result arrives in brandAttributesCallback, which hides it again.
	 */
	private void loadBrandAttributes() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("PARAM", details);
		NFSBaseActivity activity = (NFSBaseActivity) context;
		activity.showLoading();
		NFSAsyncTaskHelper asyncTaskHelper = new NFSAsyncTaskHelper();
		asyncTaskHelper.new GetBrandAttributesTaskLoader((MyActivity)context, brandAttributesCallback,
				params, ServerServiceEnum.GET_BRAND_ATTRIBUTES, null, R.string.please_wait, R.string.loading).load();
	}
	
	/**
	 * This is the only place the cabinAttributes field is assigned, and showFareQuote's economy
	 * dialog also reads that field. An empty cache leads to showFareQuote, a non-empty one to
	 * showFareQuoteWithAttributes.
	 */
	private void loadCabinAttributes() {
		cabinAttributes = SessionManager.getInstance().getBrandAttributesCache().getCabinAttributes();
		if (cabinAttributes.size() == 0) {
			showFareQuote(selectedCombination, screenLocation);
		} else {
			showFareQuoteWithAttributes(selectedCombination, screenLocation, cabinAttributes);
		}
	}
	
	/**
	 * Describes the first segment and the selected cabin; used both for the availability check and
	 * for the server error report.
	 */
	private HashMap<String, Object> buildFlightParams() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("operatingCarrierCode", details.getFlightDetails().getSegment().get(0).getFullFlight().getOperatingCarrierCode());
		params.put("marketingFlightNumber", details.getFlightDetails().getSegment().get(0).getFullFlight().getFlightInfo().getFlightNumber());
		params.put("selectedCabin", details.getFlightDetails().getCabinSelection().getCabinCode());
		return params;
	}
	
	/**
	 * Shared by every tap: indices 0 and 1 hold the screen position and 2 the height of the last
	 * tapped price.
	 */
	private final int[] screenLocation = new int[4];
	private CabinCombination selectedCombination;
	/**
	 * On error the server error is shown with the response and the cached cabin attributes are
	 * used. On completion a "ShapeError" code, compared ignoring case, shows a message containing
	 * the local IP address; any other code goes to showFareQuote.
	 */
	private final ServiceCallback brandAttributesCallback = new ServiceCallback<ServerCallHelper>() {
		@Override
		public void onError(ServerCallHelper serverCallHelper) {
			NFSBaseActivity activity = (NFSBaseActivity) context;
			activity.hideLoading();
			ServerErrorHandler.showServerError(buildFlightParams(), serverCallHelper.getResponse());
			loadCabinAttributes();
		}

		@Override
		public void onComplete(String code, String message) {
			NFSBaseActivity activity = (NFSBaseActivity) context;
			activity.hideLoading();
			if(code != null && code.equalsIgnoreCase("ShapeError")){
				DialogHelper.showDialog(context, "", ResourceStrings.getString(R.string.shape_error_message, ShapeApiGuardManager.getInstance().getLocalIpAddress()));
			} else {
				showFareQuote(selectedCombination, screenLocation);
			}
		}
	};
	private List<CabinAttributes> cabinAttributes;
	private boolean showFromPrices;
	private boolean hasSingleCabin;
	
	private void showFareQuote(CabinCombination selectedCombination, int[] screenLocation) {
		// details.isHBO() mirrors the tapped combination's HBO flag, set on click. An HBO fare
		// with a product name opens the economy dialog, and the unavailable-airport check only
		// counts on a return leg with brand attributes enabled.
		if (details.isHBO() && selectedCombination.hasProductName()) {
			if (SessionManager.getInstance().getFeatureToggles().isBrandAttributesEnabled() && returnFlight) {
				showEconomyFareQuote(details, screenLocation, details.isHBO(), hasUnavailableDetails(), cabinAttributes);
			} else {
				showEconomyFareQuote(details, screenLocation, details.isHBO(), false, cabinAttributes);
			}
		} else if (details.isHBO() && !SessionManager.getInstance().getFeatureToggles().isBrandAttributesEnabled()) {
			// Reached for HBO fares without a product name while brand attributes are off; the
			// unavailable flag is false here.
			showFareQuoteDialog(details, screenLocation, details.isHBO(), false);
		} else if (SessionManager.getInstance().getFeatureToggles().isBrandAttributesEnabled()
				&& returnFlight && (details.isHBO() || hasUnavailableDetails())) {
			// Reached with brand attributes on, on a return leg, for an HBO fare or a journey
			// whose first or last boarding airport fails the session check.
			showFareQuoteDialog(details, screenLocation, details.isHBO(), hasUnavailableDetails());
		} else {
			// The remaining cases open the fare selection modal; on a return leg the selection is
			// first sent to the analytics tracker, if one exists, with both cabins and the
			// outbound search date.
			if (returnFlight && SessionManager.getInstance().getAnalyticsManager().getTracker() != null) {
				SessionManager.getInstance().getAnalyticsManager().getTracker().trackSelection(selectedCombination.getOutboundCabin(), selectedCombination.getInboundCabin(),
						SessionManager.getInstance().getSession().getSearchCriteria().getDates().getOutbound().toString(), details.isHBO(), true);
			}
			modalHandler.showFareSelection(details, screenLocation);
		}
	}
	
	private void showFareQuoteWithAttributes(CabinCombination selectedCombination, int[] screenLocation,
			List<CabinAttributes> cabinAttributes) {
		// Same first branch as showFareQuote. Otherwise the selection is tracked, then the message
		// attributes of every cached cabin whose code matches the selected cabin code, ignoring
		// case, are gathered.
		if (details.isHBO() && selectedCombination.hasProductName()) {
			if (SessionManager.getInstance().getFeatureToggles().isBrandAttributesEnabled() && returnFlight) {
				showEconomyFareQuote(details, screenLocation, details.isHBO(), hasUnavailableDetails(), cabinAttributes);
			} else {
				showEconomyFareQuote(details, screenLocation, details.isHBO(), false, cabinAttributes);
			}
		} else {
			if (returnFlight && SessionManager.getInstance().getAnalyticsManager().getTracker() != null) {
				SessionManager.getInstance().getAnalyticsManager().getTracker().trackSelection(selectedCombination.getOutboundCabin(), selectedCombination.getInboundCabin(),
						SessionManager.getInstance().getSession().getSearchCriteria().getDates().getOutbound().toString(), details.isHBO(), true);
			}
			List<MessageAttributes> messageAttributes = new ArrayList<>();
			for (CabinAttributes cabinAttribute : cabinAttributes) {
				if (cabinAttribute.getCabinCode().equalsIgnoreCase(details.getFlightDetails().getCabinSelection().getCabinCode())) {
					messageAttributes.addAll(cabinAttribute.getMessageAttributes());
				}
			}
			// Matching messages open the all-cabin dialog, with the unavailable flag computed
			// under the same return-leg and brand-attributes condition as showFareQuote; no
			// matches fall back to the fare selection modal.
			if (messageAttributes.size() > 0) {
				if (SessionManager.getInstance().getFeatureToggles().isBrandAttributesEnabled()
						&& returnFlight && (details.isHBO() || hasUnavailableDetails())) {
					showAllCabinFareQuote(details, screenLocation, details.isHBO(), hasUnavailableDetails(), messageAttributes, fareFormatter);
				} else {
					showAllCabinFareQuote(details, screenLocation, details.isHBO(), false, messageAttributes, fareFormatter);
				}
			} else {
				modalHandler.showFareSelection(details, screenLocation);
			}
		}
	}

	private boolean hasUnavailableDetails() {
		// True when either the first or the last boarding airport fails the session's validity
		// check.
		return !SessionManager.getInstance().isFirstAirportValid(details.getFirstBoardingAirportCode())
				|| !SessionManager.getInstance().isLastAirportValid(details.getLastBoardingAirportCode());
	}

	private void showFareQuoteDialog(AvailabilityDetails details, int[] screenLocation, boolean isHbo, boolean unavailableDetails) {
		// Each dialog helper builds its dialog with the floating-dialog theme and returnFlight and
		// shows it at once; the all-cabin and economy dialogs also receive the three formatters.
		FareQuoteDialog dialog = new FareQuoteDialog(context, R.style.AppTheme_FloatingDialog, details, screenLocation, returnFlight, isHbo, unavailableDetails);
		dialog.show();
	}

	private void showAllCabinFareQuote(AvailabilityDetails details, int[] screenLocation, boolean isHbo, boolean unavailableDetails,
									   List<MessageAttributes> messageAttributes, FareFormatter fareFormatter) {
		AllCabinFareQuoteDialog dialog = new AllCabinFareQuoteDialog(context, R.style.AppTheme_FloatingDialog, details, screenLocation, returnFlight, isHbo, unavailableDetails, messageAttributes, fareFormatter, economyFormatter, priceFormatter);
		dialog.show();
	}

	private void showEconomyFareQuote(AvailabilityDetails details, int[] screenLocation, boolean isHbo, boolean unavailableDetails,
									  List<CabinAttributes> cabinAttributes) {
		EconomyFareQuoteDialog dialog = new EconomyFareQuoteDialog(context, R.style.AppTheme_FloatingDialog, details, screenLocation, returnFlight, isHbo, unavailableDetails, cabinAttributes, fareFormatter, economyFormatter, priceFormatter);
		dialog.show();
	}
	
	private void showSeatsLeft(PriceViewHolder holder, int selected, String seatsLeft) {
		// A null count leaves the label hidden as clearColumn left it; indices outside 0 to 2 are
		// ignored.
		if (seatsLeft == null) {
			return;
		}
		String seatsText = String.format(ResourceStrings.getString(R.string.fs_only_x_left), seatsLeft);
		if (selected == 0) {
			holder.seatsAvailable1.setVisibility(View.VISIBLE);
			holder.seatsAvailable1.setText(seatsText);
		} else if (selected == 1) {
			holder.seatsAvailable2.setVisibility(View.VISIBLE);
			holder.seatsAvailable2.setText(seatsText);
		} else if (selected == 2) {
			holder.seatsAvailable3.setVisibility(View.VISIBLE);
			holder.seatsAvailable3.setText(seatsText);
		}
	}
	
	private void updatePriceVisibility(PriceViewHolder holder) {
		// No cabins hide all columns; one or two cabins show that many, plus one more for the
		// from-price column when from prices are on and the setting is not single-cabin; three
		// show all; more than three leave the layout's own visibility.
		if (cabinTypes.size() == 0) {
			holder.priceLayout1.setVisibility(View.GONE);
			holder.priceLayout2.setVisibility(View.GONE);
			holder.priceLayout3.setVisibility(View.GONE);
		} else if (cabinTypes.size() == 1) {
			if (showFromPrices && !hasSingleCabin) {
				holder.priceLayout1.setVisibility(View.VISIBLE);
				holder.priceLayout2.setVisibility(View.VISIBLE);
				holder.priceLayout3.setVisibility(View.GONE);
			} else {
				holder.priceLayout1.setVisibility(View.VISIBLE);
				holder.priceLayout2.setVisibility(View.GONE);
				holder.priceLayout3.setVisibility(View.GONE);
			}
		} else if (cabinTypes.size() == 2) {
			if (showFromPrices && !hasSingleCabin) {
				holder.priceLayout1.setVisibility(View.VISIBLE);
				holder.priceLayout2.setVisibility(View.VISIBLE);
				holder.priceLayout3.setVisibility(View.VISIBLE);
			} else {
				holder.priceLayout1.setVisibility(View.VISIBLE);
				holder.priceLayout2.setVisibility(View.VISIBLE);
				holder.priceLayout3.setVisibility(View.GONE);
			}
		} else if (cabinTypes.size() == 3) {
			holder.priceLayout1.setVisibility(View.VISIBLE);
			holder.priceLayout2.setVisibility(View.VISIBLE);
			holder.priceLayout3.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.nfs_availability_price_view;
	}

	/**
	 * The row is always shown; hideList is not consulted.
	 */
	@Override
	public boolean shouldHide(List<String> hideList) {
		return false;
	}

	@Override
	public boolean isVisible(List<String> hideList) {
		return true;
	}
	
}
