package unnamed

/**
 * One Executive Club statement transaction as the loyalty statement shows it (TransactionMapper2
 * builds it from the network transaction): the month it was processed in groups the rows, and the
 * Avios and tier points it earned or spent.
 */
data class TransactionInfo(
    val id: String,
    val description: String,
    val month: String,
    val day: String,
    val marketingCarrierCode: String?,
    val sectorType: String?,
    val aviosCount: Int,
    val tierCount: Int,
)
