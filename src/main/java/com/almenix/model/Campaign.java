/*
 * Campaign data deserialized by Gson and passed between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel must read and write fields in exactly the same order, which
 * differs from the declaration order. CampaignCreator rebuilds instances through that constructor.
 */
package com.almenix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Campaign implements Parcelable {

    @Expose
    @SerializedName("amount")
    public int amount;

    @Expose
    @SerializedName("cta")
    public Link callToAction;

    @Expose
    @SerializedName("drafts")
    public List<Content> drafts = null;

    @Expose
    @SerializedName("links")
    public List<String> links = null;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("type")
    public String type;

    /**
     * This is a nullable Boolean, so parceling encodes three states in one byte: 0 for null, 1 for
     * true and 2 for false.
     */
    @Expose
    @SerializedName("revision")
    public Boolean revision; // si está en revisión

    @Expose
    @SerializedName("brief")
    public String brief;

    @Expose
    @SerializedName("do")
    public String doText;

    @Expose
    @SerializedName("dont")
    public String dontText;

    @Expose
    @SerializedName("activitiesCounter")
    public int activitiesCounter;

    @Expose
    @SerializedName("linksCounter")
    public int linksCounter;

    @Expose
    @SerializedName("canScanChannel")
    public boolean canScanChannel;

    public static final Parcelable.Creator<Campaign> CREATOR =
            new CampaignCreator();


    /**
     * Reads back the sequence that writeToParcel writes. Adding a field means inserting the
     * matching read and write at the same position in both methods, or every later field is read
     * from the wrong bytes.
     */
    protected Campaign(Parcel in) {
        name = in.readString();
        type = in.readString();
        byte revisionVal = in.readByte();
        // A byte of 0 gives null and 1 gives true; 2, or any other non-zero byte, gives false.
        revision = revisionVal == 0 ? null : revisionVal == 1;
        drafts = in.createTypedArrayList(Content.CREATOR);
        brief = in.readString();
        doText = in.readString();
        dontText = in.readString();
        activitiesCounter = in.readInt();
        links = in.createStringArrayList();
        linksCounter = in.readInt();
        canScanChannel = in.readByte() != 0;
        amount = in.readInt();
        // A flag byte says whether a call-to-action follows; only then are its url and label
        // strings read, in that order.
        if (in.readByte() != 0) {
            callToAction = new Link();
            callToAction.url = in.readString();
            callToAction.label = in.readString();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeByte((byte)(revision == null ? 0 : (revision ? 1 : 2)));
        dest.writeTypedList(drafts);
        dest.writeString(brief);
        dest.writeString(doText);
        dest.writeString(dontText);
        dest.writeInt(activitiesCounter);
        dest.writeStringList(links);
        dest.writeInt(linksCounter);
        dest.writeByte((byte) (canScanChannel ? 1 : 0));
        dest.writeInt(amount);
        dest.writeByte((byte) (callToAction == null ? 0 : 1));
        if (callToAction != null) {
            dest.writeString(callToAction.url);
            dest.writeString(callToAction.label);
        }
    }

}
