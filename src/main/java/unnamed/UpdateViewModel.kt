package unnamed

import android.bluetooth.le.ScanResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Sends a bag id to the linked bag tag: scans for the tags in range, and writes to the one whose
 * Bluetooth address is linked in the room table. No tag in range gives STATUS_DEVICE_NOT_FOUND,
 * only unlinked ones STATUS_ANOTHER_DEVICE_FOUND; else STATUS_SENDING_DATA, then
 * STATUS_SEND_COMPLETE (the write's time is stored) or STATUS_SEND_FAILED.
 */
class UpdateViewModel(private val dao: DigitalBagTagItemDao, private val device: BagTagDevice) : ViewModel() {

    private val updateState = MutableLiveData<Resource<Map<String, ScanResult>>>()
    private var listening: Job? = null

    fun getUpdateState(): LiveData<Resource<Map<String, ScanResult>>> = updateState

    fun startListening(bagId: String) {
        listening?.cancel()
        updateState.value = Resource.loading(null)
        listening = viewModelScope.launch(Dispatchers.IO) {
            val linked = dao.all.mapNotNull { it.bagTagId }
            val found = device.scan(SCAN_MILLIS)
            val address = found.keys.firstOrNull { it in linked }
            when {
                address != null -> {
                    updateState.postValue(Resource("STATUS_SENDING_DATA", found))
                    val sent = device.write(address, bagId)
                    if (sent) dao.setLastTagWrite(address, System.currentTimeMillis())
                    updateState.postValue(Resource(if (sent) "STATUS_SEND_COMPLETE" else "STATUS_SEND_FAILED", found))
                }
                found.isEmpty() -> updateState.postValue(Resource("STATUS_DEVICE_NOT_FOUND", found))
                else -> updateState.postValue(Resource("STATUS_ANOTHER_DEVICE_FOUND", found))
            }
        }
    }

    /** Stopping drops the scan or write under way; no further state is posted. */
    fun setListening(listen: Boolean) {
        if (!listen) listening?.cancel()
    }

    private companion object {
        const val SCAN_MILLIS = 10_000L
    }
}

/** Makes the bag tag update screen's view model on the linked tags' table and the tag device. */
class UpdateViewModelFactory(private val dao: DigitalBagTagItemDao, private val device: BagTagDevice) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = UpdateViewModel(dao, device) as T
}
