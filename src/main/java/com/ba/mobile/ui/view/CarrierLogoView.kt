/*
 * Shows an airline logo image for a carrier code, or, when the code has no logo, shows the code as
 * text and reports the miss to analytics once per code. setCarrierCode looks the code up in a
 * static code-to-drawable table. A hit shows the image view and hides the text view; a miss shows
 * the text and calls reportMissingLogoForCarrier; a null code hides both. The set of reported
 * codes lives in the companion object, so all instances in the process share it. The injected
 * analytics fields are read only on a miss, and must be assigned by then.
 */
package com.ba.mobile.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import com.ba.mobile.common.model.shared.CarrierCode
import javax.inject.Inject
import unnamed.AdobeAnalyticsDataProvider
import unnamed.AnalyticsManager
import unnamed.BaseCarrierLogoView
import unnamed.CarrierLogoViewBinding
import unnamed.ContextDataKey
import unnamed.DrawableRes2

/**
 * View used to display a carrier logo
 *
 * @see setCarrierCode
 */
@StabilityInferred(parameters = 0)
class CarrierLogoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleRes: Int = 0,
) : BaseCarrierLogoView(context, attributeSet, defStyleRes) {

    /**
     * Used only when a logo is missing; as a lateinit it throws
     * UninitializedPropertyAccessException if a miss is handled before injection.
     */
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Supplies the global attributes sent with each missing-logo event.
     */
    @Inject
    lateinit var adobeAnalyticsGlobalDataProvider: AdobeAnalyticsDataProvider

    /**
     * Inflated with attachToParent true, so the layout's carrierLogo and textLogo become children
     * of this view at construction; those two are the only views this class toggles.
     */
    private val binding: CarrierLogoViewBinding =
        CarrierLogoViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * State here is shared by every instance. Nothing shown clears loggedCarriers, so a code
     * reported by one view is never reported again by another for the life of the process.
     */
    companion object {
        // Carriers already reported as missing a logo, so each is reported once
        private val loggedCarriers = mutableSetOf<CarrierCode>()

        // Keys are matched exactly against CarrierCode.value, so the lookup is case-sensitive and
        // an absent key yields null and the text fallback. Several codes share one drawable: for
        // example "A0", "BA", "CJ", "MN" and "EZ" all map to dl_airline_logo_ba, and "OH" maps to
        // dl_airline_logo_aa.
        private val carrierLogos: Map<String, Int> = mapOf(
            "3M" to DrawableRes2.dl_airline_logo_3m,
            "3U" to DrawableRes2.dl_airline_logo_3u,
            "4O" to DrawableRes2.dl_airline_logo_4o,
            "4Z" to DrawableRes2.dl_airline_logo_4z,
            "6E" to DrawableRes2.dl_airline_logo_6e,
            "A0" to DrawableRes2.dl_airline_logo_ba,
            "A3" to DrawableRes2.dl_airline_logo_a3,
            "AA" to DrawableRes2.dl_airline_logo_aa,
            "AC" to DrawableRes2.dl_airline_logo_ac,
            "AF" to DrawableRes2.dl_airline_logo_af,
            "AH" to DrawableRes2.dl_airline_logo_ah,
            "AI" to DrawableRes2.dl_airline_logo_ai,
            "AM" to DrawableRes2.dl_airline_logo_am,
            "AS" to DrawableRes2.dl_airline_logo_as,
            "AT" to DrawableRes2.dl_airline_logo_at,
            "AV" to DrawableRes2.dl_airline_logo_av,
            "AY" to DrawableRes2.dl_airline_logo_ay,
            "AZ" to DrawableRes2.dl_airline_logo_az,
            "B6" to DrawableRes2.dl_airline_logo_b6,
            "BA" to DrawableRes2.dl_airline_logo_ba,
            "CJ" to DrawableRes2.dl_airline_logo_ba,
            "MN" to DrawableRes2.dl_airline_logo_ba,
            "BG" to DrawableRes2.dl_airline_logo_bg,
            "BI" to DrawableRes2.dl_airline_logo_bi,
            "BP" to DrawableRes2.dl_airline_logo_bp,
            "BR" to DrawableRes2.dl_airline_logo_br,
            "BT" to DrawableRes2.dl_airline_logo_bt,
            "BW" to DrawableRes2.dl_airline_logo_bw,
            "CA" to DrawableRes2.dl_airline_logo_ca,
            "CI" to DrawableRes2.dl_airline_logo_ci,
            "CM" to DrawableRes2.dl_airline_logo_cm,
            "CX" to DrawableRes2.dl_airline_logo_cx,
            "CZ" to DrawableRes2.dl_airline_logo_cz,
            "DL" to DrawableRes2.dl_airline_logo_dl,
            "DT" to DrawableRes2.dl_airline_logo_dt,
            "EI" to DrawableRes2.dl_airline_logo_ei,
            "ET" to DrawableRes2.dl_airline_logo_et,
            "EY" to DrawableRes2.dl_airline_logo_ey,
            "EZ" to DrawableRes2.dl_airline_logo_ba,
            "FB" to DrawableRes2.dl_airline_logo_fb,
            "FI" to DrawableRes2.dl_airline_logo_fi,
            "FJ" to DrawableRes2.dl_airline_logo_fj,
            "FV" to DrawableRes2.dl_airline_logo_fv,
            "G3" to DrawableRes2.dl_airline_logo_g3,
            "GA" to DrawableRes2.dl_airline_logo_ga,
            "GF" to DrawableRes2.dl_airline_logo_gf,
            "HA" to DrawableRes2.dl_airline_logo_ha,
            "HM" to DrawableRes2.dl_airline_logo_hm,
            "HU" to DrawableRes2.dl_airline_logo_hu,
            "HX" to DrawableRes2.dl_airline_logo_hx,
            "IB" to DrawableRes2.dl_airline_logo_ib,
            "I2" to DrawableRes2.dl_airline_logo_ib,
            "IZ" to DrawableRes2.dl_airline_logo_iz,
            "J2" to DrawableRes2.dl_airline_logo_j2,
            "JL" to DrawableRes2.dl_airline_logo_jl,
            "JQ" to DrawableRes2.dl_airline_logo_jq,
            "3K" to DrawableRes2.dl_airline_logo_jq,
            "GK" to DrawableRes2.dl_airline_logo_jq,
            "JU" to DrawableRes2.dl_airline_logo_ju,
            "JY" to DrawableRes2.dl_airline_logo_jy,
            "K6" to DrawableRes2.dl_airline_logo_k6,
            "KA" to DrawableRes2.dl_airline_logo_ka,
            "KC" to DrawableRes2.dl_airline_logo_kc,
            "KE" to DrawableRes2.dl_airline_logo_ke,
            "KF" to DrawableRes2.dl_airline_logo_kf,
            "KL" to DrawableRes2.dl_airline_logo_kl,
            "KM" to DrawableRes2.dl_airline_logo_km,
            "KP" to DrawableRes2.dl_airline_logo_kp,
            "KQ" to DrawableRes2.dl_airline_logo_kq,
            "KU" to DrawableRes2.dl_airline_logo_ku,
            "KX" to DrawableRes2.dl_airline_logo_kx,
            "LA" to DrawableRes2.dl_airline_logo_la,
            "LP" to DrawableRes2.dl_airline_logo_la,
            "JJ" to DrawableRes2.dl_airline_logo_la,
            "XL" to DrawableRes2.dl_airline_logo_la,
            "4M" to DrawableRes2.dl_airline_logo_la,
            "LU" to DrawableRes2.dl_airline_logo_la,
            "4C" to DrawableRes2.dl_airline_logo_la,
            "PZ" to DrawableRes2.dl_airline_logo_la,
            "LG" to DrawableRes2.dl_airline_logo_lg,
            "LH" to DrawableRes2.dl_airline_logo_lh,
            "LI" to DrawableRes2.dl_airline_logo_li,
            "LM" to DrawableRes2.dl_airline_logo_lm,
            "LO" to DrawableRes2.dl_airline_logo_lo,
            "LX" to DrawableRes2.dl_airline_logo_lx,
            "LY" to DrawableRes2.dl_airline_logo_ly,
            "ME" to DrawableRes2.dl_airline_logo_me,
            "MH" to DrawableRes2.dl_airline_logo_mh,
            "MQ" to DrawableRes2.dl_airline_logo_mq,
            "MS" to DrawableRes2.dl_airline_logo_ms,
            "MU" to DrawableRes2.dl_airline_logo_mu,
            "NH" to DrawableRes2.dl_airline_logo_nh,
            "NZ" to DrawableRes2.dl_airline_logo_nz,
            "OA" to DrawableRes2.dl_airline_logo_oa,
            "OH" to DrawableRes2.dl_airline_logo_aa,
            "OK" to DrawableRes2.dl_airline_logo_ok,
            "OM" to DrawableRes2.dl_airline_logo_om,
            "OS" to DrawableRes2.dl_airline_logo_os,
            "OU" to DrawableRes2.dl_airline_logo_ou,
            "OZ" to DrawableRes2.dl_airline_logo_oz,
            "PG" to DrawableRes2.dl_airline_logo_pg,
            "PR" to DrawableRes2.dl_airline_logo_pr,
            "PS" to DrawableRes2.dl_airline_logo_ps,
            "PW" to DrawableRes2.dl_airline_logo_pw,
            "PX" to DrawableRes2.dl_airline_logo_px,
            "QF" to DrawableRes2.dl_airline_logo_qf,
            "QM" to DrawableRes2.dl_airline_logo_qm,
            "QR" to DrawableRes2.dl_airline_logo_qr,
            "RC" to DrawableRes2.dl_airline_logo_rc,
            "RJ" to DrawableRes2.dl_airline_logo_rj,
            "RO" to DrawableRes2.dl_airline_logo_ro,
            "S7" to DrawableRes2.dl_airline_logo_s7,
            "SA" to DrawableRes2.dl_airline_logo_sa,
            "SB" to DrawableRes2.dl_airline_logo_sb,
            "SK" to DrawableRes2.dl_airline_logo_sk,
            "SN" to DrawableRes2.dl_airline_logo_sn,
            "SQ" to DrawableRes2.dl_airline_logo_sq,
            "SS" to DrawableRes2.dl_airline_logo_ss,
            "SU" to DrawableRes2.dl_airline_logo_su,
            "SV" to DrawableRes2.dl_airline_logo_sv,
            "SW" to DrawableRes2.dl_airline_logo_sw,
            "TA" to DrawableRes2.dl_airline_logo_ta,
            "TF" to DrawableRes2.dl_airline_logo_tf,
            "TG" to DrawableRes2.dl_airline_logo_tg,
            "TJ" to DrawableRes2.dl_airline_logo_tj,
            "TK" to DrawableRes2.dl_airline_logo_tk,
            "TM" to DrawableRes2.dl_airline_logo_tm,
            "TN" to DrawableRes2.dl_airline_logo_tn,
            "TP" to DrawableRes2.dl_airline_logo_tp,
            "TU" to DrawableRes2.dl_airline_logo_tu,
            "UA" to DrawableRes2.dl_airline_logo_ua,
            "UK" to DrawableRes2.dl_airline_logo_uk,
            "UL" to DrawableRes2.dl_airline_logo_ul,
            "UP" to DrawableRes2.dl_airline_logo_up,
            "UU" to DrawableRes2.dl_airline_logo_uu,
            "VN" to DrawableRes2.dl_airline_logo_vn,
            "VS" to DrawableRes2.dl_airline_logo_vs,
            "VY" to DrawableRes2.dl_airline_logo_vy,
            "WB" to DrawableRes2.dl_airline_logo_wb,
            "WF" to DrawableRes2.dl_airline_logo_wf,
            "WM" to DrawableRes2.dl_airline_logo_wm,
            "WR" to DrawableRes2.dl_airline_logo_wr,
            "WS" to DrawableRes2.dl_airline_logo_ws,
            "WY" to DrawableRes2.dl_airline_logo_wy,
            "XK" to DrawableRes2.dl_airline_logo_xk,
            "YV" to DrawableRes2.dl_airline_logo_yv
        )

        /**
         * Looks-up a carrier logo drawable resource based on the carrier code
         */
        @DrawableRes
        private fun CarrierCode.carrierLogo(): Int? = carrierLogos[value]
    }

    /**
     * Hides both views without clearing the last image or text; a later setCarrierCode overwrites
     * whichever view it shows.
     */
    fun hideLogos() {
        binding.carrierLogo.isVisible = false
        binding.textLogo.isVisible = false
    }

    /**
     * Public, so it can also be called directly. Set.add returns true only when the code was not
     * already present (by CarrierCode equality), so each code logs one event across all views.
     */
    fun reportMissingLogoForCarrier(carrierCode: CarrierCode) {
        if (loggedCarriers.add(carrierCode)) {
            // The code is added to the set before this call, so if logging throws, that code is
            // still treated as reported. The error entry fills %s with the code, so "ZZ" gives
            // "0000: Missing carrier logo_ZZ: App".
            analyticsManager.logEvent(
                ContextDataKey.INTERACTIONS_ACTION.contextDataKey,
                mapOf(
                    ContextDataKey.INTERACTIONS_EVAR.contextDataKey to "Missing Carrier Logo",
                    ContextDataKey.FORM_ERROR.contextDataKey to "0000: Missing carrier logo_%s: App".format(
                        carrierCode.value
                    )
                ),
                adobeAnalyticsGlobalDataProvider.attributes
            )

        }
    }

    /**
     * Sets the carrier logo information
     *
     * @param code carrier code
     */
    fun setCarrierCode(code: String) {
        // Delegates to the CarrierCode overload, so string callers get the same lookup, fallback
        // and reporting.
        setCarrierCode(CarrierCode(code))
    }

    /**
     * Every branch sets the visibility of both views, so a change between image, text and hidden
     * never leaves the previous state showing.
     */
    fun setCarrierCode(code: CarrierCode?) {
        if (code != null) {
            // Null means the code is not in the table.
            val logoResource = code.carrierLogo()
            if (logoResource != null) {
                binding.carrierLogo.apply {
                    isVisible = true
                    setImageResource(logoResource)
                }
                // The text view is hidden so that it cannot show beside the image after an earlier
                // miss.
                binding.textLogo.isVisible = false
            } else {
                binding.carrierLogo.isVisible = false
                binding.textLogo.apply {
                    isVisible = true
                    // The fallback shows the raw code value, unchanged.
                    text = code.value
                }

                // Called on every miss, but only the first miss for a given code logs an event.
                reportMissingLogoForCarrier(code)
            }
        } else {
            // A null code hides both views.
            hideLogos()
        }
    }
}
