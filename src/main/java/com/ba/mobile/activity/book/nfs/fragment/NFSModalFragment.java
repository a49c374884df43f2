/*
 * Fills a modal list whose rows depend on the modal type read from the fragment's arguments in
 * initData. populateItems picks a price breakdown row, a fare-rule text row, terms rows or a mix
 * of these. Terms rows come from the fare quote held in FareQuoteState, and addTermsItems chooses
 * between two builders. With AB-leg product attributes, collectAttributeGroups makes one group per
 * leg that has a cabin brand and fills its attribute list, and addAttributeItems gives each
 * journey's flights the group of their leg. Without them, addFareRuleItems shows the first quoted
 * price rule and, while payment is pending, meal rows per segment.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.common.model.selling.network.FullFlightSegment;
import com.ba.mobile.common.model.selling.network.ProductAttribute;
import com.ba.mobile.connect.json.nfs.pricequote.ProductAttributesGroup;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.selling.farequote.model.network.BACabinBrand;
import com.ba.mobile.selling.farequote.model.network.FareFlight;
import com.ba.mobile.selling.farequote.model.network.FareRules;
import com.ba.mobile.selling.farequote.model.network.GetPriceQuoteResponse;
import com.ba.mobile.selling.farequote.model.network.ProductAttributes;
import com.ba.mobile.selling.farequote.model.network.SimplifiedFareRuleForJourney;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.AboutYourFlightDetailItem;
import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.BookingPreferences;
import unnamed.ColorIds;
import unnamed.ErrorLogger;
import unnamed.FareQuoteState;
import unnamed.FareRuleModalAdapter;
import unnamed.LayoutIds3;
import unnamed.PriceBreakdownItem;
import unnamed.StatefulItem;
import unnamed.StringResourceIds;

/**
 * Modal list whose content depends on modalType. About your flights and terms and conditions use
 * product attributes when present and fall back to plain fare rule text otherwise.
 */
public class NFSModalFragment extends NFSModalBaseFragment {
    /**
     * Null until initData runs, so getScreenState and populateItems must not run before it; a
     * switch on null throws.
     */
    public ModalTypeEnum modalType;
	public StatefulItem fareHelper;
	/**
	 * Must be non-null whenever addFareRuleItems runs, since it reads the payment-pending flag.
	 */
	public BookingPreferences journeyInfo;
    /**
     * The next key for productAttributeGroups. It is reset to the map's size after each add, so
     * keys run 0, 1, 2 and so on.
     */
    public int groupCount = 0;
    /**
     * Keyed by insertion index, while lookups by leg key scan the values.
     */
    public HashMap<Integer, ProductAttributesGroup> productAttributeGroups = new HashMap<>();

	public static NFSModalFragment newInstance(ModalTypeEnum modalType) {
		NFSModalFragment mtf = new NFSModalFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(IntentExtraEnum.FS_MODAL_TYPE.key, modalType);
		mtf.setArguments(bundle);
		return mtf;
	}

	@Override
	public AppSection getScreenSection() {
		return AppSection.BOOK;
	}

