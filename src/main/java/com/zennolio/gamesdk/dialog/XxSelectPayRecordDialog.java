/*
 * Dialog for choosing the year and month of the pay records to query; the choice is sent back over
 * the event bus. initView registers with the bus, shows the current year and zero-padded month,
 * and puts the same values in yearAndMoon. Tapping the year or month row sets dateType and opens a
 * SelectPayRecordPop under that row. onEvent takes the picked position, updates the label that
 * dateType names and stores the value in yearAndMoon. The query button posts yearAndMoon and
 * dismisses, and onDismiss unregisters from the bus.
 */
package com.zennolio.gamesdk.dialog;

import android.app.FragmentManager;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.mobile.eventbus.EventDoubleInt;
import com.zennolio.mobile.eventbus.EventInt;
import com.zennolio.mobile.eventbus.event.EventBus;

import java.util.Calendar;

/**
 *      这个类用来：dialog：查询充值记录的 年份和月份的 选择框
 */

public class XxSelectPayRecordDialog extends BaseCustomDialogFragment implements View.OnClickListener {
    public static final String YEAR = "year";
    public final String MOON = "moon";
    private RelativeLayout xinxin_rl_select_year;//年份按钮布局
    private RelativeLayout xinxin_rl_select_moon;//月份按钮布局
    private TextView xinxin_tv_select_year;//年份查询
    private TextView xinxin_tv_select_moon;//月份查询
    private Button xinxin_btn_getselect_payrecord_date;//查询按钮
    /**
     * Stays null until a year or month row is tapped, and onEvent calls equals on it, so an
     * EventInt must only arrive after such a tap.
     */
    private String dateType=null;  //标志位 判断是点击的那个按钮
    private ImageView xinxin_iv_close_dia;
    /**
     * Built in the first global-layout callback because it needs the measured row width, and
     * onClick uses it for both rows.
     */
    private SelectPayRecordPop mPayRecordPop;
    /**
     * Holds a full year and a month from 1 to 12, and is the object posted when the query button
     * is pressed.
     */
    private EventDoubleInt yearAndMoon;


    @Override
    public String getLayoutId() {
        return "xinxin_dialog_select_payrecord_date";
    }

    @Override
    public void initView(View view) {
        // The bus delivers EventInt to onEvent until the matching unregister in onDismiss.
        EventBus.getDefault().register(this);
        xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id","xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        xinxin_rl_select_year = (RelativeLayout) view.findViewById(XxUtils.addRInfo("id", "xinxin_rl_select_year"));
        xinxin_rl_select_moon = (RelativeLayout) view.findViewById(XxUtils.addRInfo("id", "xinxin_rl_select_moon"));
        xinxin_tv_select_year = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_select_year"));
        xinxin_tv_select_year.setText(Calendar.getInstance().get(Calendar.YEAR) +"年");
        xinxin_tv_select_moon = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_select_moon"));
        // Calendar.MONTH counts from 0, so 1 is added; indexes from 9 up are already two digits,
        // e.g. MONTH 2 shows "03月" and MONTH 10 shows "11月".
        xinxin_tv_select_moon.setText(Calendar.getInstance().get(Calendar.MONTH)>=9?(Calendar.getInstance().get(Calendar.MONTH)+1)+"月":"0"+(Calendar.getInstance().get(Calendar.MONTH)+1)+"月");
        Log.i("xinxin","月 ："+(Calendar.getInstance().get(Calendar.MONTH)+1));
        xinxin_btn_getselect_payrecord_date = (Button) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_getselect_payrecord_date"));
        xinxin_btn_getselect_payrecord_date.setOnClickListener(this);
        xinxin_rl_select_year.setOnClickListener(this);
        xinxin_rl_select_moon.setOnClickListener(this);


        // Row width is 0 before layout, so the popup is only created once the row has been
        // measured; the width is passed as both size arguments.
        xinxin_rl_select_year.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                mPayRecordPop = new SelectPayRecordPop(getActivity(), xinxin_rl_select_year.getWidth(), xinxin_rl_select_year.getWidth());

                // Removing the listener keeps a later layout pass from replacing the popup, and
                // with it the dateType already set on it.
                xinxin_rl_select_year.getViewTreeObserver().removeGlobalOnLayoutListener(this);

            }
        });

        // Seeded with today's year and month so that pressing query without picking anything still
        // posts a full date.
        if (yearAndMoon==null) {
                yearAndMoon = new EventDoubleInt();
                yearAndMoon.setYear(Calendar.getInstance().get(Calendar.YEAR));
                //Calendar.MONTH 从0开始计数，需要加1
                yearAndMoon.setMoon(Calendar.getInstance().get(Calendar.MONTH)+1);
            }


    }

    @Override
    public void onClick(View v) {

        // Both rows fall through to open the popup; the query button returns early, so the popup
        // code never runs for it.
        if (v == xinxin_rl_select_year) {
            dateType=YEAR;
        } else if (v == xinxin_rl_select_moon) {
            dateType=MOON;
        } else if (xinxin_btn_getselect_payrecord_date == v) {
            EventBus.getDefault().post(yearAndMoon);
            dismiss();
            return;
        }
        // Depends on the layout callback having already created mPayRecordPop.
        mPayRecordPop.setDateType(dateType);
        mPayRecordPop.showAsDropDown(dateType.equals(YEAR)?xinxin_rl_select_year:xinxin_rl_select_moon);

    }




    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 弹出框选中年份或月份后 更新显示
     *
     * @param eventInt
     */
    public void onEvent(EventInt eventInt) {
        // For years the position counts back from the current year: position 0 is this year and
        // position 2 is two years earlier.
        if (dateType.equals(YEAR)) {
           xinxin_tv_select_year.setText(Calendar.getInstance().get(Calendar.YEAR) - eventInt.getPosition() + "年");
            yearAndMoon.setYear(Calendar.getInstance().get(Calendar.YEAR) - eventInt.getPosition());
        } else if (dateType.equals(MOON)) {
            // For months the position is a 0-based month index, so position 0 shows "01月" and
            // stores 1, and position 11 shows "12月" and stores 12.
            xinxin_tv_select_moon.setText(eventInt.getPosition() >= 9 ? ((eventInt.getPosition() + 1) + "月") : "0" + (eventInt.getPosition() + 1) + "月");
            yearAndMoon.setMoon(eventInt.getPosition() + 1);
        }
    }


    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
        Log.e("xinxin",tag);
    }
    @Override
    public void onStart() {
        // Sizes the window after it exists: landscape uses 45% width and 80% height, portrait the
        // reverse; e.g. 1920x1080 gives 864x864.
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Without a dialog or window there is nothing to size, so the method returns.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        if (dm.widthPixels > dm.heightPixels) {
            getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.45), (int) (dm.heightPixels * 0.8));
        } else {
            getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.8), (int) (dm.heightPixels * 0.45));
        }
    }
}
