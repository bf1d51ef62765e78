package com.zennolio.game.sdk.order;

/**
 * 订单折扣：has_discount 为 1 时显示折扣说明和折后金额
 */
public class DisCount {
    private int has_discount;
    private String discount_label;
    private String after_discount_money;

    public int getHas_discount() {
        return has_discount;
    }

    public String getDiscount_label() {
        return discount_label;
    }

    public String getAfter_discount_money() {
        return after_discount_money;
    }
}
