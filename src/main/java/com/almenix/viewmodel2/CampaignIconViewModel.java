package com.almenix.viewmodel2;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.almenix.R;
import com.almenix.model.Channel;
import com.almenix.account.base.BaseViewModel;

public class CampaignIconViewModel extends BaseViewModel {

    public int backgroundColor;

    public Channel campaign;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * A resource id of 0 falls back to ic_almenix_small, decoded as a bitmap. Any other id is
     * shown on the athens_grey background.
     */
    public static void bindIcon(ImageView view, int img) {
        if(img == 0)
            setBitmap(view, BitmapFactory.decodeResource(view.getContext().getResources(),R.drawable.ic_almenix_small));
        else {
            view.setBackgroundResource(R.color.athens_grey);
            view.setImageResource(img);
        }
    }

    public void checkCampaign() {
        if(this.campaign != null) {
            String type = this.campaign.type;

        }
    }
}
