package unnamed

import android.content.Context

/**
 * Names a recent search's cabin by its booking cabin code: M, Y, P, S and X are economy, W and T
 * premium economy, C, J, R and U business, and F first.
 */
class RecentSearchesTranslationServiceImpl(private val context: Context) : RecentSearchesTranslationService {

    override fun format(cabinCode: CabinClass4): String = context.getString(
        when (cabinCode) {
            CabinClass4.M, CabinClass4.Y, CabinClass4.P, CabinClass4.S, CabinClass4.X -> CabinStringIds.economy
            CabinClass4.W, CabinClass4.T -> CabinStringIds.prem_economy
            CabinClass4.C, CabinClass4.J, CabinClass4.R, CabinClass4.U -> CabinStringIds.business
            CabinClass4.F -> CabinStringIds.first
        }
    )
}
