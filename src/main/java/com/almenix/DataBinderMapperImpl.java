/*
 * Turns an inflated, data-bound root View into the matching ViewDataBinding subclass for one of 45
 * layouts. A static table first maps each R.layout resource id to a small internal code from 1 to
 * 45. getDataBinder then switches on that code and checks that the root view's tag is the exact
 * string that layout is expected to carry before it builds the binding. An unknown layout id
 * yields null, while a known id with a missing or different tag throws. The View[] overload only
 * checks the first view's tag and returns null whenever it does not throw.
 */
package com.almenix;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.almenix.binding.ActivityWebviewBinding;
import com.almenix.binding.AppBarMainBinding2;
import com.almenix.binding.ButtonBarBinding;
import com.almenix.binding.ButtonLayoutBinding;
import com.almenix.binding.CardBinding;
import com.almenix.binding.ChannelChoiceBinding;
import com.almenix.binding.ChannelDetailBinding;
import com.almenix.binding.ChoiceListBinding;
import com.almenix.binding.DetailBinding;
import com.almenix.binding.EditorBinding;
import com.almenix.binding.FormScreenBinding;
import com.almenix.binding.FragmentWalletCreditConversionBinding;
import com.almenix.binding.FragmentWalletCreditHistoryBinding;
import com.almenix.binding.HeaderPagerBinding;
import com.almenix.binding.InfoRowBinding;
import com.almenix.binding.IntroPagerBinding;
import com.almenix.binding.InvoiceItemBinding;
import com.almenix.binding.InvoiceItemBinding2;
import com.almenix.binding.ItemBinding;
import com.almenix.binding.ItemBinding2;
import com.almenix.binding.ItemDetailBinding;
import com.almenix.binding.ItemIconBinding;
import com.almenix.binding.ItemInfoBinding;
import com.almenix.binding.ItemInputBinding;
import com.almenix.binding.ItemRowBinding;
import com.almenix.binding.ItemTextBinding;
import com.almenix.binding.LinkedListScreenBinding;
import com.almenix.binding.ListItemActiveChannelBinding;
import com.almenix.binding.ListItemBinding;
import com.almenix.binding.ListLoadingBinding;
import com.almenix.binding.MainActivityBinding;
import com.almenix.binding.MainActivityBinding2;
import com.almenix.binding.MainActivityBinding3;
import com.almenix.binding.MainBinding;
import com.almenix.binding.MainScreenBinding;
import com.almenix.binding.BottomNavBinding;
import com.almenix.binding.PagerHeaderBinding;
import com.almenix.binding.PaymentDataBinding;
import com.almenix.binding.PricingBinding;
import com.almenix.binding.ProfileBinding;
import com.almenix.binding.RecyclerListBinding;
import com.almenix.binding.RequestsBinding;
import com.almenix.binding.SplashBinding;
import com.almenix.binding.SummaryBinding;
import com.almenix.binding.TabsContentBinding;

/**
 * Holds no instance state, so the two getDataBinder methods depend only on their arguments and on
 * the static INTERNAL_LAYOUT_ID_LOOKUP table.
 */
public class DataBinderMapperImpl {
  /**
   * The internal codes run from 1 to 45 with no gaps and no zero, because SparseIntArray.get
   * returns 0 for a key it does not hold, and getDataBinder relies on 0 meaning "not one of these
   * layouts". A new layout needs an unused positive code, a put in the static block and a case in
   * the switch.
   */
  private static final int LAYOUT_ACTIVITYCAMPAIGNDETAIL = 1;

  private static final int LAYOUT_ACTIVITYCAMPAIGNROOT = 2;

  private static final int LAYOUT_ACTIVITYCONTACT = 3;

  private static final int LAYOUT_ACTIVITYEMAILVERIFICATION = 4;

  private static final int LAYOUT_ACTIVITYLINKCHANNEL = 5;

