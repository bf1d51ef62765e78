/*
 * Shows a notice dialog with two tabs that switch between child fragments sharing one container: a
 * WebView that displays the URL of the first notice returned by the server, and a list of all
 * notices in which unread ones are colored differently. onCreate adds or restores both children,
 * then initView checks the first radio button so the WebView tab is shown and the list hidden.
 * initData posts the get_gg request and, on success, both loads the first URL into the WebView
 * fragment and replaces the data of commonAdapter, which the list fragment creates and stores on
 * the dialog. Tapping a list row opens its URL in a web activity and reports it as read, after
 * which the notices are fetched again.
 */
package com.zennolio.gamesdk.dialog;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.zennolio.gamesdk.activity.XxCommonWebActivity;
import com.zennolio.gamesdk.adapter.CommonAdapter;
import com.zennolio.gamesdk.adapter.ViewHolder;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.net.model.NoticeBean;
import com.zennolio.gamesdk.net.net.NetworkCheck;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.mobile.eventbus.RedPointShowEvent;
import com.zennolio.mobile.eventbus.event.EventBus;

public class XxNoticeDialog extends BaseCustomDialogFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private RadioButton xinxin_rb_new_notice;
    private RadioButton xinxin_rb_select_history;

    private RadioGroup xinxin_rg_notice;
    private ImageView xinxin_iv_close_dia;
    /**
     * Created by NoticeListFragment and stored here so the initData callback, the read report and
     * onResume can all refresh the same list; it stays null until that fragment builds its view.
     */
    private CommonAdapter commonAdapter;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_notice";
    }

    @Override
    public void initView(View view) {
        xinxin_rg_notice = (RadioGroup) view.findViewById(XxUtils.addRInfo("id", "xinxin_rg_notice"));
        xinxin_rb_new_notice = (RadioButton) view.findViewById(XxUtils.addRInfo("id", "xinxin_rb_new_notice"));
        xinxin_rb_select_history = (RadioButton) view.findViewById(XxUtils.addRInfo("id", "xinxin_rb_select_history"));
        xinxin_rg_notice.setOnCheckedChangeListener(this);
        // Checked only after the listener is attached, so onCheckedChanged runs and hides the list
        // fragment; both children sit in the same container and would otherwise show on top of
        // each other.
        xinxin_rb_new_notice.setChecked(true);

        xinxin_iv_close_dia = (ImageView)view.findViewById(XxUtils.addRInfo("id","xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(this);
    }


    /**
     * Tab that renders one notice page in a WebView; its web view field is read directly by the
     * dialog's initData callback, so it must be inflated before that response arrives.
     */
    public static class NewMessageFragment extends Fragment{

        private View mConvertView;
        private WebView xinxin_wv_notice;

        @SuppressLint("SetJavaScriptEnabled")
        private void initView(View view){
             xinxin_wv_notice =(WebView)view.findViewById(XxUtils.addRInfo("id","xinxin_wv_notice"));
             xinxin_wv_notice.getSettings().setJavaScriptEnabled(true);
             xinxin_wv_notice.getSettings().setSupportZoom(true);
             xinxin_wv_notice.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Online, the normal cache rules apply; offline, cached pages are used even when
            // stale, and the network is tried only when nothing is cached.
            if(NetworkCheck.isNetworkAvailable(getActivity())){
                xinxin_wv_notice.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            }else{
                xinxin_wv_notice.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            //网页自适应屏幕大小
            xinxin_wv_notice.getSettings().setBuiltInZoomControls(false);
            xinxin_wv_notice.getSettings().setUseWideViewPort(true);
            // Starts the page at 70 percent scale, which with the wide viewport lets a wide page
            // fit the screen.
            xinxin_wv_notice.setInitialScale(70);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The inflated view is kept across view recreation; it is detached from any earlier
            // parent first, because a view already attached to one parent cannot be returned to be
            // attached again.
            if (mConvertView == null) {
                mConvertView = inflater.inflate(XxUtils.addRInfo("layout", "xinxin_fragment_notice_newmessage"), null);
            }

            ViewGroup parent = (ViewGroup) mConvertView.getParent();
            if (parent != null) {
                parent.removeView(mConvertView);
            }

            initView(mConvertView);
            return mConvertView;
        }
    }

    /**
     * Tab listing every notice; READ and NOREAD are the values of a notice's read flag that pick
     * the row color.
     */
    public static class NoticeListFragment extends Fragment{

        private final int READ = 1;
        private final int NOREAD = 0;
        private ListView listView;
        private View mConvertView;


        private void initView(){
            // Requires this fragment to be a child of XxNoticeDialog, since the shared adapter and
            // the loading code live on that dialog.
            final XxNoticeDialog dialog = (XxNoticeDialog) getParentFragment();
            listView = (ListView)mConvertView.findViewById(XxUtils.addRInfo("id","listView"));

            dialog.commonAdapter = new CommonAdapter<NoticeBean.DataBean>(getActivity(),XxUtils.addRInfo("layout","xinxin_item_notice")) {
                @Override
                public void convert(ViewHolder holder, NoticeBean.DataBean item, int position,View view) {
                    holder.setText(XxUtils.addRInfo("id","xinxin_tv_time"),item.getTdate());
                    holder.setText(XxUtils.addRInfo("id","xinxin_tv_title"),item.getTitle());
                    // Unread rows get one color and read rows another; a read value other than 0
                    // or 1 sets no color at all.
                    if(item.getRead() == NOREAD){
                        Log.i("xinxin","第"+position+"条消息未读");
                        holder.setTextColor(XxUtils.addRInfo("id","xinxin_tv_time"),0xFFFF9A17);
                        holder.setTextColor(XxUtils.addRInfo("id","xinxin_tv_title"),0xFFFF9A17);
                    }else if(item.getRead() == READ){
                        Log.i("xinxin","第"+position+"条消息已读");
                        holder.setTextColor(XxUtils.addRInfo("id","xinxin_tv_time"),0xFF616161);
                        holder.setTextColor(XxUtils.addRInfo("id","xinxin_tv_title"),0xFF616161);
                    }

                }
            };
            listView.setAdapter(dialog.commonAdapter);
            // Fetched again here because the adapter that receives the data now exists.
            dialog.initData();

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NoticeBean.DataBean dataBean = (NoticeBean.DataBean)parent.getAdapter().getItem(position);
                    // The page is opened and the read report is sent at once; the report does not
                    // wait for the activity.
                    getActivity().startActivity(new Intent(getActivity(), XxCommonWebActivity.class).putExtra("url",dataBean.getURL()));

                    // Marks this notice read on the server for the session user; on success a
                    // RedPointShowEvent carrying "0" is posted and the notices are reloaded so
                    // this row takes the read color.
                    XxHttpUtils.getInstance().postBASE_URL().addDo("notice_read").addParams("uname", XxBaseInfo.gSessionObj.getUname()).
                            addParams("notice_id", dataBean.getNotice_id()).build().
                            execute(new Callback<BaseData>(BaseData.class) {
                                @Override
                                protected void onError(int httpcode, String error) {
                                    Log.e("xinxin", "notice_read onError： " + error);
                                }

                                @Override
                                protected void onNext(BaseData baseData) {
                                    Log.i("xinxin", "已读消息上报成功 : "+dataBean.getNotice_id());
                                    EventBus.getDefault().post(new RedPointShowEvent("0"));
                                    dialog.initData();
                                    if(dialog.commonAdapter != null){
                                        dialog.commonAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                }
            });
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (mConvertView == null) {
                mConvertView = inflater.inflate(XxUtils.addRInfo("layout", "xinxin_fragment_notice_list"), null);
            }

            ViewGroup parent = (ViewGroup) mConvertView.getParent();
            if (parent != null) {
                parent.removeView(mConvertView);
            }

            initView();
            return mConvertView;
        }

    }

    /**
     * Requests type 1 notices for the current user, sending an empty user name when no session
     * exists. A response with three notices, for example, loads the first one's URL into the
     * WebView tab and shows all three in the list; an empty list leaves the WebView as it was.
     */
    private void initData(){
        XxHttpUtils.getInstance().postBASE_URL().addDo("get_gg").addParams("type", "1").
                addParams("uname", XxBaseInfo.gSessionObj != null ? XxBaseInfo.gSessionObj.getUname() : "").build().
                execute(new Callback<NoticeBean>(NoticeBean.class) {
                    @Override
                    protected void onError(int httpcode, String error) {
                        Log.e("xinxin", "get_gg onError： " + error);
                        Toast.makeText(mContext,error,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onNext(NoticeBean noticeBean) {

                        if(noticeBean.getData().size() > 0) {
                            newMessageFragment.xinxin_wv_notice.loadUrl(noticeBean.getData().get(0).getURL());
                        }
                        commonAdapter.setDatas(noticeBean.getData());
                    }
                });
    }

    private NewMessageFragment newMessageFragment;
    private NoticeListFragment noticeListFragment;

    private Fragment currentFragment;
    private void initFragment(Bundle savedInstanceState){
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // After recreation the child fragment manager has already restored both children, so they
        // are looked up by the same tags used when adding them instead of being added a second
        // time.
        if(savedInstanceState != null){
            noticeListFragment = (NoticeListFragment)getChildFragmentManager().findFragmentByTag("noticeListFragment");
            newMessageFragment = (NewMessageFragment)getChildFragmentManager().findFragmentByTag("newMessageFragment");

        }else{
            newMessageFragment = new NewMessageFragment();
            noticeListFragment = new NoticeListFragment();
            transaction.add(XxUtils.addRInfo("id","xinxin_fl_notice"), newMessageFragment,"newMessageFragment");
            transaction.add(XxUtils.addRInfo("id","xinxin_fl_notice"), noticeListFragment,"noticeListFragment");

        }
        transaction.commit();

        initData();
    }


    /**
     * Switches tabs with hide and show rather than replace, so both fragments keep their views and
     * the WebView keeps its loaded page. commitAllowingStateLoss lets the switch run even after
     * state has been saved, at the cost of that change not being saved.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if(checkedId == xinxin_rb_new_notice.getId()){
            transaction.hide(noticeListFragment);
            transaction.show(newMessageFragment);

            transaction.commitAllowingStateLoss();
            currentFragment = newMessageFragment;
        }else if(checkedId == xinxin_rb_select_history.getId()){
            transaction.hide(newMessageFragment);
            transaction.show(noticeListFragment);
            transaction.commitAllowingStateLoss();
            currentFragment = noticeListFragment;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close image is handled; clicks from any other view are ignored.
        if(xinxin_iv_close_dia == v){
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment(savedInstanceState);
    }

    /**
     * Redraws the list on return, for instance after the web activity opened from a row closes;
     * skipped while the list fragment has not yet created the adapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(commonAdapter != null){
            commonAdapter.notifyDataSetChanged();
        }
    }
}
