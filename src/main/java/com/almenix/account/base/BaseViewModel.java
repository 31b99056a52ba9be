/*
 * Serves as a base for view models with two observer channels: data-binding callbacks kept in
 * propertyRegistry, and java.util.Observable observers, whose setChanged is made public. The
 * loading flag is the only other instance state. The static helpers act only on the views passed
 * to them, setting visibility, enabled state, fonts, images and slide animations. Image loading
 * goes through Glide, and the fade and slide helpers hand their finishing steps to the listener
 * classes in this package.
 */
package com.almenix.account.base;

import android.databinding.PropertyChangeRegistry;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.almenix.R;
import com.almenix.utils.AppUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.Observable;

abstract public class BaseViewModel extends Observable implements android.databinding.Observable {
    /**
     * Public so it can be read or written directly, but only setLoading also fires the change
     * notification with id 25.
     */
    public boolean loading;

    /**
     * Holds the callbacks added through addOnPropertyChangedCallback; notifyPropertyChanged and
     * setLoading fire through it.
     */
    public PropertyChangeRegistry propertyRegistry = new PropertyChangeRegistry();

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the view takes no space whenever AppUtils.isNonEmpty
     * returns false for the string.
     */
    public static void setVisibleIfNotEmpty(View view, String string) {
        view.setVisibility(AppUtils.isNonEmpty(string) ? View.VISIBLE : View.GONE);
    }

    /**
     * The adapter is attached first and notifyDataSetChanged then forces a full rebind. A null
     * adapter detaches the current one and skips the notify.
     */
    public static void bindAdapter(RecyclerView view, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        view.setAdapter(adapter);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * When AppUtils.isNonEmpty rejects the uri, nothing is loaded and the view keeps its current
     * image. Otherwise the request blurs the image and fades it in through FadeInImageListener.
     */
    public static void loadFadeInImage(ImageView imageView, String uri) {
        if (AppUtils.isNonEmpty(uri)) {
            MultiTransformation multi = new MultiTransformation<>(
                    new BlurTransformation(70));
            RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(uri);
            RequestOptions options = RequestOptions.bitmapTransform(multi);
            builder.apply(options);
            builder.listener(new FadeInImageListener(imageView));
            builder.into(imageView);
        }
    }

    /**
     * With screenAspectHalf, the height of the parent's layout params, not the image view's own,
     * becomes half the screen width by integer division. For example, 1081 px wide gives 540. A
     * view with no parent skips the resize and still loads.
     */
    public static void loadResizedImage(ImageView imageView, String uri, boolean screenAspectHalf) {
        if (screenAspectHalf) {
            DisplayMetrics screen = AppUtils.getDisplayMetrics2(imageView.getContext());
            int aspect = screen.widthPixels / 2;
            if (imageView.getParent() != null) {
                ViewGroup.LayoutParams params = ((View) imageView.getParent()).getLayoutParams();
                params.height = aspect;
            }
        }
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(uri);
        RequestOptions options = new RequestOptions();
        options.override(Target.SIZE_ORIGINAL);
        builder.apply(options);
        builder.into(imageView);
    }

    public static void loadImage(ImageView imageView, String uri) {
        Glide.with(imageView.getContext()).load(uri).into(imageView);
    }

    /**
     * True picks the bold asset font and false the light one. Each call builds a new Typeface from
     * assets.
     */
    public static void setBoldFont(TextView textView, boolean font) {
        if (font) {
            Typeface bold = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/OpenSans-Bold.ttf");
            textView.setTypeface(bold);
        } else {
            Typeface light = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
            textView.setTypeface(light);
        }
    }

    /**
     * Makes the same font choice as setBoldFont and pairs each font with its own background
     * drawable, so the two always change together.
     */
    public static void setFontAndBackground(TextView textView, boolean primary) {
        if (primary) {
            Typeface bold = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/OpenSans-Bold.ttf");
            textView.setBackground(ContextCompat.getDrawable(textView.getContext(), R.drawable.shape_bottom_primary));
            textView.setTypeface(bold);
        } else {
            Typeface light = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
            textView.setBackground(ContextCompat.getDrawable(textView.getContext(), R.drawable.shape_bottom_grey_suit));
            textView.setTypeface(light);
        }
    }

    /**
     * Showing slides the layout back to translationY 0 and makes it VISIBLE when the animation
     * starts. Hiding slides it down by its layout-params height and sets GONE when it ends. Both
     * take 300 ms. A null Boolean throws when it is unboxed.
     */
    public static void slideLayout(LinearLayout layout, Boolean visible) {
        if (visible) {
            layout.animate()
                    .translationY(0)
                    .alpha(1.0f)
                    .setDuration(300)
                    .setListener(new ShowOnStartListener(layout));
        } else {
            layout.animate()
                    .translationY(layout.getLayoutParams().height)
                    .alpha(1.0f)
                    .setDuration(300)
                    .setListener(new HideOnEndListener(layout));
        }
    }

    /**
     * The colours are colour ints that go straight to setTextColor or setColorFilter. Views that
     * are neither TextView nor ImageView only get the alpha and enabled changes. The disabled
     * alpha is 0.5.
     */
    public static void setEnabledWithColor(View view, boolean enabled, int colorIfEnabled, int colorIfDisabled) {
        if (enabled) {
            view.setAlpha(1);
            view.setEnabled(true);
            view.setClickable(true);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(colorIfEnabled);
            } else if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(colorIfEnabled);
            }
        } else {
            view.setAlpha(0.5f);
            view.setEnabled(false);
            view.setClickable(false);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(colorIfDisabled);
            } else if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(colorIfDisabled);
            }
        }
    }

    /**
     * Matches setEnabledDimmed except that the disabled alpha is 0.4 instead of 0.5.
     */
    public static void setEnabledFaded(View view, boolean enabled) {
        if (enabled) {
            view.setAlpha(1);
            view.setEnabled(true);
            view.setClickable(true);
        } else {
            view.setAlpha(0.4f);
            view.setEnabled(false);
            view.setClickable(false);
        }
    }

    public static void setEnabledDimmed(View view, boolean enabled) {
        if (enabled) {
            view.setAlpha(1);
            view.setEnabled(true);
            view.setClickable(true);
        } else {
            view.setAlpha(0.5f);
            view.setEnabled(false);
            view.setClickable(false);
        }
    }

    /**
     * A null bitmap leaves the current image in place instead of clearing it.
     */
    public static void setBitmap(ImageView view, Bitmap bitmap) {
        if (bitmap != null)
            view.setImageBitmap(bitmap);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyRegistry.remove(callback);
    }

    public boolean isLoading() {
        return this.loading;
    }

    /**
     * Widened to public: the view models' callbacks mark their owner changed before notifying
     * its observers.
     */
    @Override
    public synchronized void setChanged() {
        super.setChanged();
    }

    /**
     * Calls every registered data-binding callback with this model as the sender and the given id.
     */
    public void notifyPropertyChanged(int propertyId) {
        propertyRegistry.notifyChange(this, propertyId);
    }

    /**
     * The field is stored before the notify, so callbacks that read isLoading see the new value.
     * 25 is the fixed id they receive for this change.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        propertyRegistry.notifyChange(this, 25);
    }
}