  /**
   * Used as the running example below: R.layout.activity_login is stored under code 6, which
   * selects the ButtonBarBinding case.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYSCANPOST = 8;

  private static final int LAYOUT_ACTIVITYSHIPPINGINFO = 9;

  private static final int LAYOUT_ACTIVITYSPLASH = 10;

  private static final int LAYOUT_ACTIVITYTERMS = 11;

  private static final int LAYOUT_ACTIVITYTUTORIAL = 12;

  private static final int LAYOUT_ACTIVITYWALLETREQUEST = 13;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 14;

  private static final int LAYOUT_APPBARMAIN = 15;

  private static final int LAYOUT_FRAGMENTCAMPAIGNLIST = 16;

  private static final int LAYOUT_FRAGMENTCHANNELDETAIL = 17;

  private static final int LAYOUT_FRAGMENTHOME = 18;

  private static final int LAYOUT_FRAGMENTMAIN = 19;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONLIST = 20;

  private static final int LAYOUT_FRAGMENTPAYMENT = 21;

  private static final int LAYOUT_FRAGMENTPAYMENTINFO = 22;

  private static final int LAYOUT_FRAGMENTPAYMENTPRICING = 23;

  private static final int LAYOUT_FRAGMENTPROFILE = 24;

  private static final int LAYOUT_FRAGMENTTUTORIAL = 25;

  private static final int LAYOUT_FRAGMENTWALLET = 26;

  private static final int LAYOUT_FRAGMENTWALLETCASH = 27;

  private static final int LAYOUT_FRAGMENTWALLETCASHHISTORY = 28;

  private static final int LAYOUT_FRAGMENTWALLETCASHREQUEST = 29;

  private static final int LAYOUT_FRAGMENTWALLETCREDIT = 30;

  /**
   * Codes follow the alphabetical order of the layout names. That order has no effect on lookup,
   * since each code is only compared for equality in the switch.
   */
  private static final int LAYOUT_FRAGMENTWALLETCREDITCONVERSION = 31;

  private static final int LAYOUT_FRAGMENTWALLETCREDITHISTORY = 32;

  private static final int LAYOUT_LISTITEMACTIVECHANNEL = 33;

  private static final int LAYOUT_LISTITEMACTIVITY = 34;

  private static final int LAYOUT_LISTITEMCAMPAIGN = 35;

  private static final int LAYOUT_LISTITEMCHANNEL = 36;

  private static final int LAYOUT_LISTITEMLINK = 37;

  private static final int LAYOUT_LISTITEMNOTIFICATION = 38;

  private static final int LAYOUT_LISTITEMPAYMENTPRICING = 39;

  private static final int LAYOUT_LISTITEMPAYMENTPRICINGEVENT = 40;

  private static final int LAYOUT_LISTITEMTERM = 41;

  private static final int LAYOUT_LISTITEMWALLETCASHHISTORY = 42;

  private static final int LAYOUT_LISTITEMWALLETCASHREQUEST = 43;

  private static final int LAYOUT_LISTITEMWALLETCREDITCONVERSION = 44;

  /**
   * Highest code, equal to the table's initial capacity of 45 entries.
   */
  private static final int LAYOUT_LISTITEMWALLETCREDITHISTORY = 45;

