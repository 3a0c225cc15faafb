/*
 * Shows the purchase log. onCreate sets up the toolbar title, a back button and a coin-coupon
 * link, and reads coin_user from the launching intent. On a first start only, it places a
 * PaymentLogFragment carrying that value into the container. Both toolbar clicks go through
 * PaymentActivityClickListener, with index 0 for back and 1 for the coupon link.
 */
package com.evbetor.app.ui.payment.log;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evbetor.app.BaseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.mirotro.academy.R;

import strings.BeanStringFormatter;
import util.StringUtils;

@SensorsDataIgnoreTrackAppViewScreen
public class PaymentActivity extends BaseActivity {
  public static final int DEFAULT_INDEX = 0;
  public Toolbar toolbar;
  public TextView toolbarTitle;
  // The toolbar's subtitle, bound by PaymentActivity_ViewBinding.
  public TextView actionBar;
  /**
   * Null when the intent has no coin_user extra; it is passed unchanged to the fragment's
   * arguments.
   */
  public String coinUser;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_payment);

    toolbar = findViewById(R.id.toolbar);
    toolbarTitle = findViewById(R.id.toolbar_title);
    toolbar.setNavigationOnClickListener(new PaymentActivityClickListener(this, 0));
    toolbarTitle.setText(StringUtils.toDisplayText(getString(R.string.purchase_log)));

    TextView getCoinCoupon = toolbar.findViewById(R.id.get_coin_coupon);
    getCoinCoupon.setText(StringUtils.toDisplayText(getString(R.string.get_coin_coupon)));
    getCoinCoupon.setOnClickListener(new PaymentActivityClickListener(this, 1));

    coinUser = getIntent().getStringExtra("coin_user");
    // On recreation the fragment manager restores the existing fragment, so adding another here
    // would stack a second copy.
    if (savedInstanceState != null) return;

    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = BeanStringFormatter.beginTransaction(fragmentManager, fragmentManager);
    Fragment fragment = new PaymentLogFragment();
    Bundle arguments = new Bundle();
    arguments.putString("coin_user", coinUser);
    fragment.setArguments(arguments);

    // The tag is the fragment class's simple name.
    transaction.replace(com.appsflyer.R.id.container, fragment,
      PaymentLogFragment.class.getSimpleName());
    transaction.commit();
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // Home does not return early: the item still goes to super and is tracked after going back.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    boolean handled = super.onOptionsItemSelected(item);
    SensorsDataAutoTrackHelper.trackMenuItem(this, item);
    return handled;
  }
}
