package com.almenix.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CampaignCreator
        implements Parcelable.Creator<Campaign>
    {
        @Override
        public Campaign createFromParcel(Parcel p) {
            return new Campaign(p);
        }

        @Override
        public Campaign [] newArray(int s) {
            return new Campaign[s];
        }
}
