package common.domain.data.model;

/** A coupon offered after a recharge; its code is what the dialog copies to the clipboard. */
public class CouponInfo {
    public String code;
    public String title;
    public String imageUrl;
}
