/*
 * Shows a paged list of tickets that can no longer be used and opens the detail screen for the one
 * tapped. TicketUnusableMgr, built with this fragment as its callback, fetches pages. Becoming
 * visible or pressing reload clears aList and requests page one, and load more requests the next
 * page. Each success in onBack appends rows to aList and hands it to the adapter, while empty or
 * failed results set an empty view.
 */
package com.tordarex.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelterel.account.net.AbstractNetData;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.pelterel.account.util.ResourceUtil;
import com.tordarex.home.activity.TicketDetailActivity;
import com.tordarex.home.adapter.TicketUsableOverdueAdapter;
import com.tordarex.home.bean.GameTicketNumber;
import com.tordarex.home.bean.TicketNumberData;
import com.tordarex.home.datamgr.TicketUnusableMgr;
import com.tordarex.home.ui.widget.xlistview.XListView;
import com.tordarex.home.utils.CommonUtils;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class TicketUnusableFragment extends Fragment implements DataManagerCallBack, XListView.IXListViewListener{
	
    /**
     * Given to the shared TicketUsableOverdueAdapter to pick this list's mode;
     * TicketUsableFragment passes 1.
     */
    private static final int UNUSABLE_TICKET_FLAG = 2;

    /**
     * Application context from onAttach, used only for the network check in onBack.
     */
    private Context context;

    private XListView mXListView;

    //网络不给力
    private LinearLayout noNetWorkLL;
    private Button reloadBtn;

    private TextView noContentTV;

    private ProgressBar loadPBar;

    private TicketUsableOverdueAdapter adapter;
    /**
     * Set once here and never reassigned in this class, so hasMoreData calls it without a null
     * check; replies arrive in onBack.
     */
    private TicketUnusableMgr dataMgr = new TicketUnusableMgr(this);

    /**
     * Rows from every page loaded since the last clear; the adapter is given this same list on
     * each update.
     */
    private ArrayList<GameTicketNumber> aList = new ArrayList<GameTicketNumber>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        adapter = new TicketUsableOverdueAdapter(getActivity(), UNUSABLE_TICKET_FLAG);

        // Resources are found by name at runtime; the null root is why InflateParams is suppressed
        // on the class.
        View view = inflater.inflate(ResourceUtil.getLayoutResIDByName(getActivity(), "ticket_listview"), null);
        mXListView = (XListView) view.findViewById(ResourceUtil.getIdResIDByName(getActivity(), "fargment_xlistview"));

        loadPBar = (ProgressBar) view.findViewById(ResourceUtil.getIdResIDByName(getActivity(), "loading_view_pb"));

        noContentTV = (TextView) view.findViewById(ResourceUtil.getIdResIDByName(getActivity(), "reminder_tv"));
        // The string's resource id is passed directly, so the TextView resolves the text itself.
        noContentTV.setText(ResourceUtil.getStringResIDByName(getActivity(), "reminder_lose_voucher"));

        noNetWorkLL = (LinearLayout) view.findViewById(ResourceUtil.getIdResIDByName(getActivity(), "network_error_ll"));
        reloadBtn = (Button) view.findViewById(ResourceUtil.getIdResIDByName(getActivity(), "reload_btn"));
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload shows the spinner and empties aList before asking for page one, so the
                // fresh page replaces rather than follows the old rows.
                loadPBar.setVisibility(View.VISIBLE);
                aList.clear();
                if (dataMgr != null) {
                    dataMgr.request();
                }
            }
        });

        mXListView.setPullLoadEnable(true);
        mXListView.setPullRefreshEnable(true);
        // The 0 comes back as the flag argument of the list callbacks, which this class ignores.
        mXListView.setXListViewListener(this, 0);
        mXListView.setRefreshTime();

        mXListView.setAdapter(adapter);

        mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The row object is read from the list's own adapter at the clicked position and
                // sent to the detail screen as a Serializable extra under KEY_TICKETNUMBER.
                GameTicketNumber itemBean = (GameTicketNumber) parent.getAdapter().getItem(position);

                Intent intent = new Intent(getActivity(),
                        TicketDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(TicketDetailActivity.KEY_TICKETNUMBER, itemBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        });

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity.getApplicationContext();
    }

    // 刷新接口
    @Override
    public void onRefresh(int flag) {
    }

    @Override
    public boolean hasMoreData(int flag) {
        // The manager alone decides whether more pages remain.
        return dataMgr.hasMore();
    }

    // 加载更多
    @Override
    public void onLoadMore(int flag) {
        if (dataMgr != null) {
            // A further page is appended to aList when onBack receives it.
            dataMgr.requestMore();
        }

    }

    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        // 100 marks a successful reply; other codes are handled as failures.
        if (what == 100) {

            if (obj instanceof AbstractNetData) {
                TicketNumberData data = (TicketNumberData) obj;
                // New rows are added after existing ones: 8 rows plus a page of 4 gives 12. A null
                // or empty page hides the spinner and sets the no-content text as the empty view.
                if (data.gameTicketNumberList != null && data.gameTicketNumberList.size() > 0) {
                    aList.addAll(data.gameTicketNumberList);
                    loadPBar.setVisibility(View.GONE);
                    adapter.setData(aList);
                    adapter.notifyDataSetChanged();
                } else {
                    loadPBar.setVisibility(View.GONE);
                    mXListView.setEmptyView(noContentTV);
                }
            }
        } else {
            // On failure the spinner is always hidden, and the network panel becomes the empty
            // view only when there is no connection; otherwise the empty view set earlier stays.
            loadPBar.setVisibility(View.GONE);
            if (!CommonUtils.checkNetWorkUse(context)){
                mXListView.setEmptyView(noNetWorkLL);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Every time the page is shown, the list is rebuilt from page one; clearing first stops
        // rows from piling up.
        if (isVisibleToUser) {
            aList.clear();
            if (dataMgr != null) {
                dataMgr.request();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
