package com.zennolio.gamesdk.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.adapter.CommonAdapter;
import com.zennolio.gamesdk.adapter.ViewHolder;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.mobile.eventbus.EventDoubleInt;
import com.zennolio.mobile.eventbus.event.EventBus;

import java.util.Calendar;
import java.util.List;

/**
 * @Description: 用户中心的充值记录: 按年月(XxSelectPayRecordDialog 选择)查询并列出充值记录
 */
public class XxPayRecordFrgment extends BaseCustomDialogFragment implements View.OnClickListener {

    private ImageView xinxin_iv_close_dia;
    private TextView xinxin_tv_payrecord_date;
    private Button xinxin_btn_select_payrecord_date;
    private ListView xinxin_lv_pay_record;
    private CommonAdapter<PayRecordBean.DataBean> commonAdapter;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_pay_record";
    }

    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(this);
        xinxin_tv_payrecord_date = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_payrecord_date"));
        xinxin_btn_select_payrecord_date = (Button) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_select_payrecord_date"));
        xinxin_btn_select_payrecord_date.setOnClickListener(this);
        xinxin_lv_pay_record = (ListView) view.findViewById(XxUtils.addRInfo("id", "xinxin_lv_pay_record"));
        xinxin_lv_pay_record.setEmptyView(view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_payrecord_empty")));
        commonAdapter = new CommonAdapter<PayRecordBean.DataBean>(mContext, XxUtils.addRInfo("layout", "xinxin_item_pay_record")) {
            @Override
            public void convert(ViewHolder holder, PayRecordBean.DataBean item, int position, View convertView) {
                holder.setText(XxUtils.addRInfo("id", "xinxin_tv_payrecord_orderid"), item.getOrderid());
                holder.setText(XxUtils.addRInfo("id", "xinxin_tv_payrecord_money"), item.getMoney() + "元");
                holder.setText(XxUtils.addRInfo("id", "xinxin_tv_payrecord_time"), item.getPay_time());
            }
        };
        xinxin_lv_pay_record.setAdapter(commonAdapter);

        Calendar calendar = Calendar.getInstance();
        //Calendar.MONTH 从0开始计数，需要加1
        getPayRecord(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    @Override
    public void onClick(View v) {
        if (v == xinxin_iv_close_dia) {
            dismiss();
        } else if (v == xinxin_btn_select_payrecord_date) {
            XxSelectPayRecordDialog xxSelectPayRecordDialog = new XxSelectPayRecordDialog();
            xxSelectPayRecordDialog.show(getFragmentManager(), "XxSelectPayRecordDialog");
        }
    }

    /**
     * 选择年月后查询
     */
    public void onEvent(EventDoubleInt yearAndMoon) {
        getPayRecord(yearAndMoon.getYear(), yearAndMoon.getMoon());
    }

    private void getPayRecord(int year, int moon) {
        xinxin_tv_payrecord_date.setText(year + "年" + (moon < 10 ? "0" + moon : "" + moon) + "月");
        XxHttpUtils.getInstance().postBASE_PAY_URL()
                .addDo("pay_record")
                .addParams("uname", XxBaseInfo.gSessionObj.getUname())
                .addParams("phpsessid", XXSDK.getInstance().getUser().getToken())
                .addParams("year", year + "")
                .addParams("month", moon + "")
                .isShowprogressDia(true, getActivity())
                .build()
                .execute(new Callback<PayRecordBean>(PayRecordBean.class) {
                    @Override
                    protected void onError(int errorCode, String msg) {
                        ToastUtils.toastShow(mContext, msg);
                    }

                    @Override
                    protected void onNext(PayRecordBean payRecordBean) {
                        commonAdapter.setDatas(payRecordBean.getData());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 充值记录查询(pay_record)的返回
     */
    public static class PayRecordBean extends BaseData {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String orderid;
            private String money;
            private String pay_time;

            public String getOrderid() {
                return orderid;
            }

            public String getMoney() {
                return money;
            }

            public String getPay_time() {
                return pay_time;
            }
        }
    }
}
