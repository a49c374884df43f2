/*
 * Shows one flight option in an availability list: departure airport and time from the first
 * segment, arrival from the last, flying time, carrier, a stops or flight-number line, and a bar
 * of circles joined by dashes, one dash per segment. createViewHolder looks up the row's views and
 * registers a one-shot layout listener that measures the bar. bindViewHolder fills the text
 * through bindFlightDetails and redraws the bar through drawDurationBar once a width is cached.
 * containerWidth is shared by every holder of this object, so each draw first copies its own
 * holder's width into it. Tapping the details area hands the whole order line to the ModalHandler.
 */
package com.ba.mobile.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.connect.json.nfs.FlightOrderLine;
import com.ba.mobile.connect.json.nfs.FullFlightSegment;
import com.ba.mobile.ui.MyDynamicSizedTextView;

import java.math.BigInteger;
import java.util.List;

import unnamed.BaseListItemView;
import unnamed.DisplayUtils;
import unnamed.ModalHandler;
import unnamed.ResourceStrings;
import unnamed.ThrottledClickListener;

public class AvailabilityFlightView extends BaseListItemView {
	
	/**
	 * Width in pixels that drawDurationBar uses for the next draw; it is overwritten from a
	 * holder's cached width before each draw, so it only describes the bar being drawn right now.
	 */
	int containerWidth;
	/**
	 * Circle size in pixels, fixed in the constructor as 8 dp converted for the device's display
	 * density.
	 */
	int iconSize;
	Context context;
	private FlightOrderLine flightOrderLine;
	
	private ModalHandler detailsListener;
	
	public AvailabilityFlightView(Context context, FlightOrderLine flightOrderLine, ModalHandler detailsListener) {
		super(context);
		this.context = context;
		this.detailsListener = detailsListener;
		this.flightOrderLine = flightOrderLine;
		iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
	}	
	
	static class FlightViewHolder {
		public TextView depTimeView;
		public TextView depAirportView;
		public TextView arrTimeView;
		public TextView arrAirportView;
		public TextView durationView;
		public MyDynamicSizedTextView stopsView;
		public View detailsView;
		public TextView carrierView;
		public LinearLayout durationBar;
		/**
		 * Measured width of durationBar in pixels; it stays 0 until the first layout pass runs the
		 * listener, and bindViewHolder skips drawing while it is 0.
		 */
		int barWidth;

		private FlightViewHolder() {}
	}	
	
