package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.selling.availability.ui.view.AvailabilityCalendarView;
import com.ba.mobile.selling.availability.ui.view.OutboundBottomSheetView;
import com.ba.mobile.ui.dlcomponents.DlToolbar;
import com.ba.mobile.ui.view.DlFlightSummaryTitleText;

/**
 * Binding for the availability_results layout. bind throws, naming the first required child that
 * is missing.
 */
public final class ResultsBinding implements ViewBinding {
   @NonNull
   private final View rootView;
   @NonNull
   public final DlToolbar toolbar;
   @NonNull
   public final DlFlightSummaryTitleText flightSummaryTitle;
   @NonNull
   public final AvailabilityCalendarView searchEntriesView;
   @NonNull
   public final RecyclerView resultsList;
   @NonNull
   public final OutboundBottomSheetView outboundFlightSheet;

   public ResultsBinding(@NonNull View rootView, @NonNull DlToolbar toolbar, @NonNull DlFlightSummaryTitleText flightSummaryTitle, @NonNull AvailabilityCalendarView searchEntriesView, @NonNull RecyclerView resultsList, @NonNull OutboundBottomSheetView outboundFlightSheet) {
      this.rootView = rootView;
      this.toolbar = toolbar;
      this.flightSummaryTitle = flightSummaryTitle;
      this.searchEntriesView = searchEntriesView;
      this.resultsList = resultsList;
      this.outboundFlightSheet = outboundFlightSheet;
   }

   @NonNull
   public static ResultsBinding bind(@NonNull View view) {
      int id = ViewIds.toolbar;
      DlToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar != null) {
         id = ViewIds.flight_summary_title;
         DlFlightSummaryTitleText title = ViewBindings.findChildViewById(view, id);
         if (title != null) {
            id = ViewIds.searchEntriesView;
            AvailabilityCalendarView entries = ViewBindings.findChildViewById(view, id);
            if (entries != null) {
               id = ViewIds.resultsList;
               RecyclerView list = ViewBindings.findChildViewById(view, id);
               if (list != null) {
                  id = ViewIds.outbound_flight_sheet;
                  OutboundBottomSheetView sheet = ViewBindings.findChildViewById(view, id);
                  if (sheet != null) {
                     return new ResultsBinding(view, toolbar, title, entries, list, sheet);
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(LayoutIds3.availability_results, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
