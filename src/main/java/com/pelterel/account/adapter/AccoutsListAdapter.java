package com.pelterel.account.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelterel.account.JoloAccount;
import com.pelterel.account.util.JoloAccoutUtil;

import java.util.ArrayList;

/**
 * 登录页的本机帐号列表, 每行一个帐号和删除按钮
 */
public class AccoutsListAdapter extends BaseAdapter {

	public interface AccountUpdateListener {
		/** 帐号被删除了 */
		void onAccountListener(JoloAccount account);
	}

	private Context context;
	private AccountUpdateListener listener;
	private ArrayList<JoloAccount> shownAccounts = new ArrayList<JoloAccount>();

	public AccoutsListAdapter(Context context, AccountUpdateListener listener) {
		this.context = context;
		this.listener = listener;
		setAllAcounts();
	}

	public void setAllAcounts() {
		shownAccounts = new ArrayList<JoloAccount>(JoloAccoutUtil.getAccounts());
		notifyDataSetChanged();
	}

	/**
	 * 只显示登录帐号以 text 开头的帐号
	 * 
	 * @return 显示的帐号个数
	 */
	public int filterAccout(String text) {
		shownAccounts.clear();
		for (JoloAccount account : JoloAccoutUtil.getAccounts()) {
			if (account.getLoginStr() != null && account.getLoginStr().startsWith(text)) {
				shownAccounts.add(account);
			}
		}
		notifyDataSetChanged();
		return shownAccounts.size();
	}

	@Override
	public int getCount() {
		return shownAccounts.size();
	}

	@Override
	public JoloAccount getItem(int position) {
		return shownAccounts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
			row = new LinearLayout(context);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(pad, pad, pad, pad);
			TextView nameTV = new TextView(context);
			row.addView(nameTV, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			ImageView deleteIV = new ImageView(context);
			deleteIV.setImageResource(android.R.drawable.ic_menu_delete);
			row.addView(deleteIV);
		}
		final JoloAccount account = getItem(position);
		((TextView) row.getChildAt(0)).setText(account.getLoginStr());
		row.getChildAt(1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JoloAccoutUtil.deleteAccount(account);
				shownAccounts.remove(account);
				notifyDataSetChanged();
				listener.onAccountListener(account);
			}
		});
		return row;
	}
}
