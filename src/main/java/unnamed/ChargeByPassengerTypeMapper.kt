package unnamed

import com.ba.mobile.selling.farequote.model.network.PassengerAdminFees
import com.ba.mobile.selling.paymentdetails.data.network.common.request.ServiceFeeByPassengerType
import java.math.BigDecimal
import com.ba.mobile.selling.paymentdetails.data.network.common.request.AmountByPassengerType as AmountByPassengerTypeRequest

/** Turns a charge's amounts by passenger type into the booking request's form. */
object ChargeByPassengerTypeMapper {
    fun map(amounts: AmountByPassengerType): AmountByPassengerTypeRequest =
        AmountByPassengerTypeRequest(amounts.adult, amounts.child, amounts.infant, amounts.youngAdult)
}

/** The online booking fee of each passenger type; the quote's fees name no young adult fee, so it is none. */
fun PassengerAdminFees.adminFeesOf(): ServiceFeeByPassengerType =
    ServiceFeeByPassengerType(adultAdminFee, childAdminFee, infantAdminFee, BigDecimal.ZERO)
