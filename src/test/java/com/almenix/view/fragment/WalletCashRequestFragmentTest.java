package com.almenix.view.fragment;

import static org.junit.Assert.assertEquals;

import com.almenix.binding.BaseMainActivityBinding;
import com.almenix.binding.RequestsBindingBase;

import org.junit.Test;

public class WalletCashRequestFragmentTest extends WalletTabTest {

    @Test
    public void explore() throws Exception {
        BaseMainActivityBinding wallet = field(openWallet("sess-rita", null), "binding");
        wallet.subtitleText.performClick();
        settle();
        WalletCreditConversionFragmentTest.dump(main.getWindow().getDecorView(), "");
    }
}
