/*
 * Gives an AirportPickerFragment its views for a search field, a search label, a list and an
 * empty-list message, in addition to whatever the parent dialog binding sets up. The constructor
 * looks up each view in the source view by resource id, and unbind later clears them.
 */
package com.ba.mobile.activity.airport.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.R;
import com.ba.mobile.ui.dlcomponents.DlCloseableFullScreenDialog_ViewBinding;
import com.ba.mobile.ui.dlcomponents.DlSearchEditText;

import unnamed.ViewFinder;

public class AirportPickerFragment_ViewBinding extends DlCloseableFullScreenDialog_ViewBinding {
 private AirportPickerFragment target;

 public AirportPickerFragment_ViewBinding(AirportPickerFragment target, View source) {
  super(target, source);

  this.target = target;

  target.searchField = ViewFinder.find(source, R.id.airport_picker_search_field, "field 'searchField'", DlSearchEditText.class);
  target.searchLabel = ViewFinder.find(source, R.id.airport_picker_search_label, "field 'searchLabel'", TextView.class);
  target.listView = ViewFinder.find(source, R.id.airport_picker_list_view, "field 'listView'", RecyclerView.class);
  target.listViewEmptyMessage = ViewFinder.find(source, R.id.bafclt_search_empty_list_message, "field 'listViewEmptyMessage'", TextView.class);
 }

 @Override
 public void unbind() {
  AirportPickerFragment target = this.target;
  if (target == null) {
   throw new IllegalStateException("Bindings already cleared.");
  }
  // Clearing the target first makes a second unbind call hit the IllegalStateException above
  // instead of touching the fragment again.
  this.target = null;

  target.searchField = null;
  target.searchLabel = null;
  target.listView = null;
  target.listViewEmptyMessage = null;

  // The parent binding is cleared last, after this subclass has released its own four fields.
  super.unbind();
 }
}
