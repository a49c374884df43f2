package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import kotlinx.coroutines.launch

/**
 * The digital bag tag receipt: the bags checked onto one flight of a booking, read from the
 * baggage service's receipt (the flight key is the booking reference, a hyphen, then carrier,
 * flight number, airports and yyyyMMdd date run together), and the first tag's barcode.
 */
class ReceiptViewModel(private val baggageApi: BaggageApi) : ViewModel() {

    private val receiptLiveData = MutableLiveData<Resource<List<BagTagData>>>()
    private val barcodeLiveData = MutableLiveData<Resource<Bitmap>>()

    fun getReceiptLiveData(): LiveData<Resource<List<BagTagData>>> = receiptLiveData

    fun getBarcodeLiveData(): LiveData<Resource<Bitmap>> = barcodeLiveData

    /** Tags are numbered in the receipt's order; withBarcode also draws the first tag's barcode. */
    fun loadReceipt(bookingReference: String, flightKey: String, withBarcode: Boolean, passengerName: String) {
        viewModelScope.launch {
            try {
                val tags = baggageApi.fetchBagTags(bookingReference, flightKey, passengerName)
                receiptLiveData.value = Resource.success(tags)
                if (withBarcode && tags.isNotEmpty()) {
                    barcodeLiveData.value = Resource.success(drawBarcode(tags[0].barcode))
                }
            } catch (e: Exception) {
                receiptLiveData.value = Resource("ERROR", e)
            }
        }
    }

    private fun drawBarcode(code: String): Bitmap {
        val matrix = MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 600, 200)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }
}

/** The bag tags of the flight key's bags in the baggage service's receipt, numbered in its order. */
suspend fun BaggageApi.fetchBagTags(bookingReference: String, flightKey: String, passengerName: String): List<BagTagData> {
    val receipt = fetchBaggageReceipt(flightKey).toBaggageReceipt()
    val flight = flightKey.substringAfter('-')
    val origin = receipt.departureAirportCode.code
    val destination = receipt.arrivalAirportCode.code
    val airports = AirportDatabase.getInstance()
    return receipt.bags.mapIndexed { index, bag ->
        BagTagData(
            bag.bagTag, bookingReference, passengerName, (index + 1).toString(),
            origin, airports.getCityNameForAirport(origin) ?: origin,
            destination, airports.getCityNameForAirport(destination) ?: destination,
            flight.dropLast(14), flight.takeLast(8)
        )
    }
}

/** Makes the receipt screen's view model on the baggage service. */
class ReceiptViewModelFactory(private val baggageApi: BaggageApi) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ReceiptViewModel(baggageApi) as T
}
