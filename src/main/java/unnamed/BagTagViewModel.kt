package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The linked digital bag tags, kept in the room table. Each change is written, then the list is
 * read again and posted; the database calls run one at a time, in the order they were asked.
 */
class BagTagViewModel(private val dao: DigitalBagTagItemDao) : ViewModel() {

    private val bagTags = MutableLiveData<Resource<List<BagTagItem>>>()
    private val database = Dispatchers.IO.limitedParallelism(1)

    fun getBagTags(): LiveData<Resource<List<BagTagItem>>> = bagTags

    fun fetchBagTags() = run { }

    /** A tag without both its GUID and its Bluetooth id is not stored: INVALID_BAGTAG_FORMAT is posted. */
    fun addBagTag(item: BagTagItem) {
        if (item.guid.isEmpty() || item.bagTagId.isNullOrEmpty()) {
            bagTags.value = Resource("INVALID_BAGTAG_FORMAT", Throwable("Invalid Bag Tag format."))
        } else {
            run {
                item.updatedTime = System.currentTimeMillis()
                dao.replace(item)
            }
        }
    }

    fun deleteBagTag(item: BagTagItem) = run { dao.delete(item) }

    fun removeAllBagTags() = run { dao.clear() }

    private fun run(change: () -> Unit) {
        viewModelScope.launch(database) {
            try {
                change()
                bagTags.postValue(Resource.success(dao.all))
            } catch (e: Exception) {
                bagTags.postValue(Resource.fromThrowable(e))
            }
        }
    }
}

/** Makes the bag tag list's view model on the linked tags' table. */
class BagTagViewModelFactory(private val dao: DigitalBagTagItemDao) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BagTagViewModel(dao) as T
}
