/*
 * Maps each constant name to a logo drawable resource, keeping both the resource id and a Drawable
 * loaded through TextResources when the enum initializes. fromValue turns a name string back into
 * its constant.
 */
package com.ba.mobile.enums;

import android.graphics.drawable.Drawable;

import com.ba.mobile.R;

import unnamed.TextResources;

public enum CarrierEnum {
	/**
	 * Several constants share one drawable: BA, CJ and MN do here, and LA and LP do below.
	 */
	BA(R.drawable.carrier_ba),
	CJ(R.drawable.carrier_ba),
	MN(R.drawable.carrier_ba),

	AA(R.drawable.carrier_aa),

	AB(R.drawable.carrier_ab),
	CX(R.drawable.carrier_cx),
	AY(R.drawable.carrier_ay),
	IB(R.drawable.carrier_ib),
	JL(R.drawable.carrier_jl),
	LA(R.drawable.carrier_la),
	LP(R.drawable.carrier_la),
	MH(R.drawable.carrier_mh),
	QF(R.drawable.carrier_qf),
	QR(R.drawable.carrier_qr),
	RJ(R.drawable.carrier_rj),
	S7(R.drawable.carrier_s7),

	UL(R.drawable.carrier_ul),

	JJ(R.drawable.carrier_jj),

	US(R.drawable.carrier_us),

	AS(R.drawable.carrier_as),

	B6(R.drawable.carrier_b6),

	BE(R.drawable.carrier_be),

	EI(R.drawable.carrier_ei);

	private Drawable carrierLogo;
	private int carrierLogoResId;

	private CarrierEnum(int carrierLogoResId) {
		this.carrierLogo = TextResources.getDrawable(carrierLogoResId);
		this.carrierLogoResId = carrierLogoResId;
	}

	@Deprecated
	public Drawable getCarrierLogo() {
		return this.carrierLogo;
	}

	public int getCarrierLogoResId() {
		return this.carrierLogoResId;
	}

	/**
	 * Compares against name() exactly and case-sensitively, so an unmatched or null string returns
	 * null.
	 */
	public static CarrierEnum fromValue(String v) {
		for (CarrierEnum c : CarrierEnum.values()) {
			if (c.name().equals(v)) {
				return c;
			}
		}
		return null;
	}

}