	@Override
	public Object createViewHolder(View convertView) {
		final FlightViewHolder holder = new FlightViewHolder();
		holder.depTimeView = (TextView) convertView.findViewById(R.id.depTime);
		holder.depAirportView = (TextView) convertView.findViewById(R.id.depAirport);
		holder.arrTimeView = (TextView) convertView.findViewById(R.id.arrTime);
		holder.arrAirportView = (TextView) convertView.findViewById(R.id.arrAirport);
		holder.durationView = (TextView) convertView.findViewById(R.id.duration);
		holder.stopsView = (MyDynamicSizedTextView) convertView.findViewById(R.id.flightNumber);
		holder.detailsView = (View) convertView.findViewById(R.id.details);
		holder.carrierView = (TextView) convertView.findViewById(R.id.carrier);
		holder.durationBar = (LinearLayout) convertView.findViewById(R.id.durationBar);
		// The bar's width is known only after layout. This listener draws the bar once the width
		// is known and then unregisters itself; later binds redraw the bar with the cached width.
		holder.durationBar.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override public void onGlobalLayout() {
			        	holder.barWidth = holder.durationBar.getWidth();
			        	containerWidth = holder.barWidth;
			            drawDurationBar(holder);
			        	holder.durationBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			        }
			    });
		return holder;
	}
	
	@Override
	public void bindViewHolder(View convertView, int position) {
		FlightViewHolder holder = (FlightViewHolder) convertView.getTag();
		// This copies the cached width into the shared field. Once the first layout has captured
		// the width, the bar is redrawn here for the bound item.
		containerWidth = holder.barWidth;
		bindFlightDetails(holder);
		if (holder.barWidth > 0) {
			drawDurationBar(holder);
		}
	}
	
	@Override
	public int getViewType() {
		return ViewType.AVAILABILITY_FLIGHT_DETAIL.ordinal();
	}

	public void bindFlightDetails(FlightViewHolder holder) {
		// Returns before touching any view when there is no order line or it has no segments;
		// every later get(0) depends on this check.
		if (flightOrderLine == null || flightOrderLine.getSegment().isEmpty()) {
			return;
		}
		holder.depAirportView.setText(flightOrderLine.getSegment().get(0).getFullFlight().getFlightInfo().getDepartureAirportName());
		// Characters 11 to 15 of the departure time, which for a timestamp shaped
		// "yyyy-MM-ddTHH:mm:ss" is the "HH:mm" part; a string shorter than 16 characters throws.
		holder.depTimeView.setText(flightOrderLine.getSegment().get(0).getFullFlight().getFlightInfo().getDepartureTime().substring(11, 16));
		if(flightOrderLine.getEstimatedFlyingTime()!=null){
			// The flying time is read as a whole number of minutes and split into hours and
			// minutes for the format, e.g. "135" gives 2 and 15; a value that is not an integer
			// throws NumberFormatException.
			holder.durationView.setText(String.format(ResourceStrings.getString(R.string.fs_duration), Integer.parseInt(flightOrderLine.getEstimatedFlyingTime())/60, Integer.parseInt(flightOrderLine.getEstimatedFlyingTime())%60));
		}
		int maxLines = 1;
		// i becomes the index of the last segment (0 for a single segment) and is reused below as
		// the connection count, e.g. 3 segments give index 2 and two connections.
		int i = 0;
		if (flightOrderLine.getSegment().size() >= 2) {
			i = flightOrderLine.getSegment().size()-1;
		}
		holder.arrAirportView.setText(flightOrderLine.getSegment().get(i).getFullFlight().getFlightInfo().getArrivalAirportName());
		holder.arrTimeView.setText(flightOrderLine.getSegment().get(i).getFullFlight().getFlightInfo().getArrivalTime().substring(11, 16));
		DisplayUtils.setTouchFeedback(holder.detailsView);
		// The listener reads the flightOrderLine field when clicked, and each bind installs a new
		// listener in place of the previous one.
		holder.detailsView.setOnClickListener(new ThrottledClickListener(2000) {
			@Override
			public void onThrottledClick(View v) {
				detailsListener.showFlightDetails(flightOrderLine, false, false);
			}
		});
		// carrier
		if (flightOrderLine.getSegment().size() >= 2) {
			String firstAirline = flightOrderLine.getSegment().get(0).getFullFlight().getCarrierName();
			boolean multiple = false;
			int overallStops = 0;
			for (FullFlightSegment segment : flightOrderLine.getSegment()) {
				String newAirline = segment.getFullFlight().getCarrierName();
				// Once any segment has a missing carrier name or one that differs from the first
				// segment's, multiple stays true for the rest of the loop and the row shows the
				// multiple-carriers text instead of a name.
				if (multiple || firstAirline == null || newAirline == null || !firstAirline.equals(newAirline)) {
					multiple = true;
				}
				// Stops inside each segment are summed over the whole journey, separately from the
				// connections between segments.
				overallStops += segment.getFullFlight().getStops().intValue();
			}
			holder.carrierView.setText(multiple ? ResourceStrings.getString(R.string.fs_multiple_carriers) : flightOrderLine.getSegment().get(0).getFullFlight().getCarrierName());
			// fs_connection is used for exactly two segments and fs_connections otherwise, both
			// formatted with i, the number of connections.
			String stops = String.format(flightOrderLine.getSegment().size() == 2 ? ResourceStrings.getString(R.string.fs_connection) : ResourceStrings.getString(R.string.fs_connections), i);
			// The second line listing stops is added only when some segment has stops; that is
			// also the only case that allows two lines and sets the minimum text size to 11.
			if (overallStops > 0) {
				holder.stopsView.setMinTextSize(context, 11);
				stops = stops + "\n" + String.format(overallStops == 1 ? ResourceStrings.getString(R.string.fs_stop) : ResourceStrings.getString(R.string.fs_stops), overallStops);
				maxLines = 2;
			}
			holder.stopsView.setText(stops);
		} else {
			// A single-segment flight shows its stop count when it has stops, otherwise the
			// carrier code and flight number joined with no space.
			if (flightOrderLine.getSegment().get(0).getFullFlight().getStops().compareTo(BigInteger.ZERO) > 0) {
				holder.stopsView.setText(String.format(flightOrderLine.getSegment().get(0).getFullFlight().getStops().intValue() == 1 ? ResourceStrings.getString(R.string.fs_stop) : ResourceStrings.getString(R.string.fs_stops), flightOrderLine.getSegment().get(0).getFullFlight().getStops().intValue()));
			} else {
				holder.stopsView.setText(flightOrderLine.getSegment().get(0).getFullFlight().getFlightInfo().getCarrierCode() + flightOrderLine.getSegment().get(0).getFullFlight().getFlightInfo().getFlightNumber());
			}
			holder.carrierView.setText(flightOrderLine.getSegment().get(0).getFullFlight().getCarrierName());
		}
		// maxLines is set on every bind, so a recycled row that showed two lines drops back to
		// one.
		holder.stopsView.setMaxLines(maxLines);
	}

	private void drawDurationBar(FlightViewHolder holder) {
		// The bar holds n dashes and n+1 circles, so each dash gets what is left after the
		// circles, split evenly. Example: 300 px wide, 16 px icons, 2 segments gives (300 - 48) /
		// 2 = 126 px. With no order line or no segments, nothing is drawn.
		if (flightOrderLine == null || flightOrderLine.getSegment().isEmpty()) {
			return;
		}
		int segmentWidth = (containerWidth - (iconSize * (flightOrderLine.getSegment().size()+1))) / flightOrderLine.getSegment().size();
		int lineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
		ImageView startCircle = new ImageView(context);
		startCircle.setImageResource(R.drawable.circle_small);
		startCircle.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
		// Clearing first makes each redraw replace the bar rather than append to it; the start
		// circle is then followed by one dash-and-circle pair per segment, each dash 1 dp thick.
		holder.durationBar.removeAllViews();
		holder.durationBar.addView(startCircle);
		
		for (int i = 0; i<flightOrderLine.getSegment().size(); i++) {
			ImageView circle = new ImageView(context);
			circle.setImageResource(R.drawable.circle_small);
			circle.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
			TextView textView = new TextView(context);
			textView.setBackgroundColor(context.getResources().getColor(R.color.white));
			LinearLayout.LayoutParams dashParams = new LinearLayout.LayoutParams(segmentWidth, lineWidth);
			dashParams.gravity = Gravity.CENTER;
			textView.setLayoutParams(dashParams);
			holder.durationBar.addView(textView);
			holder.durationBar.addView(circle);
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.nfs_availability_flight_view;
	}

	/**
	 * Neither visibility check looks at hideList, so this row is never hidden.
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
