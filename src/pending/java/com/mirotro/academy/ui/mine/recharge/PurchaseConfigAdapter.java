/*
 * Binds each product record to one list row: its name, a price string built from the currency code
 * and a value divided by 100, an optional bonus line, and a badge image. convert hands every row
 * to bindProductView, which a subclass can override. formatPrice and buildPremiumText only read
 * the record and return strings.
 */
package com.mirotro.academy.ui.mine.recharge;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.GooglePayBean;

import java.util.List;

public class PurchaseConfigAdapter extends BaseQuickAdapter<GooglePayBean.DataBean,BaseViewHolder> {

    public PurchaseConfigAdapter(int layoutResId, List<GooglePayBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GooglePayBean.DataBean item) {
        bindProductView(holder, item);
    }

    protected void bindProductView(BaseViewHolder holder, GooglePayBean.DataBean product){
        holder.setText(R.id.item_product_name, product.getName())
                .setText(R.id.item_product_price, formatPrice(product))
                .setGone(R.id.item_product_premium, !product.getPremium().isEmpty())// 有赠送才显示
                .setText(R.id.item_product_premium, buildPremiumText(product));// 设置赠送的文案

        // When a product has both a non-empty type and the first-purchase flag, the second call
        // runs last, so the first-purchase badge replaces the promo badge.
        if (product.getType().length()!=0){
            holder.setImageResource(R.id.item_product_badge, R.mipmap.ic_badge_promo);
        }
        if (product.isFirst()){
            holder.setImageResource(R.id.item_product_badge, R.mipmap.ic_badge_first);
        }
    }
    /**
     * 根据币种拼接货币符号，价格以分为单位换算
     */
    private String formatPrice(GooglePayBean.DataBean product) {
        String symbol = "$";
        // Only USD and CNY are recognised, by substring match, and any other currency code falls
        // back to the dollar sign.
        if (product.getCurrency().contains("USD")) {
            symbol = "$";
        } else if (product.getCurrency().contains("CNY")) {
            symbol = "CN¥";
        } else {
            symbol = "$";
        }

        // Example: a price value of 499 becomes 4.99f and gives "$4.99", while 500 gives "$5.0"
        // because float-to-string keeps one decimal place.
        return symbol + Float.valueOf(product.getPriceValue()) / 100 ;
    }
    /**
     * 赠送文案：新用户专享特权——充值立送{x} 或 赠送{x}
     */
    private String buildPremiumText(GooglePayBean.DataBean product) {
        String text = "";
        if (product.isFirst()) {
            text = "新用户专享特权——充值立送";
        } else {
            text = "赠送";
        }
        // The premium value is appended unchanged, so an empty premium leaves only the prefix.
        return text + product.getPremium();
    }

}
