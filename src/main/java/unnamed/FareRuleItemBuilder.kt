/*
 * Builds the list items for a fare-rules screen from a fare quote. There are two layouts: a
 * per-journey layout driven by product attributes, and a flat layout driven by the first quoted
 * price rule. buildItems clears the shared state and then calls one builder, which appends header,
 * flight summary, margin and disclaimer items to the object's single items list. Before the
 * journey layout runs, addCabinBrands gathers cabin brands and their attribute lists into
 * productGroups, keyed by insertion position. Penalty fees are put into rule text by replacing
 * placeholders. All state lives on the object, so each build writes into, and returns, the same
 * shared list.
 */
package unnamed

import android.content.Context
import com.ba.mobile.common.model.selling.network.FullFlight
import com.ba.mobile.common.model.selling.network.FullFlightSegment
import com.ba.mobile.common.model.selling.network.ProductAttribute
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import com.ba.mobile.common.model.shared.listadapter.FlightSummaryItem
import com.ba.mobile.common.model.shared.listadapter.HeaderBodyItem
import com.ba.mobile.connect.json.nfs.pricequote.ProductAttributesGroup
import com.ba.mobile.selling.farequote.model.network.BACabinBrand
import com.ba.mobile.selling.farequote.model.network.FareRulePenaltyFee
import com.ba.mobile.selling.farequote.model.network.FareRuleSummary
import com.ba.mobile.selling.farequote.model.network.ProductAttributes
import com.ba.mobile.selling.farequote.model.network.SimplifiedFareRuleForJourney
import com.ba.mobile.ui.dlcomponents.listadapter.marginitem.MarginItem
import java.util.UUID

object FareRuleItemBuilder {

    /**
     * Collects the output of one build. This is also the list handed back to the caller, so the
     * next buildItems call clears and refills the same instance.
     */
    private val items = mutableListOf<BaseListItem>()
    /**
     * Holds the cabin brand groups, keyed 0, 1, 2… in the order addCabinBrandGroup added them.
     */
    private val productGroups = HashMap<Int, ProductAttributesGroup>()
    /**
     * Next free key for productGroups; it is kept equal to the number of groups.
     */
    private var groupCounter = 0

    fun buildItems(
        flightSellingManager: FareQuoteState,
        context: Context,
        featureFlags: BookingPreferences
    ): List<BaseListItem> {
        // Clears the previous build first. Without this, items would pile up across calls and old
        // brand groups would be looked up by flight position.
        reset()
        val productAttributes = flightSellingManager.quoteResponse?.quotedProductAttributes

        // The journey layout runs only when AB-leg attributes exist; attributes for the other legs
        // alone fall back to the flat rule layout.
        if (productAttributes != null && productAttributes.getAbLegProductAttributes().isNotEmpty()) {
            return buildJourneyItems(
                productAttributes,
                flightSellingManager,
                context,
                featureFlags
            )
        } else {
            // Only the first quoted price rule's details are shown. A null quote or an empty rule
            // list passes null, which leaves only the meal, divider and disclaimer items.
            val quotedPriceRule = flightSellingManager.quoteResponse?.getQuotedPriceRule()
            return buildFareRuleItems(
                quotedPriceRule?.firstOrNull()?.ruleDetails,
                flightSellingManager,
                context,
                featureFlags
            )
        }
    }