  /**
   * Keys are the generated R.layout ids and values are the LAYOUT_ constants above. The capacity
   * of 45 matches the number of put calls in the static block, so the table does not have to grow
   * while it is filled. It is filled once during class initialization and afterwards only read by
   * both getDataBinder overloads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Each put pairs one layout resource with its code. The order of the puts does not matter for
    // lookups, because SparseIntArray keeps its keys sorted and finds them by binary search. A
    // layout left out here looks up as unknown and makes getDataBinder return null, even if a
    // switch case exists for its code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_campaign_detail, LAYOUT_ACTIVITYCAMPAIGNDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_campaign_root, LAYOUT_ACTIVITYCAMPAIGNROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_verification, LAYOUT_ACTIVITYEMAILVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_link_channel, LAYOUT_ACTIVITYLINKCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_post, LAYOUT_ACTIVITYSCANPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shipping_info, LAYOUT_ACTIVITYSHIPPINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms, LAYOUT_ACTIVITYTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_request, LAYOUT_ACTIVITYWALLETREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_main, LAYOUT_APPBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_campaign_list, LAYOUT_FRAGMENTCAMPAIGNLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_channel_detail, LAYOUT_FRAGMENTCHANNELDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_list, LAYOUT_FRAGMENTNOTIFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment, LAYOUT_FRAGMENTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_info, LAYOUT_FRAGMENTPAYMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_pricing, LAYOUT_FRAGMENTPAYMENTPRICING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutorial, LAYOUT_FRAGMENTTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_cash, LAYOUT_FRAGMENTWALLETCASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_cash_history, LAYOUT_FRAGMENTWALLETCASHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_cash_request, LAYOUT_FRAGMENTWALLETCASHREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_credit, LAYOUT_FRAGMENTWALLETCREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_credit_conversion, LAYOUT_FRAGMENTWALLETCREDITCONVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_credit_history, LAYOUT_FRAGMENTWALLETCREDITHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_active_channel, LAYOUT_LISTITEMACTIVECHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_activity, LAYOUT_LISTITEMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_campaign, LAYOUT_LISTITEMCAMPAIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_channel, LAYOUT_LISTITEMCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_link, LAYOUT_LISTITEMLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_notification, LAYOUT_LISTITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_payment_pricing, LAYOUT_LISTITEMPAYMENTPRICING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_payment_pricing_event, LAYOUT_LISTITEMPAYMENTPRICINGEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_term, LAYOUT_LISTITEMTERM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_wallet_cash_history, LAYOUT_LISTITEMWALLETCASHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_wallet_cash_request, LAYOUT_LISTITEMWALLETCASHREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_wallet_credit_conversion, LAYOUT_LISTITEMWALLETCREDITCONVERSION);
    // Last of the 45 entries. Keeping this list in step with the switch cases below keeps every
    // code reachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_wallet_credit_history, LAYOUT_LISTITEMWALLETCREDITHISTORY);
  }

  /**
   * Returns the binding for a single-root layout, or null when layoutId is not in the table. Two
   * checks run in order: the layout id must map to a known code, then the view's tag must equal
   * "layout/<layout name>_0" for that code. For example, layoutId R.layout.activity_login gives
   * code 6, and a tag of "layout/activity_login_0" makes this return a new ButtonBarBinding built
   * from component and view.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id not put in the static block looks up as the default 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only codes 1 to 45 enter the tag checks. An unknown layout skips them and falls through to
    // return null without reading the view's tag, so an untagged view is not an error in that
    // case.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of the 45. view must not be null
      // here, or getTag throws NullPointerException.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be matched to a binding, so it fails
      // at once with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one fixed string and then either returns a new binding or
      // throws IllegalArgumentException quoting the tag it received. No case falls through to the
      // next, since every branch ends in return or throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCAMPAIGNDETAIL: {
          // equals is called on the constant string, so a tag that is not a String, such as an
          // Integer, simply fails the comparison instead of causing a cast error, and control then
          // reaches the throw below.
          if ("layout/activity_campaign_detail_0".equals(tag)) {
            // The binding class for each layout is fixed by this switch alone; here code 1 yields
            // ChannelDetailBinding.
            return new ChannelDetailBinding(component, view);
          }
          // The message names the expected layout and the tag actually received. For example, a
          // tag of "layout/activity_campaign_detail_1" for code 1 ends here, because only the _0
          // suffix is accepted.
          throw new IllegalArgumentException("The tag for activity_campaign_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMPAIGNROOT: {
          if ("layout/activity_campaign_root_0".equals(tag)) {
            return new TabsContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_campaign_root is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACT: {
          if ("layout/activity_contact_0".equals(tag)) {
            return new ProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILVERIFICATION: {
          if ("layout/activity_email_verification_0".equals(tag)) {
            return new FormScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINKCHANNEL: {
          if ("layout/activity_link_channel_0".equals(tag)) {
            return new LinkedListScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_link_channel is invalid. Received: " + tag);
        }
        // Worked case: R.layout.activity_login maps to 6 in the table, so control arrives here.
        // The tag "layout/activity_login_0" returns a ButtonBarBinding, and any other tag value
        // throws.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ButtonBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new BottomNavBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANPOST: {
          if ("layout/activity_scan_post_0".equals(tag)) {
            return new ChannelChoiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_post is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHIPPINGINFO: {
          if ("layout/activity_shipping_info_0".equals(tag)) {
            return new EditorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shipping_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMS: {
          if ("layout/activity_terms_0".equals(tag)) {
            return new ChoiceListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUTORIAL: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new IntroPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETREQUEST: {
          if ("layout/activity_wallet_request_0".equals(tag)) {
            return new MainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_request is invalid. Received: " + tag);
        }
        // String.equals is case-sensitive, so a tag of "layout/Activity_webview_0" would be
        // rejected here and reach the throw.
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARMAIN: {
          if ("layout/app_bar_main_0".equals(tag)) {
            return new AppBarMainBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMPAIGNLIST: {
          if ("layout/fragment_campaign_list_0".equals(tag)) {
            return new ListLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_campaign_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANNELDETAIL: {
          if ("layout/fragment_channel_detail_0".equals(tag)) {
            return new DetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_channel_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new MainActivityBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        // fragment_main (code 19) returns ButtonLayoutBinding only when the tag reads
        // "layout/fragment_main_0", which is the layout name placed between the "layout/" prefix
        // and the "_0" suffix.
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new ButtonLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONLIST: {
          if ("layout/fragment_notification_list_0".equals(tag)) {
            return new MainScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENT: {
          if ("layout/fragment_payment_0".equals(tag)) {
            return new MainActivityBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTINFO: {
          if ("layout/fragment_payment_info_0".equals(tag)) {
            return new PaymentDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTPRICING: {
          if ("layout/fragment_payment_pricing_0".equals(tag)) {
            return new PricingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_pricing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new CardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUTORIAL: {
          if ("layout/fragment_tutorial_0".equals(tag)) {
            return new ItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLET: {
          if ("layout/fragment_wallet_0".equals(tag)) {
            return new MainActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETCASH: {
          if ("layout/fragment_wallet_cash_0".equals(tag)) {
            return new PagerHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_cash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETCASHHISTORY: {
          if ("layout/fragment_wallet_cash_history_0".equals(tag)) {
            return new ListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_cash_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETCASHREQUEST: {
          if ("layout/fragment_wallet_cash_request_0".equals(tag)) {
            return new RequestsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_cash_request is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETCREDIT: {
          if ("layout/fragment_wallet_credit_0".equals(tag)) {
            return new HeaderPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_credit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETCREDITCONVERSION: {
          if ("layout/fragment_wallet_credit_conversion_0".equals(tag)) {
            return new FragmentWalletCreditConversionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_credit_conversion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETCREDITHISTORY: {
          if ("layout/fragment_wallet_credit_history_0".equals(tag)) {
            return new FragmentWalletCreditHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_credit_history is invalid. Received: " + tag);
        }
        // From code 33 on, the cases cover the list_item_ layouts, and each returns its own
        // binding class after the same exact tag check.
        case  LAYOUT_LISTITEMACTIVECHANNEL: {
          if ("layout/list_item_active_channel_0".equals(tag)) {
            return new ListItemActiveChannelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_active_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMACTIVITY: {
          if ("layout/list_item_activity_0".equals(tag)) {
            return new ItemTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCAMPAIGN: {
          if ("layout/list_item_campaign_0".equals(tag)) {
            return new ItemInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_campaign is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHANNEL: {
          if ("layout/list_item_channel_0".equals(tag)) {
            return new RecyclerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMLINK: {
          if ("layout/list_item_link_0".equals(tag)) {
            return new ItemIconBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_link is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNOTIFICATION: {
          if ("layout/list_item_notification_0".equals(tag)) {
            return new InfoRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPAYMENTPRICING: {
          if ("layout/list_item_payment_pricing_0".equals(tag)) {
            return new ItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_payment_pricing is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPAYMENTPRICINGEVENT: {
          if ("layout/list_item_payment_pricing_event_0".equals(tag)) {
            return new ItemInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_payment_pricing_event is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTERM: {
          if ("layout/list_item_term_0".equals(tag)) {
            return new ItemRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_term is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMWALLETCASHHISTORY: {
          if ("layout/list_item_wallet_cash_history_0".equals(tag)) {
            return new InvoiceItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_wallet_cash_history is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMWALLETCASHREQUEST: {
          if ("layout/list_item_wallet_cash_request_0".equals(tag)) {
            return new ItemDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_wallet_cash_request is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMWALLETCREDITCONVERSION: {
          if ("layout/list_item_wallet_credit_conversion_0".equals(tag)) {
            return new SummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_wallet_credit_conversion is invalid. Received: " + tag);
        }
        // Last case, code 45. A code in the table with no case here would leave the switch and
        // reach the return null below.
        case  LAYOUT_LISTITEMWALLETCREDITHISTORY: {
          if ("layout/list_item_wallet_credit_history_0".equals(tag)) {
            return new InvoiceItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_wallet_credit_history is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId was not in the table (the lookup gave 0), or when a code had no
    // matching case. The caller then gets null rather than an exception.
    return null;
  }

  /**
   * Overload for layouts whose inflation produced several root views. Only views[0] is inspected.
   * A null or empty array returns null at once, an unknown layout returns null, and a known layout
   * whose first view has no tag throws RuntimeException. No binding object is constructed here, so
   * every path that does not throw returns null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from an empty array, which would throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method: R.layout.activity_login again gives 6, and an
    // unregistered id gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined. A null element at index 0 would make getTag throw
      // NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for a tagged first view of a known layout as well as for an unknown layout, since
    // no switch on the code follows the tag check.
    return null;
  }
}
