package com.zennolio.gamesdk.widget.view;

import com.zennolio.gamesdk.net.model.BaseData;

/**
 * 支付宝支付方式开关(ali_switch)的返回
 */
public class PayType extends BaseData {

    private String pay_do;

    public String getPay_do() {
        return pay_do;
    }
}
