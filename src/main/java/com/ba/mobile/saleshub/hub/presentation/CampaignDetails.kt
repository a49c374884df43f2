/*
 * Carries a campaign's page URL and name between Android components using hand-written Parcelable
 * code. writeToParcel and createFromParcel must use the same field order, pageUrl then
 * campaignName, or the two values come back swapped.
 */
package com.ba.mobile.saleshub.hub.presentation

import android.os.Parcel
import android.os.Parcelable

data class CampaignDetails(val pageUrl: String?, val campaignName: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pageUrl)
        dest.writeString(campaignName)
    }

    class CampaignDetailsCreator : Parcelable.Creator<CampaignDetails> {
        override fun createFromParcel(parcel: Parcel): CampaignDetails {
            return CampaignDetails(
                parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CampaignDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a public static field, which is where Android looks for it
         * when rebuilding a CampaignDetails.
         */
        @JvmField
        val CREATOR = CampaignDetailsCreator()
    }

}
