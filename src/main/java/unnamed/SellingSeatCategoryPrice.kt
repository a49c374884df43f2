/*
 * XStream maps the SeatPrice element onto the backing field, and the setter stays private.
 */
package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias

@XStreamAlias("SellingSeatCategoryPrice")
class SellingSeatCategoryPrice {
    @field:XStreamAlias("SeatPrice")
    var seatPrice: SeatPrice2? = null
        private set
}
