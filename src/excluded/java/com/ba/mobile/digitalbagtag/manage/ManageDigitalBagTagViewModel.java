/*
 * Drives a list of digital bag tag items. loadItems, replaceItem, deleteItem and clearAllItems
 * each subscribe to a repository call wrapped by bagTagManager.applySchedulers and register the
 * subscription with callbackRegistry. Results reach observers only through resultLiveData as
 * Resource success or error values. A successful replace, delete or clear ends by calling
 * loadItems, so the list is fetched again rather than edited in place.
 */
package com.ba.mobile.digitalbagtag.manage;

import android.util.Log;

import com.ba.mobile.BaseViewModel;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.DigitalBagTagItem;
import unnamed.DigitalBagTagRepository;
import unnamed.Resource;
import unnamed.RxSchedulers;
import unnamed.ae;
import unnamed.bfj;
import unnamed.bgk;
import unnamed.bgu;

public class ManageDigitalBagTagViewModel extends BaseViewModel {

    private static final String TAG = "ManageDigitalBagTagViewModel";
    /**
     * Both the loaded lists and every failure, including validation errors, are posted here.
     */
    private final ae<Resource<List<DigitalBagTagItem>>> resultLiveData = new ae<>();


    /**
     * Each field holds only the most recent subscription of its kind. A load, replace or delete
     * callback disposes whatever that field holds only once no other subscription of its kind is pending.
     */
    bgk loadDisposable, replaceDisposable, deleteDisposable, clearDisposable;
    /**
     * Each counter goes up when its operation starts and down in that operation's success or
     * failure callback; clear has no counter.
     */
    private int pendingLoads, pendingReplaces, pendingDeletes;
    private final DigitalBagTagRepository repository;
    private final RxSchedulers bagTagManager;

    public ManageDigitalBagTagViewModel(DigitalBagTagRepository repository, RxSchedulers bagTagManager) {
        this.repository = repository;
        this.bagTagManager = bagTagManager;
    }

    public ae<Resource<List<DigitalBagTagItem>>> getResultLiveData() {
        return resultLiveData;
    }

    public void loadItems() {
        pendingLoads++;
        loadDisposable = bagTagManager.applySchedulers(repository.getItems())
                .a(this::onItemsLoaded, this::onLoadFailed);
        callbackRegistry.a(loadDisposable);
    }

    private void onItemsLoaded(List<DigitalBagTagItem> digitalBagTagItems) {
        // Two overlapping loads raise pendingLoads to 2. The first result drops it to 1 and is
        // posted without disposing anything; the second drops it to 0 and goes through
        // publishItems, which disposes loadDisposable, the later subscription.
        if (--pendingLoads > 0) {
            getResultLiveData().setValue(Resource.success(digitalBagTagItems));
        } else {
            publishItems(digitalBagTagItems, loadDisposable);
        }
    }

    private void onLoadFailed(Throwable throwable) {
        Log.e(TAG, "Failed to load digital bag tag items " + throwable.getMessage());
        if (--pendingLoads > 0) {
            getResultLiveData().setValue(Resource.error(throwable));
        } else {
            publishError(throwable, loadDisposable);
        }
    }

    public void replaceItem(DigitalBagTagItem item) {
        Log.d(TAG, "replaceDigitalBagTagItem ");
        // An item with a null or empty tag id or tag data never reaches the repository:
        // isValidItem has already posted the error, and pendingReplaces stays unchanged.
        if (isValidItem(item)) {

            pendingReplaces++;
            replaceDisposable = bagTagManager.applySchedulers(bfj.a(new bgu() {
                @Override
                public void run() {
                    // The caller's own item object is stamped with the current time in
                    // milliseconds just before repository.replace runs in the same runnable.
                    item.setUpdatedTime(Long.valueOf(System.currentTimeMillis()));
                    repository.replace(item);
                }
            })).a(this::onReplaceSuccess, this::onReplaceFailed);
            callbackRegistry.a(replaceDisposable);
        }
    }

    private void onReplaceSuccess() {
        if (--pendingReplaces > 0) {
            loadItems();
        } else {
            disposeAndReload(replaceDisposable);
        }
    }

    private void onReplaceFailed(Throwable throwable) {
        if (--pendingReplaces > 0) {
            getResultLiveData().setValue(Resource.error(throwable));
        } else {
            publishError(throwable, replaceDisposable);
        }
        Log.e(TAG, "Replace DigitalBagTagItem failed : " + throwable.getMessage());
    }

    public void deleteItem(DigitalBagTagItem item) {
        Log.d(TAG, "deleteDigitalBagTagItem ");

        // Unlike replaceItem, no validation runs here, so an item with empty tag fields is still
        // passed to repository.delete.
        pendingDeletes++;
        deleteDisposable = bagTagManager.applySchedulers(bfj.a(new bgu() {
            @Override
            public void run() {
                repository.delete(item);
            }
        })).a(this::onDeleteSuccess, this::onDeleteFailed);
        callbackRegistry.a(deleteDisposable);
    }

    private void onDeleteSuccess() {
        if (--pendingDeletes > 0) {
            loadItems();
        } else {
            disposeAndReload(deleteDisposable);
        }
    }

    private void onDeleteFailed(Throwable throwable) {
        if (--pendingDeletes > 0) {
            getResultLiveData().setValue(Resource.error(throwable));
        } else {
            publishError(throwable, deleteDisposable);
        }
        Log.e(TAG, "Delete DigitalBagTagItem failed : " + throwable.getMessage());
    }

    public void clearAllItems() {
        Log.d(TAG, "clearAllDigitalBagTags ");

        // With no pending counter, both clear callbacks always dispose whatever clearDisposable
        // holds.
        clearDisposable = bagTagManager.applySchedulers(bfj.a(new bgu() {
            @Override
            public void run() {
                repository.clear();
            }
        })).a(this::onClearSuccess, this::onClearFailed);
        callbackRegistry.a(clearDisposable);
    }

    private void onClearSuccess() {
        disposeAndReload(clearDisposable);
    }

    private void onClearFailed(Throwable throwable) {
        publishError(throwable, clearDisposable);
        Log.e(TAG, "Clear DigitalBagTagItem failed : " + throwable.getMessage());
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // After the base cleanup, callbackRegistry.a() is called with no argument; every
        // subscription this class starts was passed to this same registry.
        callbackRegistry.a();
    }

    private void publishError(Throwable throwable, bgk disposable) {
        disposeCallback(disposable);
        getResultLiveData().setValue(Resource.error(throwable));
    }

    /**
     * The finished write's subscription is disposed first; the new load's list then arrives
     * through onItemsLoaded.
     */
    private void disposeAndReload(bgk disposable) {
        disposeCallback(disposable);
        loadItems();
    }

    private void publishItems(List<DigitalBagTagItem> digitalBagTagItems, bgk loadDisposable) {
        disposeCallback(loadDisposable);
        getResultLiveData().setValue(Resource.success(digitalBagTagItems));
    }

    /**
     * Both getTagId() and getTagData() must be non-null and non-empty, and a null input throws
     * NullPointerException. On failure the error code is posted here, so callers only need the
     * boolean.
     */
    boolean isValidItem(DigitalBagTagItem input) {
        if (StringUtils.isNotEmpty(input.getTagId())
                && StringUtils.isNotEmpty(input.getTagData())) {
            return true;
        } else {
            getResultLiveData().setValue(Resource.errorWithCode("INVALID_BAGTAG_FORMAT", new Throwable("Invalid Bag Tag format.")));
            return false;
        }
    }


}