    /**
     * Adds one header/body item per rule summary, then the optional meal items, then the
     * disclaimer, and returns the shared list.
     */
    private fun buildFareRuleItems(
        ruleDetails: List<FareRuleSummary>?,
        flightSellingManager: FareQuoteState,
        context: Context,
        featureFlags: BookingPreferences
    ): List<BaseListItem> {
        ruleDetails?.forEach { rule ->
            val ruleText = StringBuilder()
            // Each rule gets a fresh StringBuilder so formatted text from one rule does not carry
            // into the next. A null rule text is treated as empty.
            rule.ruleText.orEmpty().let { text ->
                val ruleId = UUID.randomUUID().toString()
                // The category code picks the title resource and the text helper: RU uses the
                // separator formatter, PE the rule formatter, and the rest the plain text
                // formatter.
                val ruleTitle: String?
                val ruleBody: String?
                when (rule.ruleCategoryCode) {
                    "SO" -> {
                        ruleTitle = context.getString(StringResourceIds.modal_stopover_restriction_title)
                        ruleBody = htmlToPlainText(
                            appendFormattedText(text, ruleText))
                    }

                    "MN" -> {
                        ruleTitle = context.getString(StringResourceIds.modal_min_stay_title)
                        ruleBody = htmlToPlainText(
                            appendFormattedText(text, ruleText))
                    }

                    "MX" -> {
                        ruleTitle = context.getString(StringResourceIds.modal_max_stay_title)
                        ruleBody = htmlToPlainText(
                            appendFormattedText(text, ruleText))
                    }

                    "RU" -> {
                        ruleTitle = context.getString(StringResourceIds.modal_rule_application_title)
                        ruleBody = htmlToPlainText(
                            appendFormattedSeparator(text, ruleText))
                    }

                    "CO" -> {
                        ruleTitle =
                            context.getString(StringResourceIds.modal_condition_for_combination_title)
                        ruleBody = htmlToPlainText(
                            appendFormattedText(text, ruleText))
                    }

                    "PE" -> {
                        ruleTitle =
                            context.getString(StringResourceIds.modal_cancel_your_flight)
                        ruleBody = htmlToPlainText(
                            appendFormattedRule(text, ruleText))
                    }

                    else -> {
                        // An unrecognised code still produces an item, with a random id and a null
                        // title and body.
                        ruleTitle = null
                        ruleBody = null
                    }
                }
                items.add(
                    HeaderBodyItem(
                        ruleId,
                        ruleTitle,
                        ruleBody
                    )
                )
            }
        }
        // Meal entries appear only under this preference flag. Each segment with a non-blank meal
        // description yields a flight summary, a food-and-drinks header and a divider.
        if (featureFlags.isPaymentPending()) {
            // Add meal information to the items list if available
            flightSellingManager.segments.forEachIndexed { index, fullFlightSegment ->
                val flight = flightSellingManager.findFlightForSegment(fullFlightSegment)
                if (!fullFlightSegment.mealAttributes?.mealDescription.isNullOrBlank()) {
                    // The segment's position in the list is used as the summary item's id.
                    items.add(
                        createFlightSummaryItem(
                            index.toString(),
                            flight!!
                        )
                    )
                    items.add(
                        HeaderBodyItem(
                            UUID.randomUUID().toString(),
                            context.resources.getString(StringResourceIds.modal_food_and_drinks_title),
                            fullFlightSegment.mealAttributes?.mealDescription
                        )
                    )
                    items.add(MarginItem("", hasDivider = true))
                }
            }
        }
        if (flightSellingManager.segments.isNullOrEmpty()) {
            // Without segments, still add a divider before the disclaimer
            items.add(MarginItem("", hasDivider = true))
        }
        // The disclaimer is always the last item of this layout.
        items.add(
            HeaderBodyItem(
                body = context.getString(StringResourceIds.modal_disclaimer)
            )
        )
        return items
    }

    /**
     * Adds a block of items for every flight of every journey, then one disclaimer after the last
     * journey. Brand groups are gathered first so each flight can look up an operated-by
     * description by its running position.
     */
    private fun buildJourneyItems(
        productAttributes: ProductAttributes,
        flightSellingManager: FareQuoteState,
        context: Context,
        featureFlags: BookingPreferences
    ): List<BaseListItem> {
        addCabinBrands(productAttributes)

        // Counts flights across all journeys, whereas stopIndex restarts for each journey. For
        // example, two journeys of two flights each read groups 0, 1, 2 and 3, and a key with no
        // group adds no operated-by item.
        var flightIndex = 0
        productAttributes.fareRuleForJourney.forEachIndexed { journeyIndex, fareRuleForJourney ->
            fareRuleForJourney.fareFlight.forEachIndexed { stopIndex, fareFlightRequest ->
                val flight = flightSellingManager.findFlight(
                    fareFlightRequest.originCityCode,
                    fareFlightRequest.destinationCityCode
                )
                // The segment may be null; it only supplies the carrier fallbacks and the meal
                // description.
                val segment = flightSellingManager.findSegment(flight)


                // Summary ids come from stopIndex, so the first flight of every journey has id 0.
                items.add(createFlightSummaryItem(stopIndex.toString(), flight!!, segment))


                // The changes and cancellation items both use the fare rule id as their id. A
                // missing rule text becomes an empty body.
                items.add(
                    HeaderBodyItem(
                        fareRuleForJourney.fareRule?.fareRuleID,
                        context.getString(StringResources.fs_changes_title),
                        getFareChangesText(fareRuleForJourney) ?: ""
                    )
                )

                items.add(
                    HeaderBodyItem(
                        fareRuleForJourney.fareRule?.fareRuleID,
                        context.getString(StringResourceIds.modal_cancel_your_flight),
                        getCancellationText(fareRuleForJourney) ?: ""
                    )
                )

                // productGroups keys are insertion positions, not legs. With only AB and CB brands
                // present, key 0 is AB_LEG and key 1 is CB_LEG, so the second flight across all
                // journeys reads the CB_LEG attributes.
                productGroups[flightIndex++]?.productAttributeList?.firstOrNull()?.attributeDescription.let {
                    // A null or blank description adds nothing.
                    if (it != null) {
                        if (!it.isBlank()) {
                            items.add(
                                HeaderBodyItem(
                                    UUID.randomUUID().toString(),
                                    String.format(
                                        context.resources.getString(StringResourceIds.modal_operated_by),
                                        flight.operatingCarrier
                                    ),
                                    it
                                )
                            )
                        }
                    }
                }

                // Unlike the flat layout, only the meal header is added here, because the flight
                // summary is already in place.
                if (featureFlags.isPaymentPending()) {
                    if (!segment?.mealAttributes?.mealDescription.isNullOrBlank()) {
                        items.add(
                            HeaderBodyItem(
                                UUID.randomUUID().toString(),
                                context.resources.getString(StringResourceIds.modal_food_and_drinks_title),
                                segment?.mealAttributes?.mealDescription
                            )
                        )
                    }
                }

                // This divider closes each flight's block.
                items.add(
                    MarginItem(
                        "${fareFlightRequest.marketingCarrierCode} $stopIndex}",
                        hasDivider = true
                    )
                )
            }

            // True only on the last journey, so a single disclaimer ends the list. When there are
            // no journeys, no disclaimer is added.
            if (journeyIndex + 1 == productAttributes.fareRuleForJourney.size) {
                items.add(
                    HeaderBodyItem(
                        journeyIndex.toString(),
                        body = context.getString(StringResourceIds.modal_disclaimer)
                    )
                )
            }
        }

        return items
    }

