package com.zennolio.gamesdk.net.model;

/**
 * 客服信息：kft 电话，kfq 客服QQ，pyq_url/pyq_key QQ群，contactURL 在线客服
 */
public class CustomeServiceBean extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String kft;
        private String kfq;
        private String pyq_url;
        private String pyq_key;
        private String contactURL;

        public String getKft() {
            return kft;
        }

        public String getKfq() {
            return kfq;
        }

        public String getPyq_url() {
            return pyq_url;
        }

        public String getPyq_key() {
            return pyq_key;
        }

        public String getContactURL() {
            return contactURL;
        }
    }
}
