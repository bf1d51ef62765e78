/*
 * Popup list for picking a year or a month when filtering pay records. The constructor builds both
 * label lists from the current year, and dateType selects which one the list shows. A row tap
 * posts the row index as an EventInt and closes the popup.
 */
package com.zennolio.gamesdk.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zennolio.gamesdk.adapter.CommonAdapter;
import com.zennolio.gamesdk.adapter.ViewHolder;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.mobile.eventbus.EventInt;
import com.zennolio.mobile.eventbus.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectPayRecordPop extends BasePopupWindow{

	private ListView xinxin_ls_select_payrecord_data;
	private CommonAdapter<String> commonAdapter;
	
	private List<String> yearList;
	private List<String> moonList;
	private int width;
	private String dateType;
	private int height;

	public SelectPayRecordPop(Activity activity, int width, int height) {
		super(activity);
		this.width = width;
		this.height = height;
		Log.i("xinxin", "pop width : "+width);
		Log.i("xinxin", "pop height : "+height);
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		getList(year);
	}

	/**
	 * Months are zero-padded, "01月" to "12月". Years run from the current year down to 2015, newest
	 * first, so a current year of 2015 gives a single entry.
	 */
	private void getList(int year) {
		yearList = new ArrayList<>();
		moonList = new ArrayList<>();
		for(int i = 1; i <= 12; i ++){
			moonList.add((i<10?"0"+i:i+"")+"月");
		}
		for(int i = 0; i <= year-2015; i ++){
			yearList.add((year-i)+"年");
		}
	}

	@Override
	public String getLayoutId() {
		return "xinxin_pop_select_payrecord_date";
	}

	@Override
	public void initView(View contentView) {
		xinxin_ls_select_payrecord_data = (ListView) contentView.findViewById(XxUtils.addRInfo("id", "xinxin_ls_select_payrecord_data"));
		
		commonAdapter = new CommonAdapter<String>(activity, XxUtils.addRInfo("layout", "xinxin_item_select_payrecord_date")) {
			@Override
			public void convert(ViewHolder holder, String t, int position, View convertView) {
				holder.setText(XxUtils.addRInfo("id", "xinxin_tv_select_payrecord_data"), t);
			}
		};
		xinxin_ls_select_payrecord_data.setAdapter(commonAdapter);
		xinxin_ls_select_payrecord_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Posts the index, not the label, so receivers must map it back: index 0 is the
				// current year or 01月, depending on which list is shown.
				EventBus.getDefault().post(new EventInt(position));
				dismiss();
			}
		});
		// Any dateType other than XxSelectPayRecordDialog.YEAR shows the month list.
		commonAdapter.setDatas(dateType.equals(XxSelectPayRecordDialog.YEAR)?yearList:moonList);
		
		// Size comes from the width and height given to the constructor.
		this.setWidth(width);
		this.setHeight(height);
		ColorDrawable dw = new ColorDrawable(Color.WHITE);
		this.setFocusable(true);
		this.setBackgroundDrawable(dw);
	}

	public void setDateType(String dateType) {
		this.dateType = dateType;
		initData();
	}

}
