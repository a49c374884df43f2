package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The passengers of the right-to-fly screen's wallet, one row each: the name, the passport (APIS)
 * status and the status of the first additional document check. Tapping a status hands its
 * passenger to the screen.
 */
class CovidWalletAdapter(
    private val context: Context,
    private val onCovidButtonClicked: (PassengerInfo) -> Unit,
    private val onPassportButtonClicked: (PassengerInfo) -> Unit,
) : RecyclerView.Adapter<CovidWalletAdapter.PassengerViewHolder>() {

    private var passengers: List<PassengerInfo> = emptyList()

    fun submitWallet(wallet: WalletTripDetails) {
        passengers = wallet.passengers
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = passengers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerViewHolder =
        PassengerViewHolder(
            LayoutInflater.from(context).inflate(R.layout.covid_wallet_passenger_item, parent, false)
        )

    override fun onBindViewHolder(holder: PassengerViewHolder, position: Int) {
        val passenger = passengers[position]
        holder.name.text = passenger.passengerFullName
        holder.passport.text = context.getString(statusText(passenger.passportDocumentStatus))
        holder.passport.setOnClickListener { onPassportButtonClicked(passenger) }
        // A flight that needs no additional documents has no check: that row stays hidden.
        val covidStatus = try {
            passenger.covidDocumentStatus
        } catch (noCheck: NoSuchElementException) {
            null
        }
        holder.covid.visibility = if (covidStatus == null) View.GONE else View.VISIBLE
        covidStatus?.let { holder.covid.text = context.getString(statusText(it)) }
        holder.covid.setOnClickListener { onCovidButtonClicked(passenger) }
    }

    private fun statusText(mode: DocumentDisplayMode): Int = when (mode) {
        DocumentDisplayMode.DISPLAY_COMPLETED_DOCUMENT -> R.string.rtf_document_completed
        DocumentDisplayMode.DISPLAY_WARNING_DOCUMENT -> R.string.rtf_document_warning
        DocumentDisplayMode.DISPLAY_NO_DOCUMENT -> R.string.rtf_document_none
    }

    class PassengerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.passengerName)
        val passport: TextView = view.findViewById(R.id.passportStatus)
        val covid: TextView = view.findViewById(R.id.covidStatus)
    }
}
