/*
 * Fragment that shows the news layout. It inflates the layout once and returns that same view on
 * each onCreateView, after detaching it from any previous parent; initView does nothing.
 */
package com.zennolio.gamesdk.dialog;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennolio.gamesdk.utils.XxUtils;

public class XxNewsFragment extends Fragment {

    private View mConvertView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (mConvertView == null) {
            mConvertView = inflater.inflate(XxUtils.addRInfo("layout", "xinxin_fragment_news"),
                    null);
        }
        // A view may have only one parent.
        ViewGroup parent = (ViewGroup) mConvertView.getParent();
        if (parent != null) {
            parent.removeView(mConvertView);
        }
        initView();
        return mConvertView;
    }

    private void initView() {





    }
}
