/*
 * Loads the bucket list off the main thread and publishes it as LiveData: loadBuckets marks it
 * loading, then posts either the buckets or the failure.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

/**
 * The film catalogue's buckets: the genres of the programme showing today.
 */
public class BucketListViewModel extends ViewModel {

    private final MutableLiveData<Resource<List<Bucket>>> buckets = new MutableLiveData<>(new Resource<>());

    public LiveData<Resource<List<Bucket>>> getBuckets() {
        return buckets;
    }

    public void loadBuckets() {
        buckets.setValue(Resource.loading(null));
        IfeCatalogue.IO.execute(() -> {
            try {
                // postValue rather than setValue because this runs on the IO executor's thread;
                // any exception becomes a failure resource instead of escaping.
                buckets.postValue(Resource.success(IfeCatalogue.buckets(IfeCatalogue.fetch(null, null))));
            } catch (Exception e) {
                buckets.postValue(Resource.fromThrowable(e));
            }
        });
    }
}
