/*
 * Hands binding construction to one DataBinderMapperImpl and answers two lookups itself: a root
 * view tag to a layout resource id, and a BR id to its property name. Each lookup table sits in
 * its own static nested holder class, so each is built on first use rather than when the mapper is
 * created. Unknown input gets a fixed answer instead of an exception: 0 for a tag and null for a
 * BR id. The mapper holds no other state, and its methods can be called in any order.
 */
package android.databinding;

import android.view.View;

import com.almenix.DataBinderMapperImpl;
import com.almenix.R;

import java.util.HashMap;

/**
 * The mapper that data binding 1.3.1's DataBindingUtil creates and calls (the data binding compiler
 * of that version would have generated it). Building a binding is handed on to the app's
 * DataBinderMapperImpl; the lookups DataBindingUtil needs besides (root tag to layout id, BR id to
 * name) are answered here.
 */
class DataBinderMapper {
    // Read by ViewDataBinding's static initializer: the app's minSdkVersion (AndroidManifest.xml).
    final static int TARGET_MIN_SDK = 19;

    /**
     * One impl per mapper; both getDataBinder overloads forward to it unchanged, so which layouts
     * can be built is decided entirely by the impl.
     */
    private final DataBinderMapperImpl mImpl = new DataBinderMapperImpl();

    public DataBinderMapper() {
    }

    /**
     * The impl chooses the binding class from layoutId; the component is passed through to the
     * binding's constructor.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return mImpl.getDataBinder(bindingComponent, view, layoutId);
    }

    /**
     * Same routing as the single-view overload, but the impl receives every root view of the
     * layout at once.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return mImpl.getDataBinder(bindingComponent, views, layoutId);
    }

    /**
     * The layout id for a root view's tag ("layout/<name>_0"), for the layouts DataBinderMapperImpl
     * builds; 0 for any other tag.
     */
    int getLayoutId(String tag) {
        // A view without a tag gets the same 0 as an unknown tag, so callers need only one check.
        if (tag == null) {
            return 0;
        }
        // Forces InnerLayoutIdLookup to initialize on the first non-null tag. A tag must match
        // exactly, including the "_0" suffix; for example, "layout/activity_main" without the
        // suffix misses and yields 0.
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        // A missed lookup returns null, which is mapped to 0 here; unboxing it directly would
        // throw.
        return layoutId == null ? 0 : layoutId;
    }

    String convertBrIdToString(int id) {
        // The array has one entry, so only id 0 passes this check and returns "_all"; literal ids
        // such as 33 or 82 fall outside and return null, as does any negative id.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * As a static nested class, it is initialized by the JVM only when sKeys is first read, and
     * class initialization runs once across threads.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Capacity 45 is rounded up to a 64-bucket table; with the default load factor of 0.75 the
         * resize threshold is 48, so all 45 entries below fit without rehashing.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

        static {
            sKeys.put("layout/activity_campaign_detail_0", R.layout.activity_campaign_detail);
            sKeys.put("layout/activity_campaign_root_0", R.layout.activity_campaign_root);
            sKeys.put("layout/activity_contact_0", R.layout.activity_contact);
            sKeys.put("layout/activity_email_verification_0", R.layout.activity_email_verification);
            sKeys.put("layout/activity_link_channel_0", R.layout.activity_link_channel);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_scan_post_0", R.layout.activity_scan_post);
            sKeys.put("layout/activity_shipping_info_0", R.layout.activity_shipping_info);
            sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
            sKeys.put("layout/activity_terms_0", R.layout.activity_terms);
            sKeys.put("layout/activity_tutorial_0", R.layout.activity_tutorial);
            sKeys.put("layout/activity_wallet_request_0", R.layout.activity_wallet_request);
            sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
            sKeys.put("layout/app_bar_main_0", R.layout.app_bar_main);
            sKeys.put("layout/fragment_campaign_list_0", R.layout.fragment_campaign_list);
            sKeys.put("layout/fragment_channel_detail_0", R.layout.fragment_channel_detail);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
            sKeys.put("layout/fragment_notification_list_0", R.layout.fragment_notification_list);
            sKeys.put("layout/fragment_payment_0", R.layout.fragment_payment);
            sKeys.put("layout/fragment_payment_info_0", R.layout.fragment_payment_info);
            sKeys.put("layout/fragment_payment_pricing_0", R.layout.fragment_payment_pricing);
            sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
            sKeys.put("layout/fragment_tutorial_0", R.layout.fragment_tutorial);
            sKeys.put("layout/fragment_wallet_0", R.layout.fragment_wallet);
            sKeys.put("layout/fragment_wallet_cash_0", R.layout.fragment_wallet_cash);
            sKeys.put("layout/fragment_wallet_cash_history_0", R.layout.fragment_wallet_cash_history);
            sKeys.put("layout/fragment_wallet_cash_request_0", R.layout.fragment_wallet_cash_request);
            sKeys.put("layout/fragment_wallet_credit_0", R.layout.fragment_wallet_credit);
            sKeys.put("layout/fragment_wallet_credit_conversion_0", R.layout.fragment_wallet_credit_conversion);
            sKeys.put("layout/fragment_wallet_credit_history_0", R.layout.fragment_wallet_credit_history);
            sKeys.put("layout/list_item_active_channel_0", R.layout.list_item_active_channel);
            sKeys.put("layout/list_item_activity_0", R.layout.list_item_activity);
            sKeys.put("layout/list_item_campaign_0", R.layout.list_item_campaign);
            sKeys.put("layout/list_item_channel_0", R.layout.list_item_channel);
            sKeys.put("layout/list_item_link_0", R.layout.list_item_link);
            sKeys.put("layout/list_item_notification_0", R.layout.list_item_notification);
            sKeys.put("layout/list_item_payment_pricing_0", R.layout.list_item_payment_pricing);
            sKeys.put("layout/list_item_payment_pricing_event_0", R.layout.list_item_payment_pricing_event);
            sKeys.put("layout/list_item_term_0", R.layout.list_item_term);
            sKeys.put("layout/list_item_wallet_cash_history_0", R.layout.list_item_wallet_cash_history);
            sKeys.put("layout/list_item_wallet_cash_request_0", R.layout.list_item_wallet_cash_request);
            sKeys.put("layout/list_item_wallet_credit_conversion_0", R.layout.list_item_wallet_credit_conversion);
            sKeys.put("layout/list_item_wallet_credit_history_0", R.layout.list_item_wallet_credit_history);
        }
    }

    /**
     * Index i holds the name of BR id i; getLayoutId never touches this class, so it is built only
     * when convertBrIdToString is first called.
     */
    private static class InnerBrLookup {
        // Only _all has a name in com.almenix.BR; the other ids are passed as literals.
        static String[] sKeys = new String[]{
            "_all"};
    }
}
