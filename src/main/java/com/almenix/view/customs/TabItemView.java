/*
 * Tab item that inflates a channel tab layout into itself and offers setters for its image,
 * selection indicator, alert badge and stored position. Each setter looks its views up by id
 * inside the current layout held in itemView. Once setAlternativeLayout swaps that layout, the ids
 * these setters use must exist in the new one. Remote images load through Glide.
 */
package com.almenix.view.customs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.almenix.R;

public class TabItemView extends RelativeLayout {

    private View itemView;
    private int position;

    public TabItemView(Context context) {
        super(context);
        // With this as root, inflate attaches the layout and returns this, so itemView starts out
        // as the tab view itself.
        itemView = inflate(context, R.layout.tabitem_channel_activity, this);
    }

    public void loadImage(String imgUrl) {

        ImageView itemImage = itemView.findViewById(R.id.iv_itemImage);

        // context check
        if (getContext() == null) {
            throw new IllegalArgumentException("context problem");
        }

        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(imgUrl);
        // Integer.MIN_VALUE is Glide's original-size marker, so the image is not resized to fit
        // the view.
        requestBuilder.apply(new RequestOptions().override(Integer.MIN_VALUE));
        requestBuilder.into(itemImage);
    }

    public void setSelectedIconResource(int resourseId, int targetResourceId) {

        ImageView selectedView;

        // A positive id targets an ImageView the caller chooses; zero or less falls back to the
        // default selected indicator.
        if (targetResourceId > 0) {
            selectedView = itemView.findViewById(targetResourceId);
        } else {
            selectedView = itemView.findViewById(R.id.iv_tabitem_selected);
        }

        // An id not found in the layout, or a resource id of zero or less, leaves the image
        // unchanged.
        if (selectedView != null && resourseId > 0) {
            selectedView.setImageResource(resourseId);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setAlertVisible(boolean isVisible) {

        if (!isVisible) {
            itemView.findViewById(R.id.civ_itemAlert).setVisibility(View.GONE);
        } else {
            itemView.findViewById(R.id.civ_itemAlert).setVisibility(View.VISIBLE);
        }
    }

    public void setAlternativeLayout(int resourceId) {
        // Clears the current layout's children, then adds the new layout, inflated without a
        // parent, into that same container.
        ViewGroup root = (ViewGroup) itemView;
        root.removeAllViews();

        itemView = inflate(getContext(), resourceId,null);
        root.addView(itemView);
    }

    public void setIndicatorSelected(boolean isSelected) {

        if (!isSelected) {
            itemView.findViewById(R.id.iv_tabitem_selected).setVisibility(View.GONE);
        } else {
            itemView.findViewById(R.id.iv_tabitem_selected).setVisibility(View.VISIBLE);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setItemIconResource(int resourseId, int targetResourceId) {

        ImageView selectedView;

        if (targetResourceId > 0) {
            selectedView = itemView.findViewById(targetResourceId);
        } else {
            selectedView = itemView.findViewById(R.id.iv_itemImage);
        }

        if (selectedView != null && resourseId > 0) {
            selectedView.setImageResource(resourseId);
        }
    }
}
