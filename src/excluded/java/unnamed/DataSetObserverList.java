/*
 * Keeps a list of adapter observers. register appends to it, unregister removes from it, and
 * notifyDataSetChanged calls onChanged on each observer in registration order.
 */
package unnamed;

import android.database.DataSetObserver;

import java.util.LinkedList;
import java.util.List;

public abstract class DataSetObserverList implements ObservableAdapter {
    public List<DataSetObserver> observers;

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        // The list is created on the first registration, so unregister and notify do nothing
        // before then.
        if (this.observers == null) {
            this.observers = new LinkedList();
        }
        // Nothing stops duplicates: an observer registered twice is notified twice and needs two
        // unregister calls.
        this.observers.add(dataSetObserver);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        List<DataSetObserver> list = this.observers;
        if (list != null) {
            list.remove(dataSetObserver);
        }
    }

    public void notifyDataSetChanged() {
        List<DataSetObserver> list = this.observers;
        if (list == null) {
            return;
        }
        for (DataSetObserver dataSetObserver : list) {
            dataSetObserver.onChanged();
        }
    }
}