	@Override
	public AppScreen getScreenState() {
		// Modal types not listed here give a null screen.
		switch (modalType) {
			case PRICE_BREAKDOWN:
				return AppScreen.RESULTS_FLIGHTSUMMARY_PRICE_BREAKDOWN;
			case ABOUT_YOUR_FLIGHTS:
				return AppScreen.RESULTS_FLIGHTSUMMARY_ABOUT_YOUR_FLIGHTS;
			case TERMS_AND_CONDITIONS:
				return AppScreen.TERMS_AND_CONDITIONS;
			case IMPORTANT_INFO:
				return AppScreen.IMPORTANT_INFO;
			case FORBIDDEN_ARTICLES:
				return AppScreen.FORBIDDEN_ITEMS;
		}
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds3.nfs_list_fragment, container, false);
	}

	@Override
	public void initData() {
		try {
			modalType = (ModalTypeEnum) getArguments().getSerializable(IntentExtraEnum.FS_MODAL_TYPE.key);
			super.initData();
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}

	@Override
	public void populateItems() {
		listView.setBackgroundColor(getResources().getColor(ColorIds.white));
		items.clear();
		// Terms and conditions gets a fare-rule text row for its modal type followed by the terms
		// rows. About your flights gets only the terms rows. Every other type except the price
		// breakdown gets only the text row.
		if (modalType.equals(ModalTypeEnum.PRICE_BREAKDOWN)) {
			items.add(new PriceBreakdownItem(getActivity()));
        } else if (modalType.equals(ModalTypeEnum.TERMS_AND_CONDITIONS)) {
            items.add(new FareRuleModalAdapter(getActivity(), modalType));
            addTermsItems();
		} else if (modalType.equals(ModalTypeEnum.ABOUT_YOUR_FLIGHTS)) {
			addTermsItems();
		} else {
			items.add(new FareRuleModalAdapter(getActivity(), modalType));
		}
		listener.setLoading(false);
	}

    public final void addAttributeItems(ProductAttributes productAttributes) {
        collectAttributeGroups(productAttributes);
        // Each flight takes the group of its leg: on the first journey the first flight is AB_LEG
        // and later ones BC_LEG; on later journeys the last flight is BA_LEG and earlier ones
        // CB_LEG. Flights whose leg has no group (no cabin brand) get no row.
        int j = 0;
        // Worked case: two journeys of two flights each. Journey 0 maps flight 0 to AB_LEG and
        // flight 1 to BC_LEG; journey 1 maps flight 0 to CB_LEG and flight 1 to BA_LEG. A later
        // journey with one flight maps it to BA_LEG, since index 0 is also the last index. A third
        // journey follows the same CB/BA rule.
        for(SimplifiedFareRuleForJourney journey : productAttributes.getFareRuleForJourney() ) {
            List<FareFlight> flights = journey.getFareFlight();
            for (int i = 0; i < flights.size(); i++) {
                ProductAttributesGroup group = findAttributeGroup(j == 0 ? (i == 0 ? "AB_LEG" : "BC_LEG")
                        : (i == flights.size() - 1 ? "BA_LEG" : "CB_LEG"));
                if (group != null) {
                    items.add(new AboutYourFlightDetailItem(getActivity(), journey, flights.get(i),
                            group.getProductAttributeList()));
                }
            }
            j++;
        }
        // The disclaimer row is added even when no flight matched a group.
        items.add(new FareRuleModalAdapter(getActivity(), StringResourceIds.modal_disclaimer));
    }

    public final void addFareRuleItems() {
        FareQuoteState fqs = FareQuoteState.getInstance();
        // Only the first quoted price rule is shown, and an empty rule list would throw here.
        FareRules fareRules = fqs.getQuoteResponse().getQuotedPriceRule().get(0);
        items.add(new FareRuleModalAdapter(getActivity(), ModalTypeEnum.ABOUT_YOUR_FLIGHTS,
                fareRules.getRuleDetails()));
        // Per-segment rows (the segment's food and drinks) are added only while payment is
        // pending, and only for segments that carry meal details.
        if (journeyInfo.isPaymentPending()) {
            // Null segments and segments without meal attributes get no row.
            for (FullFlightSegment seg : fqs.getSegments()) {
                if (seg != null && seg.getMealAttributes() != null) {
                    items.add(new AboutYourFlightDetailItem(getActivity(), seg));
                }
            }
        }
    }

	public final void addTermsItems() {
        FareQuoteState fqs = FareQuoteState.getInstance();
        GetPriceQuoteResponse quote = fqs.getQuoteResponse();
        ProductAttributes productAttributes = quote.getQuotedProductAttributes();
        // The choice rests on the AB leg alone. Attributes only on other legs still lead to the
        // fare-rule text.
        if (productAttributes == null || productAttributes.getAbLegProductAttributes().isEmpty()) {
            addFareRuleItems();
        } else {
            addAttributeItems(productAttributes);
        }
	}

    public final void addAttributeGroup(String legKey, BACabinBrand baCabinBrand) {
        // The group starts with no attribute list, and updateAttributeGroup fills it in later.
        productAttributeGroups.put(groupCount, new ProductAttributesGroup(legKey, baCabinBrand, null));
        groupCount = productAttributeGroups.size();
    }

    private ProductAttributesGroup findAttributeGroup(String legKey) {
        for(ProductAttributesGroup attributeGroup : productAttributeGroups.values()) {
            // Returns the first group with this key in the map's iteration order, or null when
            // none has it.
            if(attributeGroup.getKey().equals(legKey)) {
                return attributeGroup;
            }
        }
        return null;
    }

    public final void updateAttributeGroup(String legKey, List<ProductAttribute> productAttributeList) {
        Collection<ProductAttributesGroup> attributeGroupCollection = productAttributeGroups.values();
        for(ProductAttributesGroup attributeGroup : attributeGroupCollection) {
            // Every group with the key is updated; there is no early return.
            if(attributeGroup.getKey().equals(legKey)) {
                attributeGroup.setProductAttributeList(productAttributeList);
            }
        }
    }

    public final void collectAttributeGroups(ProductAttributes productAttributes) {
        // Groups are added in the order AB, BC, CB, BA, skipping legs without a cabin brand.
        if(productAttributes.getABLegBrand() != null) {
            addAttributeGroup("AB_LEG", productAttributes.getABLegBrand());
        }
        if(productAttributes.getBCLegBrand() != null) {
            addAttributeGroup("BC_LEG", productAttributes.getBCLegBrand());
        }
        if(productAttributes.getCBLegBrand() != null) {
            addAttributeGroup("CB_LEG", productAttributes.getCBLegBrand());
        }
        if(productAttributes.getBALegBrand() != null) {
            addAttributeGroup("BA_LEG", productAttributes.getBALegBrand());
        }

        // Updates only reach groups made above, so attributes for a leg with no cabin brand are
        // dropped.
        if(!productAttributes.getAbLegProductAttributes().isEmpty()) {
            updateAttributeGroup("AB_LEG", productAttributes.getAbLegProductAttributes());
        }
        if(!productAttributes.getBcLegProductAttributes().isEmpty()) {
            updateAttributeGroup("BC_LEG", productAttributes.getBcLegProductAttributes());
        }
        if(!productAttributes.getCbLegProductAttributes().isEmpty()) {
            updateAttributeGroup("CB_LEG", productAttributes.getCbLegProductAttributes());
        }
        if(!productAttributes.getBaLegProductAttributes().isEmpty()) {
            updateAttributeGroup("BA_LEG", productAttributes.getBaLegProductAttributes());
        }

    }
}