    /**
     * Registers groups in the fixed order AB, BC, CB, BA and skips absent brands, so the keys
     * depend on which brands exist. For example, with only BC and BA present, key 0 is BC_LEG and
     * key 1 is BA_LEG.
     */
    private fun addCabinBrands(quotedProductAttributes: ProductAttributes) {
        quotedProductAttributes.ABLegBrand?.let {
            addCabinBrandGroup("AB_LEG", it)
        }
        quotedProductAttributes.BCLegBrand?.let {
            addCabinBrandGroup("BC_LEG", it)
        }
        quotedProductAttributes.CBLegBrand?.let {
            addCabinBrandGroup("CB_LEG", it)
        }
        quotedProductAttributes.BALegBrand?.let {
            addCabinBrandGroup("BA_LEG", it)
        }

        // Attribute lists attach only to a group whose brand was registered above; attributes for
        // a leg with no brand are dropped.
        if (quotedProductAttributes.getAbLegProductAttributes().isNotEmpty()) {
            setGroupAttributes(
                "AB_LEG",
                quotedProductAttributes.getAbLegProductAttributes()
            )
        }
        if (quotedProductAttributes.getBcLegProductAttributes().isNotEmpty()) {
            setGroupAttributes(
                "BC_LEG",
                quotedProductAttributes.getBcLegProductAttributes()
            )
        }
        if (quotedProductAttributes.getCbLegProductAttributes().isNotEmpty()) {
            setGroupAttributes(
                "CB_LEG",
                quotedProductAttributes.getCbLegProductAttributes()
            )
        }
        if (quotedProductAttributes.getBaLegProductAttributes().isNotEmpty()) {
            setGroupAttributes(
                "BA_LEG",
                quotedProductAttributes.getBaLegProductAttributes()
            )
        }
    }

    /**
     * Every display field falls back instead of failing. Carrier code and carrier name come from
     * the flight first, then from the segment's baggage information, and otherwise are empty.
     */
    fun createFlightSummaryItem(
        id: String,
        flight: FullFlight,
        segment: FullFlightSegment? = null
    ) =
        FlightSummaryItem(
            id,
            AirportDatabase.getInstance()
                .getAirportDetailsByCode(flight.basicFlight.departureAirportCode)?.cityName
                ?: run {
                    // An airport code with no city name is logged, and the raw code is shown
                    // instead, or an empty string if the code is null.
                    AppLogger.logger.log("Missing departure city name for flight segment:${flight}")
                    flight.basicFlight.departureAirportCode.orEmpty()
                },
            AirportDatabase.getInstance()
                .getAirportDetailsByCode(flight.basicFlight.arrivalAirportCode)?.cityName
                ?: run {
                    AppLogger.logger.log("Missing arrival city name for flight segment:${flight}")
                    flight.basicFlight.arrivalAirportCode.orEmpty()
                },
            DateFormatter.formatDate(
                flight.basicFlight.departureDateTime ?: run {
                    // A missing departure time is logged, and an empty string is formatted in its
                    // place.
                    AppLogger.logger.log("Missing departure date for flight segment:${flight}")
                    ""
                }
            ),
            flight.operatingCarrierCode
                ?: segment?.baggageDisplayInformation?.operatingCarrierCode.orEmpty(),
            flight.operatingCarrier
                ?: segment?.baggageDisplayInformation?.operatingCarrierDisplayName.orEmpty()
        )

