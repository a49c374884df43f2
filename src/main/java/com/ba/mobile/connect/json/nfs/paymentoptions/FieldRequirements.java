/*
 * Answers whether a named payment-form field is mandatory, optional or neither, by looking the
 * name up in two FieldNames lists. Either list may be null, and a null list matches nothing.
 */
package com.ba.mobile.connect.json.nfs.paymentoptions;

import android.text.TextUtils;

public class FieldRequirements {

    protected FieldNames mandatoryFields;
    protected FieldNames optionalFields;

    /**
     * Makes scheme, name on card and card number mandatory. optionalFields stays null, so
     * isOptional returns false for every name on these defaults.
     */
    public static FieldRequirements createDefault() {

        final FieldRequirements fieldRequirements = new FieldRequirements();
        final FieldNames mandatoryFields = new FieldNames();
        mandatoryFields.getFieldName().add(FieldNames.KEY_SCHEME);
        mandatoryFields.getFieldName().add(FieldNames.KEY_NAME_ON_CARD);
        mandatoryFields.getFieldName().add(FieldNames.KEY_CARD_NUMBER);

        fieldRequirements.setMandatoryFields(mandatoryFields);
        return fieldRequirements;
    }

    public boolean isMandatory(String fieldName) {

        // Null or empty names return false without the list being consulted. For example,
        // isMandatory("") is false even on the defaults.
        if (mandatoryFields != null && !TextUtils.isEmpty(fieldName)) {
            return mandatoryFields.getFieldName().contains(fieldName);
        }

        return false;
    }

    public boolean isOptional(String fieldName) {
        if (optionalFields != null && !TextUtils.isEmpty(fieldName)) {
            return optionalFields.getFieldName().contains(fieldName);
        }

        return false;
    }

    /**
     * Short-circuits, so a mandatory field skips the optional lookup. A name in both lists still
     * gives true.
     */
    public boolean isMandatoryOrOptional(String fieldName) {
        return isMandatory(fieldName) || isOptional(fieldName);
    }

    public void setMandatoryFields(FieldNames mandatoryFields) {
        this.mandatoryFields = mandatoryFields;
    }
}
