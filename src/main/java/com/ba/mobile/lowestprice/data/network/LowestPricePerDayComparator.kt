/*
 * Orders lowest-price-per-day models by outbound date, earliest first, so parsed daily fares can
 * be sorted.
 */
package com.ba.mobile.lowestprice.data.network

import com.ba.mobile.lowestprice.domain.model.LowestPricePerDayModel

class LowestPricePerDayComparator : Comparator<LowestPricePerDayModel> {
    override fun compare(o1: LowestPricePerDayModel, o2: LowestPricePerDayModel): Int =
        compareValues(o1.outboundDate, o2.outboundDate)
}
