package common.domain.data.model;

import java.util.List;

/**
 * What RechargeSuccessDialog2 shows after a top-up: a title description and at most one
 * recommendation, tried in order banner, book list, tailor coupons.
 */
public class RechargeInfo {
    public TitleInfo titleInfo;
    public CouponInfo bannerRecommendation;
    public BookListInfo bookListInfo;
    public TailorInfo tailorRecommendation;

    public static class TitleInfo {
        public String description;
    }

    public static class BookListInfo {
        public String title;
        public List<BookInfo> books;
    }

    public static class TailorInfo {
        public String title;
        public List<CouponInfo> coupons;
    }
}
