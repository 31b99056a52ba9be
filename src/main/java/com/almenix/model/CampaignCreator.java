/*
 * Parcelable factory used as Campaign.CREATOR. It rebuilds a Campaign through the protected Parcel
 * constructor, which it can reach because both classes share the package.
 */
package com.almenix.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CampaignCreator
        implements Parcelable.Creator<Campaign>
    {
        @Override
        public Campaign createFromParcel(Parcel source) {
            return new Campaign(source);
        }

        @Override
        public Campaign [] newArray(int size) {
            return new Campaign[size];
        }
}
