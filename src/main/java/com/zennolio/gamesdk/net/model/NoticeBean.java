package com.zennolio.gamesdk.net.model;

import java.util.List;

/**
 * 公告列表
 */
public class NoticeBean extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String notice_id;
        private String title;
        private String tdate;
        private String URL;
        private int read;

        public String getNotice_id() {
            return notice_id;
        }

        public String getTitle() {
            return title;
        }

        public String getTdate() {
            return tdate;
        }

        public String getURL() {
            return URL;
        }

        public int getRead() {
            return read;
        }
    }
}
