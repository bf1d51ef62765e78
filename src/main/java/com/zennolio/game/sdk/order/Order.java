package com.zennolio.game.sdk.order;

import com.zennolio.gamesdk.net.model.BaseData;

/**
 * 下单返回：oi 订单号，extension 附加数据，ntfUrl 通知地址，discount 折扣
 */
public class Order extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String oi;
        private String extension;
        private String ntfUrl;
        private DisCount discount;

        public String getOi() {
            return oi;
        }

        public String getExtension() {
            return extension;
        }

        public String getNtfUrl() {
            return ntfUrl;
        }

        public DisCount getDiscount() {
            return discount;
        }
    }
}
