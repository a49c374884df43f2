package unnamed

import com.ba.mobile.R

/** The bag tag card's texts for each eligibility state; none (the card hides) without a booked flight or an answer. */
object CtaContentFactory {

    fun create(state: EligibilityMapper.EligibilityState, booking: DigitalBagTagModel?): CtaContent? = when {
        booking == null -> null
        state == EligibilityMapper.EligibilityState.LOADING -> CtaContent(R.string.landing_bag_tag_checking, null)
        state == EligibilityMapper.EligibilityState.AVAILABLE ->
            CtaContent(R.string.landing_bag_tag_available, R.string.landing_bag_tag_create)
        state == EligibilityMapper.EligibilityState.UNAVAILABLE ->
            CtaContent(R.string.landing_bag_tag_unavailable, R.string.landing_bag_tag_help)
        else -> null
    }
}
