/*
 * Holds typed references to the views of one summary layout and builds them from an inflated view
 * tree. inflate inflates the layout and hands its root to bind. bind looks up each required child
 * by id, stops at the first one missing, and otherwise passes all of them to the constructor. A
 * missing child makes bind throw NullPointerException naming the resource, so a binding exists
 * only when every view was found. The root view also serves as the container field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyDynamicSizedTextView;
import com.ba.mobile.ui.MyTextView;

public final class AvailabilitySummaryBinding implements ViewBinding {
   @NonNull
   public final LinearLayout arrivalInfoContainer;
   @NonNull
   public final MyTextView arrivalTime;
   @NonNull
   public final MyTextView carrier;
   @NonNull
   public final LinearLayout classNotAvailableMessage;
   @NonNull
   public final MyTextView classNotAvailableMessageTextView;
   /**
    * The same view object as root; bind stores the bound view itself in both.
    */
   @NonNull
   public final LinearLayout container;
   @NonNull
   public final LinearLayout departureInfoContainer;
   @NonNull
   public final MyTextView departureTime;
   @NonNull
   public final MyTextView fromAirportCode;
   @NonNull
   public final MyTextView flightDetails;
   @NonNull
   public final LinearLayout mainFlightInfoSection;
   @NonNull
   public final LinearLayout messageContainer;
   @NonNull
   public final LinearLayout nightStopMessage;
   @NonNull
   public final ImageView planeIcon;
   /**
    * Top-level view returned by getRoot; bind requires it to be a LinearLayout.
    */
   @NonNull
   public final LinearLayout root;
   @NonNull
   public final RelativeLayout flightSummaryLink;
   @NonNull
   public final MyTextView toAirportCode;
   @NonNull
   public final MyDynamicSizedTextView totalPrice;
   @NonNull
   public final LinearLayout transferMessage;

   /**
    * Parameter order differs from field declaration order, with root first and container after
    * flightDetails. bind passes its arguments in this parameter order, so a change to either must
    * update the other.
    */
   public AvailabilitySummaryBinding(
         @NonNull LinearLayout root,
         @NonNull LinearLayout arrivalInfoContainer,
         @NonNull MyTextView arrivalTime,
         @NonNull MyTextView carrier,
         @NonNull LinearLayout classNotAvailableMessage,
         @NonNull MyTextView classNotAvailableMessageTextView,
         @NonNull LinearLayout departureInfoContainer,
         @NonNull MyTextView departureTime,
         @NonNull MyTextView flightDetails,
         @NonNull LinearLayout container,
         @NonNull RelativeLayout flightSummaryLink,
         @NonNull MyTextView fromAirportCode,
         @NonNull LinearLayout mainFlightInfoSection,
         @NonNull LinearLayout messageContainer,
         @NonNull LinearLayout nightStopMessage,
         @NonNull ImageView planeIcon,
         @NonNull MyTextView toAirportCode,
         @NonNull MyDynamicSizedTextView totalPrice,
         @NonNull LinearLayout transferMessage) {
      this.root = root;
      this.arrivalInfoContainer = arrivalInfoContainer;
      this.arrivalTime = arrivalTime;
      this.carrier = carrier;
      this.classNotAvailableMessage = classNotAvailableMessage;
      this.classNotAvailableMessageTextView = classNotAvailableMessageTextView;
      this.departureInfoContainer = departureInfoContainer;
      this.departureTime = departureTime;
      this.flightDetails = flightDetails;
      this.container = container;
      this.flightSummaryLink = flightSummaryLink;
      this.fromAirportCode = fromAirportCode;
      this.mainFlightInfoSection = mainFlightInfoSection;
      this.messageContainer = messageContainer;
      this.nightStopMessage = nightStopMessage;
      this.planeIcon = planeIcon;
      this.toAirportCode = toAirportCode;
      this.totalPrice = totalPrice;
      this.transferMessage = transferMessage;
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
      // Returns the bound top-level view itself, not a copy or a child.
      return root;
   }

   @NonNull
   public static AvailabilitySummaryBinding bind(@NonNull View view) {
      // id always holds the id currently being looked up, so after a break it names the view that
      // was missing.
      int id;
      // Each failed lookup breaks out of this labeled block, which skips the return and reaches
      // the exception below.
      missingId: {
         id = ViewIds.arrivalInfoContainer;
         // Each lookup uses ViewBindings.findChildViewById with the bound view as the place to
         // search.
         LinearLayout arrivalInfoContainer = ViewBindings.findChildViewById(view, id);
         if (arrivalInfoContainer == null) {
            break missingId;
         }

         id = ViewIds.arrivalTime;
         MyTextView arrivalTime = ViewBindings.findChildViewById(view, id);
         if (arrivalTime == null) {
            break missingId;
         }

         id = ViewIds.carrier;
         MyTextView carrier = ViewBindings.findChildViewById(view, id);
         if (carrier == null) {
            break missingId;
         }

         id = ViewIds.classNotAvailableMessage;
         LinearLayout classNotAvailableMessage = ViewBindings.findChildViewById(view, id);
         if (classNotAvailableMessage == null) {
            break missingId;
         }

         id = ViewIds.classNotAvailableMessageTextView;
         MyTextView classNotAvailableMessageTextView = ViewBindings.findChildViewById(view, id);
         if (classNotAvailableMessageTextView == null) {
            break missingId;
         }

         id = ViewIds.departureInfoContainer;
         LinearLayout departureInfoContainer = ViewBindings.findChildViewById(view, id);
         if (departureInfoContainer == null) {
            break missingId;
         }

         id = ViewIds.departureTime;
         MyTextView departureTime = ViewBindings.findChildViewById(view, id);
         if (departureTime == null) {
            break missingId;
         }

         id = ViewIds.flightDetails;
         MyTextView flightDetails = ViewBindings.findChildViewById(view, id);
         if (flightDetails == null) {
            break missingId;
         }

         // container needs no lookup: it is the bound view itself, and a view of another type
         // fails this cast with ClassCastException.
         LinearLayout container = (LinearLayout) view;

         id = ViewIds.flightSummaryLink;
         RelativeLayout flightSummaryLink = ViewBindings.findChildViewById(view, id);
         if (flightSummaryLink == null) {
            break missingId;
         }

         id = ViewIds.fromAirportCode;
         MyTextView fromAirportCode = ViewBindings.findChildViewById(view, id);
         if (fromAirportCode == null) {
            break missingId;
         }

         id = ViewIds.mainFlightInfoSection;
         LinearLayout mainFlightInfoSection = ViewBindings.findChildViewById(view, id);
         if (mainFlightInfoSection == null) {
            break missingId;
         }

         id = ViewIds.messageContainer;
         LinearLayout messageContainer = ViewBindings.findChildViewById(view, id);
         if (messageContainer == null) {
            break missingId;
         }

         id = ViewIds.nightStopMessage;
         LinearLayout nightStopMessage = ViewBindings.findChildViewById(view, id);
         if (nightStopMessage == null) {
            break missingId;
         }

         id = ViewIds.planeIcon;
         ImageView planeIcon = ViewBindings.findChildViewById(view, id);
         if (planeIcon == null) {
            break missingId;
         }

         id = ViewIds.toAirportCode;
         MyTextView toAirportCode = ViewBindings.findChildViewById(view, id);
         if (toAirportCode == null) {
            break missingId;
         }

         id = ViewIds.totalPrice;
         MyDynamicSizedTextView totalPrice = ViewBindings.findChildViewById(view, id);
         if (totalPrice == null) {
            break missingId;
         }

         id = ViewIds.transferMessage;
         LinearLayout transferMessage = ViewBindings.findChildViewById(view, id);
         if (transferMessage == null) {
            break missingId;
         }

         // Reached only when every lookup succeeded; the bound view is passed as both root and
         // container.
         return new AvailabilitySummaryBinding((LinearLayout) view, arrivalInfoContainer,
             arrivalTime, carrier, classNotAvailableMessage, classNotAvailableMessageTextView,
             departureInfoContainer, departureTime, flightDetails, container, flightSummaryLink,
             fromAirportCode, mainFlightInfoSection, messageContainer, nightStopMessage, planeIcon,
             toAirportCode, totalPrice, transferMessage);
      }
      // getResourceName turns the last assigned id into its resource name for the error message.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static AvailabilitySummaryBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attach set to false makes inflate return the layout's own root rather than
      // parent, which is the view bind needs.
      View root = inflater.inflate(LayoutIds3.nfs_availability_module_summary, parent, false);
      // parent must be non-null when attachToParent is true, because addView is called on it.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