    /**
     * Formats the fee only when the placeholder occurs, then replaces every occurrence. For
     * example, "Fee #R" with a fee whose symbol is £ and amount 75 becomes "Fee £75".
     */
    private fun replacePlaceholder(
        placeholder: String,
        fullRuleText: String,
        fareRulePenaltyFee: FareRulePenaltyFee
    ): String {
        return if (fullRuleText.contains(placeholder)) {
            val formattedPenaltyFee = formatPenaltyFee(fareRulePenaltyFee)
            fullRuleText.replace(placeholder, formattedPenaltyFee)
        } else {
            fullRuleText
        }
    }


    /**
     * Blank text is returned unchanged. #C takes the same-class change fee and #U the higher-class
     * fee, and a placeholder with no fee stays in the text. A null fare rule or null text yields
     * null.
     */
    private fun getFareChangesText(ruleForJourney: SimplifiedFareRuleForJourney): String? =
        ruleForJourney.fareRule?.fareRuleChangesText?.let { fullRuleText ->
            if (fullRuleText.isBlank()) {
                return@let fullRuleText
            }
            var updatedRuleText = fullRuleText
            val changeToSameSellingClassPenaltyFee =
                ruleForJourney.changeToSameSellingClassPenaltyFee
            changeToSameSellingClassPenaltyFee?.let {
                updatedRuleText =
                    replacePlaceholder("#C", updatedRuleText, it)
            }

            val changeToHigherClassPenaltyFee = ruleForJourney.changeToHigherClassPenaltyFee
            changeToHigherClassPenaltyFee?.let {
                updatedRuleText =
                    replacePlaceholder("#U", updatedRuleText, it)
            }

            return@let updatedRuleText
        }

    /**
     * Replaces #R with the refund fee when one is present; otherwise the text is returned as it
     * is.
     */
    private fun getCancellationText(ruleForJourney: SimplifiedFareRuleForJourney): String? =
        ruleForJourney.fareRule?.fareRuleRefundsText?.let { fullRuleText ->
            var updatedRuleText = fullRuleText
            if (ruleForJourney.refundPenaltyFee != null) {
                ruleForJourney.refundPenaltyFee?.let {
                    updatedRuleText =
                        replacePlaceholder("#R", updatedRuleText, it)
                }
            }
            return@let updatedRuleText
        }

    private fun formatPenaltyFee(fareRulePenaltyFee: FareRulePenaltyFee): String {
        val currencySymbol = StringUtils2.getCurrencySymbol(fareRulePenaltyFee.currency)
        val amount = fareRulePenaltyFee.currencyAmount.toString()
        // A one-character symbol is put directly in front of the amount. Anything longer falls
        // back to the raw currency field.
        return if (currencySymbol.length == 1) {
            // Symbol format: £340, $100, €100
            "$currencySymbol$amount"
        } else {
            // Currency code format, e.g. ZAR200, AED98
            "${fareRulePenaltyFee.currency}$amount"
        }
    }

    /**
     * All three resets must run before a build; the order among them does not matter.
     */
    private fun reset() {
        items.clear()
        groupCounter = 0
        productGroups.clear()
    }

    /**
     * Storing under groupCounter and then resyncing it to the map size keeps the keys contiguous
     * from 0. The attribute list starts as null until setGroupAttributes fills it.
     */
    private fun addCabinBrandGroup(key: String, baCabinBrand: BACabinBrand) {
        productGroups[groupCounter] = ProductAttributesGroup(
            key,
            baCabinBrand,
            null
        )
        groupCounter = productGroups.size
    }

    private fun setGroupAttributes(
        key: String,
        productAttributeList: List<ProductAttribute>
    ) {
        // Matches groups by key, so every group with that key receives the list; a key with no
        // group is ignored without notice.
        productGroups.values.forEach { group ->
            if (group.key == key) {
                group.productAttributeList = productAttributeList
            }
        }
    }
}
