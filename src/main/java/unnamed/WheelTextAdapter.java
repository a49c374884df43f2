/*
 * Builds a fresh view for each wheel position on every getItem call: the optional item layout and
 * text view id, set beforehand, decide the view's shape, and String.valueOf of the element fills
 * the text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Gives the items of a horizontal wheel (AbstractWheel): each item is the item layout, with the
 * item's text in its text view.
 */
public class WheelTextAdapter<T> {
   private final Context context;
   private final T[] items;
   /**
    * Zero, the default, means no layout: getItem then returns a bare TextView.
    */
   private int itemResource;
   private int textViewResource;

   public WheelTextAdapter(Context context, T[] items) {
      this.context = context;
      this.items = items;
   }

   public void setItemResource(int itemResource) {
      this.itemResource = itemResource;
   }

   public void setTextViewResource(int textViewResource) {
      this.textViewResource = textViewResource;
   }

   public int getItemsCount() {
      return items.length;
   }

   public View getItem(int index, ViewGroup parent) {
      View view;
      TextView textView;
      if (itemResource != 0) {
         view = LayoutInflater.from(context).inflate(itemResource, parent, false);
         // With no text view id, the inflated layout's root must itself be a TextView or this cast
         // fails.
         textView = textViewResource != 0 ? view.findViewById(textViewResource) : (TextView) view;
      } else {
         textView = new TextView(context);
         view = textView;
      }
      textView.setText(String.valueOf(items[index]));
      return view;
   }
}
