/*
 * Pairs each upgrade modal with a title resource id and message text resolved when the enum is
 * initialised. TERMS_AND_CONDITIONS is the only modal whose message comes from a different
 * resource than its title. Every other modal shows its title text as its message.
 */
package com.ba.mobile.enums;

import com.ba.mobile.R;

import unnamed.ResourceUtils;

public enum UpgradeModalTypeEnum {
    PRICE_BREAKDOWN(R.string.upgrade_modal_price_breakdown, ResourceUtils.getString(R.string.upgrade_modal_price_breakdown)),
    BAGGAGE_ALLOWANCE(R.string.upgrade_modal_baggage_allowance, ResourceUtils.getString(R.string.upgrade_modal_baggage_allowance)),
    TERMS_AND_CONDITIONS(R.string.upgrade_modal_terms_and_conditions, ResourceUtils.getString(R.string.upgrade_terms_and_conditions_text)),
    IMPORTANT_INFO(R.string.upgrade_modal_important_information, ResourceUtils.getString(R.string.upgrade_modal_important_information)),
    SUMMARY(R.string.upgrade_modal_summary, ResourceUtils.getString(R.string.upgrade_modal_summary));

    private int title;
    private String message;

    UpgradeModalTypeEnum(int title, String message){
        this.title = title;
        this.message = message;
    }

    public int getTitle(){
        return title;
    }

    public String getMessage(){
        return message;
    }
}
