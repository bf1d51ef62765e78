/*
 * Fragment holding a list for history announcements. It inflates its layout once, reuses that view
 * across onCreateView calls and attaches a CommonAdapter of strings. The adapter's convert binds
 * nothing, so rows keep their inflated layout, and no data is given to the adapter here.
 */
package com.zennolio.gamesdk.dialog;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zennolio.gamesdk.adapter.CommonAdapter;
import com.zennolio.gamesdk.adapter.ViewHolder;
import com.zennolio.gamesdk.utils.XxUtils;

public class XxHistoryAnnouncementFragment  extends Fragment {
    private View mConvertView;
    private Context mContext;
    private ListView xinxin_lv_history_announcement;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (mConvertView == null) {
            mConvertView = inflater.inflate(XxUtils.addRInfo("layout", "xinxin_fragment_history_announce"),
                    null);
        }
        // The kept view is removed from any earlier parent before it is returned, as a view may
        // belong to only one parent.
        ViewGroup parent = (ViewGroup) mConvertView.getParent();
        if (parent != null) {
            parent.removeView(mConvertView);
        }
        initView();
        return mConvertView;
    }
    private void initView() {
        xinxin_lv_history_announcement = (ListView) mConvertView.findViewById(XxUtils.addRInfo("id","xinxin_lv_history_announcement"));
        // A new adapter is built on each onCreateView, because initView runs every time.
        CommonAdapter<String> commonAdapter =  new CommonAdapter<String>(mContext,  XxUtils.addRInfo("layout","xinxin_item_history_announcement")) {

            @Override
            public void convert(ViewHolder holder, final String data, final int position, View itemView) {



            }

        };
        xinxin_lv_history_announcement.setAdapter(commonAdapter);
    }
}
