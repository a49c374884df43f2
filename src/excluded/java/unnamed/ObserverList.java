/*
 * Adapter base that keeps registered DataSetObservers in a list created on first use. Subclasses
 * reach that list through the public observers field.
 */
package unnamed;

import android.database.DataSetObserver;

import java.util.LinkedList;
import java.util.List;

public abstract class ObserverList implements ObservableAdapter {
    public List<DataSetObserver> observers;

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        // The list stays null until the first registration. Duplicates are added again, and each
        // remove takes out one entry.
        if (this.observers == null) {
            this.observers = new LinkedList<>();
        }
        this.observers.add(dataSetObserver);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        List<DataSetObserver> list = this.observers;
        // Unregistering before any registration does nothing.
        if (list != null) {
            list.remove(dataSetObserver);
        }
    }
}
