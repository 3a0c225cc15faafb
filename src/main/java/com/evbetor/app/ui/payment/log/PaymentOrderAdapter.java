/*
 * Fills each item_payment_log row from a PurchaseDetail with the coins gained, the modification
 * time, the product name, the price with its currency and a premium remark. Rows start from an
 * empty list.
 */
package com.evbetor.app.ui.payment.log;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.R;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.reflect.v_2;

import app.model.PurchaseDetail;
import util.StringUtils;

public class PaymentOrderAdapter extends BaseQuickAdapter<PurchaseDetail, BaseViewHolder> {
  public PaymentOrderAdapter() {
    super(R.layout.item_payment_log, new ArrayList<>());
  }

  @Override
  public final void convert(BaseViewHolder helper, PurchaseDetail item) {
    Context context = helper.itemView.getContext();

    String premium = String.valueOf(item.getOrderPremium());
    // premium is the string form of getOrderPremium, so a premium of 0 makes hasPremium false and
    // leaves the remark empty.
    boolean hasPremium = !TextUtils.isEmpty(premium) && Integer.parseInt(premium) != 0;
    int coin = item.getOrderCoin();

    helper.setText(R.id.item_payment_coin, "+" + coin)
      .setText(R.id.item_payment_time, v_2.formatDate(item.getOrderModify() * 1000L,
        "yyyy-MM-dd HH:mm"))
      .setText(R.id.item_payment_act, StringUtils.toDisplayText(item.getProductName()));

    // Visibility of the coin and remark views follows whether coin and premium are nonzero.
    helper.setGone(R.id.item_payment_coin, coin != 0);
    helper.setGone(R.id.item_payment_remark, item.getOrderPremium() != 0);

    String finalCny = "";
    // USD and CNY get a symbol prefix; any other code is written before the fee with a space, so
    // EUR with fee 4.99 shows "EUR 4.99". A null currency code throws NullPointerException here.
    if (item.getCurrencyCode().equals("USD")) {
      Locale.getDefault();
      finalCny = "US$" + item.getOrderFee();
    } else {
      if (item.getCurrencyCode().equals("CNY")) {
        Locale.getDefault();
        finalCny = "CN¥" + item.getOrderFee();
      } else {
        Locale.getDefault();
        finalCny = item.getCurrencyCode() + " " + item.getOrderFee();
      }
    }
    helper.setText(R.id.item_payment_cny, finalCny)
      .setText(R.id.item_payment_remark,
        hasPremium ? StringUtils.toDisplayText(String.format(context.getString(R.string.payment_remark), premium)) : "");
  }
}
