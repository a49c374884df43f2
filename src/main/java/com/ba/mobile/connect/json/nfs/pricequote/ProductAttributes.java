package com.ba.mobile.connect.json.nfs.pricequote;

import com.ba.mobile.connect.json.nfs.ProductAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * Attributes and brand for each of four legs, plus journey fare rules. List getters never return
 * null and keep the list they create, while brand getters may return null.
 */
public class ProductAttributes {

    protected List<ProductAttribute> ablegProductAttributes;
    protected BACabinBrand ablegBrand;
    protected List<ProductAttribute> bclegProductAttributes;
    protected BACabinBrand bclegBrand;
    protected List<ProductAttribute> cblegProductAttributes;
    protected BACabinBrand cblegBrand;
    protected List<ProductAttribute> balegProductAttributes;
    protected BACabinBrand balegBrand;
    protected List<SimplifiedFareRuleForJourney> fareRuleForJourney;
    /**
     * fareRuleApplicability has no getter, so only this package or subclasses can reach it.
     */
    protected SimplifiedFareRuleApplicability fareRuleApplicability;

    /**
     * Gets the value of the ablegProductAttributes property.
     */
    public List<ProductAttribute> getAblegProductAttributes() {
        if (ablegProductAttributes == null) {
            ablegProductAttributes = new ArrayList<>();
        }
        return ablegProductAttributes;
    }

    /**
     * Gets the value of the ablegBrand property.
     *
     * @return possible object is
     * {@link BACabinBrand }
     */
    public BACabinBrand getAblegBrand() {
        // May be null, because no default is supplied. The other brand getters behave the same
        // way.
        return ablegBrand;
    }

    /**
     * Gets the value of the bclegProductAttributes property.
     */
    public List<ProductAttribute> getBclegProductAttributes() {
        if (bclegProductAttributes == null) {
            bclegProductAttributes = new ArrayList<>();
        }
        return bclegProductAttributes;
    }

    /**
     * Gets the value of the bclegBrand property.
     *
     * @return possible object is
     * {@link BACabinBrand }
     */
    public BACabinBrand getBclegBrand() {
        return bclegBrand;
    }

    /**
     * Gets the value of the cblegProductAttributes property.
     */
    public List<ProductAttribute> getCblegProductAttributes() {
        if (cblegProductAttributes == null) {
            cblegProductAttributes = new ArrayList<>();
        }
        return cblegProductAttributes;
    }

    /**
     * Gets the value of the cblegBrand property.
     *
     * @return possible object is
     * {@link BACabinBrand }
     */
    public BACabinBrand getCblegBrand() {
        return cblegBrand;
    }

    /**
     * Gets the value of the balegProductAttributes property.
     */
    public List<ProductAttribute> getBalegProductAttributes() {
        if (balegProductAttributes == null) {
            balegProductAttributes = new ArrayList<>();
        }
        return balegProductAttributes;
    }

    /**
     * Gets the value of the balegBrand property.
     *
     * @return possible object is
     * {@link BACabinBrand }
     */
    public BACabinBrand getBalegBrand() {
        return balegBrand;
    }

    /**
     * Gets the value of the fareRuleForJourney property.
     */
    public List<SimplifiedFareRuleForJourney> getFareRuleForJourney() {
        // Follows the same lazy rule as the leg lists: the empty list is stored, so additions
        // persist.
        if (fareRuleForJourney == null) {
            fareRuleForJourney = new ArrayList<>();
        }
        return this.fareRuleForJourney;
    }

}
