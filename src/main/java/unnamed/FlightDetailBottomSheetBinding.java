package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.selling.availability.ui.view.FlightDetailView;

/**
 * View binding for the flight detail bottom sheet layout, holding its close button, flight detail
 * view, scroll container, header and two text views. bind looks up each child under a given root
 * and fails with the missing view's resource name. inflate adds the layout to a parent and binds
 * against that parent.
 */
public final class FlightDetailBottomSheetBinding implements ViewBinding {
   @NonNull
   public final AppCompatImageButton bottomSheetClose;
   @NonNull
   public final FlightDetailView flightDetailView;
   @NonNull
   public final NestedScrollView flightDetailNestedView;
   @NonNull
   public final ConstraintLayout headerLayout;
   @NonNull
   public final TextView journeyTextBottomSheet;
   @NonNull
   public final TextView outboundTextBottomSheet;
   /**
    * This is the view passed to bind, so after inflate it is the parent, not the inflated layout.
    */
   @NonNull
   public final View root;

   public FlightDetailBottomSheetBinding(@NonNull View root, @NonNull AppCompatImageButton bottomSheetClose, @NonNull FlightDetailView flightDetailView, @NonNull NestedScrollView flightDetailNestedView, @NonNull ConstraintLayout headerLayout, @NonNull TextView journeyTextBottomSheet, @NonNull TextView outboundTextBottomSheet) {
      this.root = root;
      this.bottomSheetClose = bottomSheetClose;
      this.flightDetailView = flightDetailView;
      this.flightDetailNestedView = flightDetailNestedView;
      this.headerLayout = headerLayout;
      this.journeyTextBottomSheet = journeyTextBottomSheet;
      this.outboundTextBottomSheet = outboundTextBottomSheet;
   }

   @NonNull
   public static FlightDetailBottomSheetBinding bind(@NonNull View rootView) {
      // Holds the id of the view being looked up, for the error message.
      int id = ViewIds.bottomSheetClose;
      // Lookups run in a fixed order and stop at the first null, so id then holds the missing
      // view's id. For example, if the header is absent, id is ViewIds.headerLayout and the later
      // views are not searched.
      AppCompatImageButton closeButton = (AppCompatImageButton)ViewBindings.findChildViewById(rootView, id);
      if (closeButton != null) {
         // The flight detail view is looked up under ViewIds.detailView, not under an id named
         // after the field.
         id = ViewIds.detailView;
         FlightDetailView detailView = (FlightDetailView)ViewBindings.findChildViewById(rootView, id);
         if (detailView != null) {
            id = ViewIds.flightDetailNestedView;
            NestedScrollView nestedView = (NestedScrollView)ViewBindings.findChildViewById(rootView, id);
            if (nestedView != null) {
               id = ViewIds.headerLayout;
               ConstraintLayout header = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
               if (header != null) {
                  id = ViewIds.journeyTextBottomSheet;
                  TextView journeyText = (TextView)ViewBindings.findChildViewById(rootView, id);
                  if (journeyText != null) {
                     id = ViewIds.outboundTextBottomSheet;
                     TextView outboundText = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (outboundText != null) {
                        return new FlightDetailBottomSheetBinding(rootView, closeButton, detailView, nestedView, header, journeyText, outboundText);
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; getResourceName turns that id into a resource
      // name for the message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static FlightDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      // A null parent is rejected before anything is inflated.
      if (parent == null) {
         throw new NullPointerException("parent");
      }
      // With a non-null root, this inflate call attaches the layout to parent, so bind finds the
      // children by searching parent.
      inflater.inflate(LayoutIds.outbound_bottom_sheet, parent);
      return bind((View)parent);
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.root;
   }
}
