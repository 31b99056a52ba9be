/*
 * Keeps the campaign detail screen in step with a CampaignDetailModel through a 64-bit dirty mask.
 * Observable changes on the model arrive in onFieldChange, which sets one low bit per property,
 * while setViewModel and invalidateAll set broader bits; each of them then requests a rebind.
 * executeBindings takes and clears the mask under the object lock and reads only the model values
 * whose bits are set. It adds derived bits in the range above 0x10000 to record which branch of
 * each condition applies, then writes only the views whose masks match. Row visibility follows the
 * campaign type, join state, product, promo code and status, and clicks on four views come back
 * through onItemClick.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.model.Campaign2;
import com.almenix.model.CampaignMetric;
import com.almenix.model.Currency;
import com.almenix.model.ProductItem;
import com.almenix.model.PromoCode;
import com.almenix.callback.click.PositionClickListener;
import com.almenix.viewmodel.CampaignDetailModel;
import com.almenix.viewmodel.ToolbarPresenter;
import com.almenix.account.base.BaseViewModel;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

/**
 * Binds a CampaignDetailModel to the campaign detail layout. Four click listeners report back
 * through onItemClick by source id and call the matching model action.
 */
public class ChannelDetailBinding extends LoadingContentBinding implements PositionClickListener.PositionClickCallback {
    /**
     * Passed to mapBindings as the included-layout info; null means no included layouts are
     * mapped.
     */
    private static final ViewDataBinding.IncludedLayouts EMPTY_BINDING_INFO = null;
    /**
     * Gives views that carry no binding expression fixed slots 44 to 47 of the bindings array,
     * after the tagged views in slots 0 to 43.
     */
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.main, 44);
        viewIds.put(R.id.scroll_view, 45);
        viewIds.put(R.id.list_channel, 46);
        viewIds.put(R.id.choice_container, 47);
    }

    private final View.OnClickListener iconClickListener;
    private final TextView actionView2;
    private final CoordinatorLayout coordinatorLayout;
    private final LinearLayout dateRow;
    private final LinearLayout choiceRow;
    private final View divider1;
    private final View divider2;
    private final View divider3;
    private final View divider4;
    private final View divider5;
    private final View divider6;
    private final View divider7;
    private final View divider8;
    private final TextView descriptionView;
    private final LinearLayout headerRow;
    private final TextView summaryView;
    private final ImageView iconView;

    private final LinearLayout row1;
    private final LinearLayout row2;
    private final LinearLayout row4;
    private final LinearLayout row5;
    private final LinearLayout row6;
    private final LinearLayout row7;
    private final LinearLayout row8;
    private final TextView choiceLeft;
    private final TextView choiceRight;
    private final TextView detailView;
    private final TextView dateEndView;
    private final TextView dateStartView;
    private final TextView dateValueView;
    private final TextView footerItem1;

    private final LinearLayout footerRow;
    private final LinearLayout footerSpacer;
    private final ImageView logoView;
    private final TextView networksValueView;
    private final TextView extraView;

    /**
     * Each of these listeners carries a source id that onItemClick switches on; the constructor
     * decides which view gets which id.
     */
    private final View.OnClickListener primaryActionListener;
    private final View.OnClickListener secondaryActionListener;

    private final View.OnClickListener actionClickListener;

    private final ImageView thumbView;
    private final TextView value1View;
    private final TextView value2View;

    private final TextView priceView;
    private final TextView titleView2;
    // Bit set of the properties whose bindings still have to be evaluated.
    private long dirtyFlags;

    /**
     * Walks the view tree once through mapBindings into a 48-slot array and hands it on; each slot
     * index used by the private constructor must agree with viewIds and the tags in the layout.
     */
    public ChannelDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 48, EMPTY_BINDING_INFO, viewIds));
    }

    private ChannelDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: the presenter at id 0 and the model at id
        // 1, matching the cases in onFieldChange.
        super(bindingComponent, root, 2, (FrameLayout) bindings[47], (TextView) bindings[42], (TextView) bindings[11], (TextView) bindings[43], (RecyclerView) bindings[46], (AVLoadingIndicatorView) bindings[1], (RelativeLayout) bindings[44], (ScrollView) bindings[45]);
        // Every bit is set only until invalidateAll at the end replaces the mask with the single
        // full-rebind bit 0x10000.
        this.dirtyFlags = -1L;
        // Clears the binding tag each view carries in the layout, now that mapBindings has found
        // it.
        this.titleView.setTag(null);
        this.actionView.setTag(null);
        this.messageView.setTag(null);
        this.loadingIndicator.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.descriptionView = (TextView) bindings[10];
        this.descriptionView.setTag(null);
        this.headerRow = (LinearLayout) bindings[12];
        this.headerRow.setTag(null);
        this.summaryView = (TextView) bindings[13];
        this.summaryView.setTag(null);
        this.divider1 = (View) bindings[14];
        this.divider1.setTag(null);
        this.row1 = (LinearLayout) bindings[15];
        this.row1.setTag(null);
        this.divider2 = (View) bindings[16];
        this.divider2.setTag(null);
        this.row2 = (LinearLayout) bindings[17];
        this.row2.setTag(null);
        this.iconView = (ImageView) bindings[18];
        this.iconView.setTag(null);
        this.priceView = (TextView) bindings[19];
        this.priceView.setTag(null);
        this.thumbView = (ImageView) bindings[2];
        this.thumbView.setTag(null);
        this.titleView2 = (TextView) bindings[20];
        this.titleView2.setTag(null);
        this.divider3 = (View) bindings[21];
        this.divider3.setTag(null);
        this.choiceRow = (LinearLayout) bindings[22];
        this.choiceRow.setTag(null);
        this.choiceLeft = (TextView) bindings[23];
        this.choiceLeft.setTag(null);
        this.choiceRight = (TextView) bindings[24];
        this.choiceRight.setTag(null);
        this.divider4 = (View) bindings[25];
        this.divider4.setTag(null);
        this.row4 = (LinearLayout) bindings[26];
        this.row4.setTag(null);
        this.detailView = (TextView) bindings[27];
        this.detailView.setTag(null);
        this.divider5 = (View) bindings[28];
        this.divider5.setTag(null);
        this.row5 = (LinearLayout) bindings[29];
        this.row5.setTag(null);
        this.row6 = (LinearLayout) bindings[3];
        this.row6.setTag(null);
        this.networksValueView = (TextView) bindings[30];
        this.networksValueView.setTag(null);
        this.divider6 = (View) bindings[31];
        this.divider6.setTag(null);
        this.row7 = (LinearLayout) bindings[32];
        this.row7.setTag(null);
        this.value1View = (TextView) bindings[33];
        this.value1View.setTag(null);
        this.divider7 = (View) bindings[34];
        this.divider7.setTag(null);
        this.row8 = (LinearLayout) bindings[35];
        this.row8.setTag(null);
        this.value2View = (TextView) bindings[36];
        this.value2View.setTag(null);
        this.divider8 = (View) bindings[37];
        this.divider8.setTag(null);
        this.dateRow = (LinearLayout) bindings[38];
        this.dateRow.setTag(null);
        this.actionView2 = (TextView) bindings[39];
        this.actionView2.setTag(null);
        this.dateValueView = (TextView) bindings[4];
        this.dateValueView.setTag(null);
        this.footerRow = (LinearLayout) bindings[40];
        this.footerRow.setTag(null);
        this.footerSpacer = (LinearLayout) bindings[41];
        this.footerSpacer.setTag(null);

        this.dateStartView = (TextView) bindings[5];
        this.dateStartView.setTag(null);
        this.dateEndView = (TextView) bindings[6];
        this.dateEndView.setTag(null);
        this.footerItem1 = (TextView) bindings[7];
        this.footerItem1.setTag(null);
        this.extraView = (TextView) bindings[8];
        this.extraView.setTag(null);
        this.logoView = (ImageView) bindings[9];
        this.logoView.setTag(null);
        // Stores this binding on the root view so it can later be looked up from the view.
        setRootTag(root);
        // Source ids 1 to 4 must match the cases in onItemClick.
        this.primaryActionListener = new PositionClickListener(this, 3);
        this.secondaryActionListener = new PositionClickListener(this, 4);
        this.iconClickListener = new PositionClickListener(this, 1);
        this.actionClickListener = new PositionClickListener(this, 2);
        // Schedules the first bind. The icon and actionView2 listeners attach only when bit
        // 0x10000 is set, so this call is what wires them up.
        invalidateAll();
    }

    @Override
    public void setViewModel(CampaignDetailModel viewModel) {
        // Observes the model as local field 1, so its property changes reach onFieldChange with
        // localFieldId 1; any previously registered model is dropped.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 stands for the whole model. Every model-dependent mask in executeBindings
            // includes it, so all model values are read again.
            dirtyFlags |= 2L;
        }
        // 33 is the same variable id that setVariable accepts for the model.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the mask and clears it under the lock, so a change that arrives while views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CampaignDetailModel viewModel = this.viewModel;
        PromoCode promoCode;
        boolean hasPromoCode;
        String summary;
        ProductItem product;
        boolean accepted;
        boolean detailsVisible;
        boolean notApplied;
        boolean notTop;
        boolean hasProduct;
        String detail;
        boolean hasDetail;
        String actionText;
        boolean hasActionText;
        String logoUrl;
        String networks;
        int footerVisibility;
        String secondValue;
        int productDividerVisibility;
        boolean loading;
        String thumbUrl;
        String extra;
        String firstValue;
        String description;
        String firstMetricValue;
        boolean isTop;
        int topVisibility;
        String secondMetricLabel;
        Campaign2 campaign;
        String secondMetricValue;
        String firstMetricLabel;
        int acceptedVisibility;
        // 0x1fffe covers bits 0x2 to 0x10000, that is every model property bit plus the
        // full-rebind bit; the presenter bit 0x1 alone does not enter this branch.
        if ((dirtyFlags & 0x1fffeL) != 0L) {
            // 0x10402 is full rebind, whole model or the promo-code bit 0x400.
            long promoCodeDirty = dirtyFlags & 0x10402L;
            if (promoCodeDirty != 0L) {
                if (viewModel != null) {
                    promoCode = viewModel.getPromoCode();
                } else {
                    promoCode = null;
                }
                hasPromoCode = promoCode != null;
                if (promoCodeDirty != 0L) {
                    if (hasPromoCode) {
                        // Present promo sets 0x100000000 for the code text and 0x100000000000000
                        // for the amount text, both read further down; absent sets the counterpart
                        // bits instead.
                        dirtyFlags = dirtyFlags | 0x100000000L | 72057594037927936L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80000000L | 36028797018963968L;
                    }
                }
            } else {
                promoCode = null;
                hasPromoCode = false;
            }
            // Each getter below is called only when its own bit, 0x2 or 0x10000 is set; otherwise
            // the value stays null and its view write, guarded by the same mask, is skipped as
            // well.
            if ((dirtyFlags & 0x10042L) != 0L && viewModel != null) {
                logoUrl = viewModel.getLogoUrl();
            } else {
                logoUrl = null;
            }
            if ((dirtyFlags & 0x11002L) != 0L && viewModel != null) {
                networks = viewModel.getNetworks();
            } else {
                networks = null;
            }
            summary = (dirtyFlags & 0x10202L) != 0L && viewModel != null ? viewModel.getSummary() : null;
            long footerDirty = dirtyFlags & 0x18002L;
            if (footerDirty != 0L) {
                boolean footerShown = viewModel != null ? viewModel.isFooterVisible() : false;
                if (footerDirty != 0L) {
                    dirtyFlags |= footerShown ? 70368744177664L : 35184372088832L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE.
                footerVisibility = footerShown ? 0 : 8;
            } else {
                footerVisibility = 0;
            }
            description = (dirtyFlags & 0x10082L) != 0L && viewModel != null ? viewModel.getDescription() : null;
            if ((dirtyFlags & 0x14002L) != 0L && viewModel != null) {
                secondValue = viewModel.getSecondValue();
            } else {
                secondValue = null;
            }
            // 0x10412 reacts to the campaign bit 0x10 and also to the promo bit 0x400, because the
            // campaign type takes part in the choice-row decision.
            if ((dirtyFlags & 0x10412L) != 0L) {
                if (viewModel != null) {
                    campaign = viewModel.getCampaign();
                } else {
                    campaign = null;
                }
                // 0x10012 narrows to campaign changes only, for the fields taken from the campaign
                // itself.
                long campaignDirty = dirtyFlags & 0x10012L;
                if (campaignDirty != 0L) {
                    boolean applied;
                    List<CampaignMetric> metrics;
                    if (campaign != null) {
                        product = campaign.product;
                        // Joined makes the footer's decline and the channels link clickable
                        // and hides the join row; the metrics row shows while joinable.
                        accepted = campaign.isJoin;
                        detailsVisible = campaign.joinable;
                        applied = campaign.hasStartedActivities;
                        metrics = campaign.campaignMetrics;
                    } else {
                        product = null;
                        accepted = false;
                        detailsVisible = false;
                        applied = false;
                        metrics = null;
                    }
                    if (campaignDirty != 0L) {
                        dirtyFlags |= accepted ? 1099511627776L : 549755813888L;
                    }
                    if ((dirtyFlags & 0x10012L) != 0L) {
                        dirtyFlags |= detailsVisible ? 274877906944L : 137438953472L;
                    }
                    hasProduct = product != null;
                    acceptedVisibility = accepted ? 0 : 8;
                    notApplied = !applied;
                    if ((dirtyFlags & 0x10012L) != 0L) {
                        // These bits gate the product description (0x1000000000000), price
                        // (0x4000000000000) and image (0x10000000000000) reads further down; with
                        // no product the counterpart bits are set and those reads are skipped.
                        if (hasProduct) {
                            dirtyFlags = dirtyFlags | 0x400000L | 0x1000000000000L | 0x4000000000000L | 0x10000000000000L;
                        } else {
                            dirtyFlags = dirtyFlags | 0x200000L | 0x800000000000L | 0x2000000000000L | 0x8000000000000L;
                        }
                    }
                    if ((dirtyFlags & 0x10012L) != 0L) {
                        // The not-applied bit 0x40000000000000 is what lets canApply become true
                        // further down.
                        dirtyFlags |= notApplied ? 18014398509481984L : 9007199254740992L;
                    }
                    CampaignMetric secondMetric;
                    CampaignMetric firstMetric;
                    if (metrics != null) {
                        // A missing entry leaves its metric null. Entries after the second are
                        // ignored.
                        secondMetric = metrics.size() > 1 ? metrics.get(1) : null;
                        firstMetric = metrics.isEmpty() ? null : metrics.get(0);
                    } else {
                        secondMetric = null;
                        firstMetric = null;
                    }
                    // divider4 shows only when the campaign has a product.
                    productDividerVisibility = hasProduct ? 0 : 8;
                    if (secondMetric != null) {
                        secondMetricValue = secondMetric.counter;
                        secondMetricLabel = secondMetric.label;
                    } else {
                        secondMetricValue = null;
                        secondMetricLabel = null;
                    }
                    if (firstMetric != null) {
                        firstMetricLabel = firstMetric.label;
                        firstMetricValue = firstMetric.counter;
                    } else {
                        firstMetricLabel = null;
                        firstMetricValue = null;
                    }
                } else {
                    firstMetricLabel = null;
                    firstMetricValue = null;
                    secondMetricValue = null;
                    secondMetricLabel = null;
                    product = null;
                    accepted = false;
                    detailsVisible = false;
                    notApplied = false;
                    productDividerVisibility = 0;
                    hasProduct = false;
                    acceptedVisibility = 0;
                }
                String type;
                if (campaign != null) {
                    type = campaign.campaignType;
                } else {
                    type = null;
                }
                // Only the exact lowercase type "top" counts; a null or any other type is treated
                // as not top.
                if (type != null) {
                    isTop = type.equals("top");
                } else {
                    isTop = false;
                }
                if ((dirtyFlags & 0x4000010012L) != 0L) {
                    dirtyFlags |= isTop ? 268435456L : 134217728L;
                }
                // The not-top bit 0x20000000 is read when deciding whether a missing promo code
                // hides the choice row.
                if ((dirtyFlags & 0x10412L) != 0L) {
                    if (isTop) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                long topDirty = dirtyFlags & 0x10012L;
                if (topDirty != 0L) {
                    notTop = !isTop;
                    // Top campaigns hide the header, most dividers and rows 1, 4, 5, 7 and 8
                    // through this value.
                    topVisibility = isTop ? 8 : 0;
                    if (topDirty != 0L) {
                        dirtyFlags |= notTop ? 1048576L : 524288L;
                    }
                } else {
                    notTop = false;
                    topVisibility = 0;
                }
            } else {
                // Neither the campaign nor the promo bit is dirty, so every campaign-derived value
                // falls back to a default that the masked writes below will not use.
                isTop = false;
                firstMetricValue = null;
                secondMetricValue = null;
                secondMetricLabel = null;
                product = null;
                hasProduct = false;
                accepted = false;
                detailsVisible = false;
                notApplied = false;
                notTop = false;
                productDividerVisibility = 0;
                campaign = null;
                acceptedVisibility = 0;
                firstMetricLabel = null;
                topVisibility = 0;
            }
            long detailDirty = dirtyFlags & 0x10802L;
            if (detailDirty != 0L) {
                if (viewModel != null) {
                    detail = viewModel.getDetail();
                } else {
                    detail = null;
                }
                hasDetail = detail != null;
                if (detailDirty != 0L) {
                    // Bit 0x100000000000 is read when parsing the detail as HTML, so the parse
                    // happens only for a non-null detail.
                    dirtyFlags |= hasDetail ? 17592186044416L : 8796093022208L;
                }
            } else {
                detail = null;
                hasDetail = false;
            }
            long actionTextDirty = dirtyFlags & 0x10102L;
            if (actionTextDirty != 0L) {
                if (viewModel != null) {
                    actionText = viewModel.getActionText();
                } else {
                    actionText = null;
                }
                hasActionText = actionText != null;
                if (actionTextDirty != 0L) {
                    // Bit 0x4000000 gates Html.fromHtml on the action text further down.
                    dirtyFlags |= hasActionText ? 67108864L : 33554432L;
                }
            } else {
                actionText = null;
                hasActionText = false;
            }
            // Loading depends on bit 0x4 only, besides the whole-model and full-rebind bits.
            if ((dirtyFlags & 0x10006L) != 0L && viewModel != null) {
                loading = viewModel.isLoading();
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x1000aL) != 0L && viewModel != null) {
                thumbUrl = viewModel.getThumbUrl();
            } else {
                thumbUrl = null;
            }
            if ((dirtyFlags & 0x10022L) != 0L && viewModel != null) {
                extra = viewModel.getExtra();
            } else {
                extra = null;
            }
            if ((dirtyFlags & 0x12002L) != 0L && viewModel != null) {
                firstValue = viewModel.getFirstValue();
            } else {
                firstValue = null;
            }
        } else {
            // Nothing from the model is dirty. Every view-writing mask below lies inside 0x1fffe,
            // so none of them match and these defaults are never written to views.
            topVisibility = 0;
            isTop = false;
            firstMetricValue = null;
            campaign = null;
            firstMetricLabel = null;
            productDividerVisibility = 0;
            product = null;
            hasProduct = false;
            accepted = false;
            detailsVisible = false;
            acceptedVisibility = 0;
            secondMetricValue = null;
            notApplied = false;
            notTop = false;
            promoCode = null;
            hasPromoCode = false;
            summary = null;
            description = null;
            loading = false;
            secondMetricLabel = null;
            detail = null;
            hasDetail = false;
            actionText = null;
            hasActionText = false;
            thumbUrl = null;
            networks = null;
            firstValue = null;
            secondValue = null;
            footerVisibility = 0;
            extra = null;
            logoUrl = null;
        }
        long campaignDirty = dirtyFlags & 0x10012L;
        int detailsVisibility;
        int productRowVisibility;
        if (campaignDirty != 0L) {
            boolean showProductRow;
            // Product row example: not top with a product gives VISIBLE; a top campaign, or one
            // with no product, gives GONE.
            if (notTop) {
                showProductRow = hasProduct;
            } else {
                showProductRow = false;
            }
            // Joinable and not top gives VISIBLE; joinable and top gives GONE through
            // topVisibility; not joinable gives GONE.
            detailsVisibility = detailsVisible ? topVisibility : 8;
            if (campaignDirty != 0L) {
                dirtyFlags |= showProductRow ? 16777216L : 8388608L;
            }
            productRowVisibility = showProductRow ? 0 : 8;
        } else {
            detailsVisibility = 0;
            productRowVisibility = 0;
        }
        boolean hideChoiceRow;
        String promoCodeText;
        String promoAmountText;
        // Entered when the not-top bit (0x20000000), the promo-code bit (0x100000000) or the
        // promo-amount bit (0x100000000000000) was set above.
        if ((dirtyFlags & 0x100000120000000L) != 0L) {
            // The promo code is read again from the model when there is one, otherwise the local
            // value is used.
            PromoCode currentPromoCode = viewModel != null ? viewModel.getPromoCode() : promoCode;
            // Example: a non-top campaign with no promo code hides the choice row; top campaigns
            // are hidden separately further down.
            hideChoiceRow = (dirtyFlags & 0x20000000L) != 0L && currentPromoCode == null;
            if ((dirtyFlags & 0x100000000000000L) != 0L) {
                Currency currency;
                String amount;
                if (currentPromoCode != null) {
                    amount = currentPromoCode.value;
                    currency = currentPromoCode.currency;
                } else {
                    amount = null;
                    currency = null;
                }
                String currencyName;
                if (currency != null) {
                    currencyName = currency.name;
                } else {
                    currencyName = null;
                }
                // Currency name and amount joined by one space, for example name "EUR" and value
                // "5" give "EUR 5".
                promoAmountText = currencyName + " " + amount;
            } else {
                promoAmountText = null;
            }
            if ((dirtyFlags & 0x100000000L) != 0L && currentPromoCode != null) {
                promoCodeText = currentPromoCode.code;
            } else {
                promoCodeText = null;
            }
        } else {
            promoCodeText = null;
            promoAmountText = null;
            hideChoiceRow = false;
        }
        Spanned productDescription;
        if ((dirtyFlags & 0x1000000000000L) != 0L) {
            // The product description is shown as HTML, so markup in it is rendered rather than
            // printed.
            productDescription = Html.fromHtml(product != null ? product.description : null);
        } else {
            productDescription = null;
        }
        String productImageUrl;
        if ((dirtyFlags & 0x10000000000000L) != 0L && product != null) {
            productImageUrl = product.image;
        } else {
            productImageUrl = null;
        }
        String productPrice;
        if ((dirtyFlags & 0x4000000000000L) != 0L) {
            String price;
            if (product != null) {
                price = product.price;
            } else {
                price = null;
            }
            if (price != null) {
                // The price gets the currency_euro string resource appended, so price "12" is
                // shown as "12" followed by that resource text.
                productPrice = price.concat(priceView.getResources().getString(R.string.currency_euro));
            } else {
                productPrice = null;
            }
        } else {
            productPrice = null;
        }
        Spanned actionTextHtml = (dirtyFlags & 0x4000000L) != 0L ? Html.fromHtml(actionText) : null;
        // canApply starts as not applied and not joined; both inputs come from the campaign.
        boolean canApply = (dirtyFlags & 0x40000000000000L) != 0L && !accepted;
        Spanned detailHtml = (dirtyFlags & 0x100000000000L) != 0L ? Html.fromHtml(detail) : null;
        if ((dirtyFlags & 0x10102L) != 0L) {
            // With no action text the view gets an empty Spanned instead of null.
            if (!hasActionText) {
                actionTextHtml = Html.fromHtml("");
            }
        } else {
            actionTextHtml = null;
        }
        long choiceDirty = dirtyFlags & 0x10412L;
        int choiceRowVisibility;
        if (choiceDirty != 0L) {
            // A top campaign always hides the choice row, so the row shows only for a non-top
            // campaign that has a promo code.
            if (isTop) {
                hideChoiceRow = true;
            }
            if (choiceDirty != 0L) {
                dirtyFlags |= hideChoiceRow ? 262144L : 131072L;
            }
            choiceRowVisibility = hideChoiceRow ? 8 : 0;
        } else {
            choiceRowVisibility = 0;
        }
        String shownPromoCode;
        String shownPromoAmount;
        if ((dirtyFlags & 0x10402L) != 0L) {
            // Without a promo code both choice texts are cleared to null.
            shownPromoCode = !hasPromoCode ? null : promoCodeText;
            shownPromoAmount = !hasPromoCode ? null : promoAmountText;
        } else {
            shownPromoCode = null;
            shownPromoAmount = null;
        }
        Spanned shownDetail;
        if ((dirtyFlags & 0x10802L) != 0L) {
            // A null detail is shown as empty text.
            shownDetail = hasDetail ? detailHtml : Html.fromHtml("");
        } else {
            shownDetail = null;
        }
        long productDirty = dirtyFlags & 0x10012L;
        String shownProductImageUrl;
        if (productDirty != 0L) {
            // With no product the description, price and image URL are replaced by empty values,
            // so stale product data is cleared from the row.
            if (!hasProduct) {
                productDescription = Html.fromHtml("");
            }
            if (!hasProduct) {
                productPrice = "";
            }
            shownProductImageUrl = hasProduct ? productImageUrl : "";
            // An already started campaign can never be applied to.
            if (!notApplied) {
                canApply = false;
            }
            if (productDirty != 0L) {
                dirtyFlags |= canApply ? 17179869184L : 8589934592L;
            }
        } else {
            productDescription = null;
            shownProductImageUrl = null;
            productPrice = null;
            canApply = false;
        }
        // Bit 0x400000000 is set only when canApply held; adding not-top gives the condition for
        // the apply row.
        boolean canApplyNotTop = (dirtyFlags & 0x400000000L) != 0L && !isTop;
        long applyDirty = dirtyFlags & 0x10012L;
        if (applyDirty != 0L) {
            if (!canApply) {
                canApplyNotTop = false;
            }
            if (applyDirty != 0L) {
                dirtyFlags |= canApplyNotTop ? 4398046511104L : 2199023255552L;
            }
        } else {
            canApplyNotTop = false;
        }
        boolean notClosed;
        // Bit 0x40000000000 is set only when canApplyNotTop held, so the status is read just for
        // campaigns that could otherwise show the row.
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            String status;
            if (campaign != null) {
                status = campaign.status;
            } else {
                status = null;
            }
            boolean closed;
            if (status != null) {
                // Only the exact status "closed" counts as closed.
                closed = status.equals("closed");
            } else {
                closed = false;
            }
            notClosed = !closed;
        } else {
            notClosed = false;
        }
        long applyRowDirty = dirtyFlags & 0x10012L;
        int applyRowVisibility;
        if (applyRowDirty != 0L) {
            // Example: isJoin false, hasStartedActivities false, type other than "top" and status
            // other than "closed" shows dateRow; any one of joined, started, top or closed hides
            // it.
            if (!canApplyNotTop) {
                notClosed = false;
            }
            if (applyRowDirty != 0L) {
                dirtyFlags |= notClosed ? 68719476736L : 34359738368L;
            }
            applyRowVisibility = notClosed ? 0 : 8;
        } else {
            applyRowVisibility = 0;
        }
        // Every view driven by campaign fields is written together whenever the campaign,
        // whole-model or full-rebind bit is set.
        if ((dirtyFlags & 0x10012L) != 0L) {
            // The listener is set in either case; the clickable flag follows the campaign's isJoin
            // value.
            ViewBindingAdapter.setOnClick(this.titleView, this.primaryActionListener, accepted);
            ViewBindingAdapter.setOnClick(this.messageView, this.secondaryActionListener, accepted);
            this.headerRow.setVisibility(topVisibility);
            this.divider1.setVisibility(topVisibility);
            this.row1.setVisibility(topVisibility);
            this.divider2.setVisibility(topVisibility);
            this.row2.setVisibility(productRowVisibility);
            // With no product an empty URL is passed, so the icon image is cleared instead of
            // keeping the old product image.
            BaseViewModel.loadImage(this.iconView, shownProductImageUrl);
            TextViewBindingAdapter.setText(this.priceView, productPrice);
            TextViewBindingAdapter.setText(this.titleView2, productDescription);
            this.divider3.setVisibility(topVisibility);
            this.divider4.setVisibility(productDividerVisibility);
            this.row4.setVisibility(topVisibility);
            this.divider5.setVisibility(topVisibility);
            this.row5.setVisibility(topVisibility);
            this.row6.setVisibility(detailsVisibility);
            this.divider6.setVisibility(topVisibility);
            this.row7.setVisibility(topVisibility);
            this.divider7.setVisibility(topVisibility);
            this.row8.setVisibility(topVisibility);
            this.divider8.setVisibility(topVisibility);
            this.dateRow.setVisibility(applyRowVisibility);
            // The first metric's counter and label go to dateValueView and dateStartView, the
            // second's to dateEndView and footerItem1; a missing metric writes null.
            TextViewBindingAdapter.setText(this.dateValueView, firstMetricValue);
            this.footerSpacer.setVisibility(acceptedVisibility);
            TextViewBindingAdapter.setText(this.dateStartView, firstMetricLabel);
            TextViewBindingAdapter.setText(this.dateEndView, secondMetricValue);
            TextViewBindingAdapter.setText(this.footerItem1, secondMetricLabel);
        }
        if ((dirtyFlags & 0x10102L) != 0L) {
            // Action text is written only when its own bit 0x100, the whole model or a full rebind
            // is dirty.
            TextViewBindingAdapter.setText(this.actionView, actionTextHtml);
        }
        if ((dirtyFlags & 0x10006L) != 0L) {
            BaseViewModel.setVisible(this.loadingIndicator, loading);
        }
        if ((dirtyFlags & 0x10082L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionView, description);
        }
        if ((dirtyFlags & 0x10202L) != 0L) {
            TextViewBindingAdapter.setText(this.summaryView, summary);
        }
        if ((dirtyFlags & 0x10000L) != 0L) {
            // These listeners never change, so they are attached only on a full rebind.
            this.iconView.setOnClickListener(this.iconClickListener);
            this.actionView2.setOnClickListener(this.actionClickListener);
        }
        if ((dirtyFlags & 0x1000aL) != 0L) {
            BaseViewModel.loadImage(this.thumbView, thumbUrl);
        }
        if ((dirtyFlags & 0x10412L) != 0L) {
            // The choice row is written when the campaign or promo bit changed, since both feed
            // its visibility.
            this.choiceRow.setVisibility(choiceRowVisibility);
        }
        if ((dirtyFlags & 0x10402L) != 0L) {
            TextViewBindingAdapter.setText(this.choiceLeft, shownPromoCode);
            TextViewBindingAdapter.setText(this.choiceRight, shownPromoAmount);
        }
        if ((dirtyFlags & 0x10802L) != 0L) {
            TextViewBindingAdapter.setText(this.detailView, shownDetail);
        }
        if ((dirtyFlags & 0x11002L) != 0L) {
            TextViewBindingAdapter.setText(this.networksValueView, networks);
        }
        if ((dirtyFlags & 0x12002L) != 0L) {
            TextViewBindingAdapter.setText(this.value1View, firstValue);
        }
        if ((dirtyFlags & 0x14002L) != 0L) {
            TextViewBindingAdapter.setText(this.value2View, secondValue);
        }
        if ((dirtyFlags & 0x18002L) != 0L) {
            // The footer row shows only when the model reports the footer as visible.
            this.footerRow.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x10022L) != 0L) {
            TextViewBindingAdapter.setText(this.extraView, extra);
        }
        if ((dirtyFlags & 0x10042L) != 0L) {
            BaseViewModel.loadImage(this.logoView, logoUrl);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The presenter is observed at local field 0.
                return onChangePresenter((ToolbarPresenter) object, fieldId);
            case 1:
                // The model is observed at local field 1, as registered in setViewModel.
                return onChangeViewModel((CampaignDetailModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the model variable is supported; any other id returns false and changes nothing.
        if (33 == variableId) {
            setViewModel((CampaignDetailModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, even the presenter bit alone, counts as a pending binding.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than adds to the mask; 0x10000 lies in every view mask in
            // executeBindings, so all views are rewritten.
            this.dirtyFlags = 65536L;
        }
        requestRebind();
    }

    private boolean onChangePresenter(ToolbarPresenter presenter, int fieldId) {
        // Only field id 0 marks the presenter dirty; other presenter fields are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps each observed model field id to a single bit: 25 loading, 15 thumb, 34 campaign, 3
     * extra, 20 logo, 32 description, 57 action text, 42 summary, 76 promo code, 48 detail, 72
     * networks, 40 first value, 14 second value, 61 footer.
     */
    private boolean onChangeViewModel(CampaignDetailModel model, int fieldId) {
        // Field id 0 is a change to the whole object and sets the same bit as setViewModel.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        if (fieldId == 25) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        if (fieldId == 15) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        if (fieldId == 34) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        if (fieldId == 3) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        if (fieldId == 20) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        }
        if (fieldId == 32) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        }
        // Example: field 57 sets 0x100, which matches the action-text mask 0x10102, so only
        // actionView is rewritten.
        if (fieldId == 57) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        }
        if (fieldId == 42) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }
            return true;
        }
        // The promo bit 0x400 also feeds the choice-row visibility, which depends on the campaign
        // type as well.
        if (fieldId == 76) {
            synchronized (this) {
                this.dirtyFlags |= 1024L;
            }
            return true;
        }
        if (fieldId == 48) {
            synchronized (this) {
                this.dirtyFlags |= 2048L;
            }
            return true;
        }
        if (fieldId == 72) {
            synchronized (this) {
                this.dirtyFlags |= 4096L;
            }
            return true;
        }
        if (fieldId == 40) {
            synchronized (this) {
                this.dirtyFlags |= 8192L;
            }
            return true;
        }
        if (fieldId == 14) {
            synchronized (this) {
                this.dirtyFlags |= 16384L;
            }
            return true;
        }
        // An unknown field id returns false, so no rebind is requested for it.
        if (fieldId != 61) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32768L;
        }
        return true;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        boolean viewModelJavaLangObjectNull;
        CampaignDetailModel viewModel;
        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModelJavaLangObjectNull = true;
                } else {
                    viewModelJavaLangObjectNull = false;
                }
                if (viewModelJavaLangObjectNull) {
                    // Only the icon click passes the clicked view on to the model.
                    viewModel.onIconClick(view);
                    return;
                }
                return;
            case 2:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModelJavaLangObjectNull = true;
                } else {
                    viewModelJavaLangObjectNull = false;
                }
                if (viewModelJavaLangObjectNull) {
                    viewModel.refresh();
                    return;
                }
                return;
            case 3:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModelJavaLangObjectNull = true;
                } else {
                    viewModelJavaLangObjectNull = false;
                }
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPrimaryAction();
                    return;
                }
                return;
            case 4:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModelJavaLangObjectNull = true;
                } else {
                    viewModelJavaLangObjectNull = false;
                }
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSecondaryAction();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
