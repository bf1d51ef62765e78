/*
 * Hosts three ticket tab pages (store, usable and unusable) in a LazyViewPager and keeps a row of
 * tab headers in step with it. onCreate builds the fragment list in init, wires the headers in
 * initTitleView, then attaches MyAdapter, so both must run before the adapter is set and before
 * any highlight code touches the header views. Positions 0, 1 and 2 map to the store, usable and
 * unusable fragments in the order init adds them. Header clicks, the page-change listener and the
 * start-up jump all restyle the headers and move the pager by that same index. The selected header
 * gets text colour rgb(0, 177, 252) and a visible underline view; the others get the cmmn_gray
 * colour and an invisible underline.
 */
package com.tordarex.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelterel.account.util.ResourceUtil;
import com.tordarex.home.fragment.TicketStoreFragment;
import com.tordarex.home.fragment.TicketUnusableFragment;
import com.tordarex.home.fragment.TicketUsableFragment;
import com.tordarex.home.ui.widget.DronwStateBarUtil;
import com.tordarex.home.ui.widget.LazyViewPager;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class TicketActivity extends FragmentActivity {
	/**
	 * Holds this activity itself; every ResourceUtil lookup resolves layout, id, colour and string
	 * names through it.
	 */
	private Context context;
	/**
	 * Fragments backing the pager, indexed by tab position; filled once in init.
	 */
	private ArrayList<Fragment> aList;
	private LazyViewPager lazyviewPager;

	private TextView storeTV;
	private TextView usableTV;
	private TextView unusableTV;
	private View storeView;
	private View usableView;
	private View unusableView;
	private LinearLayout storeLL;
	private LinearLayout usableLL;
	private LinearLayout unusableLL;
	private TicketStoreFragment ticketStoreFragment;
	private TicketUsableFragment ticketUsableFragment;
	private TicketUnusableFragment ticketUnusableFragment;

	/**
	 * Intent extra read as an int: only the value 1 opens the usable tab at start-up, and a
	 * missing extra defaults to 0, which leaves the pager on the store tab.
	 */
	public static final String JUMP_USABLETAICKET_KEY = "jump_usabletaicket_key";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		// Layout and view ids are looked up by name at runtime rather than through generated R
		// constants.
		setContentView(ResourceUtil.getLayoutResIDByName(context, "activity_my_ticket"));
		DronwStateBarUtil.setDronwStateBar(this);
		lazyviewPager = (LazyViewPager) findViewById(ResourceUtil.getIdResIDByName(context, "myvolume_pager"));
		ImageView titileBackIV = (ImageView) findViewById(ResourceUtil.getIdResIDByName(context, "back_iv"));
		titileBackIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// aList must exist before setAdapter, because the adapter reads its size and items
		// straight from the list.
		init();
		initTitleView();
        MyAdapter pagerAdapter = new MyAdapter(getSupportFragmentManager());
        lazyviewPager.setAdapter(pagerAdapter);
        // The header styling here is done by hand alongside setCurrentItem(1), because the
        // page-change listener is only attached further down and so is not yet there to do it.
        if(1 == getIntent().getIntExtra(JUMP_USABLETAICKET_KEY, 0)){		//跳转到可用票券页面
        	storeTV.setTextColor(getResources().getColor(ResourceUtil.getColorResIDByName(context, "cmmn_gray")));
    		storeView.setVisibility(View.INVISIBLE);
    		
    		usableView.setVisibility(View.VISIBLE);
    		usableTV.setTextColor(Color.rgb(0, 177, 252));
    		
    		unusableView.setVisibility(View.INVISIBLE);
    		lazyviewPager.setCurrentItem(1);
        }
     
       
        // Keeps the headers in sync when the user swipes; each branch highlights the header whose
        // index matches position and greys the other two, and positions outside 0 to 2 change
        // nothing.
        lazyviewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				if(0 == position){
					storeTV.setTextColor(ResourceUtil.getColorResIDByName(context, "cmmn_blue"));
					storeTV.setTextColor(Color.rgb(0, 177, 252));
					storeView.setVisibility(View.VISIBLE);
					
					usableTV.setTextColor(getResources().getColor(ResourceUtil.getColorResIDByName(context, "cmmn_gray")));
					usableView.setVisibility(View.INVISIBLE);
					
					unusableTV.setTextColor(getResources().getColor(ResourceUtil.getColorResIDByName(context, "cmmn_gray")));
					unusableView.setVisibility(View.INVISIBLE);
				}else if(1 == position){
					storeTV.setTextColor(getResources().getColor(ResourceUtil.getColorResIDByName(context, "cmmn_gray")));
					storeView.setVisibility(View.INVISIBLE);
					
					usableTV.setTextColor(Color.rgb(0, 177, 252));
					usableView.setVisibility(View.VISIBLE);
					
					unusableTV.setTextColor(getResources().getColor(ResourceUtil.getColorResIDByName(context, "cmmn_gray")));
					unusableView.setVisibility(View.INVISIBLE);
				}else if(2 == position){
					storeTV.setTextColor(getResources().getColor(ResourceUtil.getColorResIDByName(context, "cmmn_gray")));
					storeView.setVisibility(View.INVISIBLE);
					
					usableTV.setTextColor(getResources().getColor(ResourceUtil.getColorResIDByName(context, "cmmn_gray")));
					usableView.setVisibility(View.INVISIBLE);
					
					unusableTV.setTextColor(Color.rgb(0, 177, 252));
					unusableView.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	
	/**
	 * Serves fragments from aList by position; with three entries getCount is 3, so valid
	 * positions are 0 to 2.
	 */
	class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return aList.get(position);
        }
        @Override
        public int getCount() {
            return aList.size();
        }
        // 重写这个方法，将设置每个Tab的标题
        @Override
        public CharSequence getPageTitle(int position) {
        	// Maps position 0 to the store title, 1 to the usable title and any other position,
        	// including 2, to the unusable title.
        	return (0 == position) ? getText(ResourceUtil.getStringResIDByName(context, "ticket_store_title")) : 1 == position ? getText(ResourceUtil.getStringResIDByName(context, "ticket_usable_title")) : getText(ResourceUtil.getStringResIDByName(context, "ticket_unusable_title"));
        }
   }
	
	/**
	 * Must run before any highlight code, since the header text views and underline views stay
	 * null until these lookups fill them.
	 */
	private void initTitleView(){
		storeTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "ticket_store_tv"));
		usableTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "ticket_usable_tv"));
		unusableTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "ticket_unusable_tv"));
		storeView = findViewById(ResourceUtil.getIdResIDByName(context, "ticket_store_view"));
		usableView = findViewById(ResourceUtil.getIdResIDByName(context, "ticket_usable_view"));
		unusableView = findViewById(ResourceUtil.getIdResIDByName(context, "ticket_unusable_view"));
		storeLL = (LinearLayout) findViewById(ResourceUtil.getIdResIDByName(context, "ticket_store_ll"));
		usableLL =  (LinearLayout) findViewById(ResourceUtil.getIdResIDByName(context, "ticket_usable_ll"));
		unusableLL =  (LinearLayout) findViewById(ResourceUtil.getIdResIDByName(context, "ticket_unusable_ll"));
		// Each header row restyles all three headers itself and then moves the pager to its own
		// index: 0 here, 1 and 2 for the next two rows.
		storeLL.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				storeTV.setTextColor(ResourceUtil.getColorResIDByName(context, "cmmn_blue"));
				storeTV.setTextColor(Color.rgb(0, 177, 252));
				storeView.setVisibility(View.VISIBLE);
				
				usableTV.setTextColor(getResources().getColor(ResourceUtil.getColorResIDByName(context, "cmmn_gray")));
				usableView.setVisibility(View.INVISIBLE);
				
				unusableTV.setTextColor(getResources().getColor(ResourceUtil.getColorResIDByName(context, "cmmn_gray")));
				unusableView.setVisibility(View.INVISIBLE);
				lazyviewPager.setCurrentItem(0);
			}
		});
		usableLL.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("ResourceAsColor")
			@Override
			public void onClick(View v) {
				storeTV.setTextColor(getResources().getColor(ResourceUtil.getColorResIDByName(context, "cmmn_gray")));
				storeView.setVisibility(View.INVISIBLE);
				
				usableView.setVisibility(View.VISIBLE);
				usableTV.setTextColor(Color.rgb(0, 177, 252));
				
				unusableView.setVisibility(View.INVISIBLE);
				lazyviewPager.setCurrentItem(1);
			}
		});
		unusableLL.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				storeTV.setTextColor(getResources().getColor(ResourceUtil.getColorResIDByName(context, "cmmn_gray")));
				storeView.setVisibility(View.INVISIBLE);
				
				usableTV.setTextColor(getResources().getColor(ResourceUtil.getColorResIDByName(context, "cmmn_gray")));
				usableView.setVisibility(View.INVISIBLE);
				
				unusableTV.setTextColor(Color.rgb(0, 177, 252));
				unusableView.setVisibility(View.VISIBLE);
				lazyviewPager.setCurrentItem(2);
			}
		});
	}
	
	/**
	 * Creates one instance of each tab fragment and adds them in tab order; changing this order
	 * changes which header and title each page lines up with.
	 */
	private void init(){
		ticketStoreFragment = new TicketStoreFragment();
		ticketUsableFragment = new TicketUsableFragment();
		ticketUnusableFragment = new TicketUnusableFragment();
		aList = new ArrayList<>();
		aList.add(ticketStoreFragment);
		aList.add(ticketUsableFragment);
		aList.add(ticketUnusableFragment);
	}
	
}
