package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ba.mobile.connect.xml.ife.IfeListing;

import java.util.ArrayList;
import java.util.List;

/**
 * The entertainment home of a flight: a welcome naming the route, then a row per bucket of the
 * flight's listing with its films, all from one fetch of the listing.
 */
public class HomeViewModel extends ViewModel {

    private final MutableLiveData<Resource<List<Object>>> homeItems = new MutableLiveData<>(new Resource<>());

    public LiveData<Resource<List<Object>>> getHomeItems() {
        return homeItems;
    }

    public void loadHomeItems(String flightDate, String flightSystem, String okLabel, String departureCity, String arrivalCity) {
        IfeCatalogue.IO.execute(() -> {
            try {
                IfeListing listing = IfeCatalogue.fetch(flightDate, flightSystem);
                List<Object> items = new ArrayList<>();
                items.add(new WelcomeItem(departureCity, arrivalCity, okLabel));
                for (Bucket bucket : IfeCatalogue.buckets(listing)) {
                    items.add(new HomeBucketItem(bucket, IfeCatalogue.movies(listing, bucket.getId())));
                }
                homeItems.postValue(Resource.success(items));
            } catch (Exception e) {
                homeItems.postValue(Resource.fromThrowable(e));
            }
        });
    }

}
