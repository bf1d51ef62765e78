/*
 * Gift screen with a two-page ViewPager, page 0 a GiftListingFragment and page 1 a MyGiftFragment,
 * under a header of two tabs, each a title and an underline. Swiping pages and tapping tabs both
 * update the header styling, so the tab highlight and the current page stay in step. The inflated
 * view is cached in a field. On recreation the cached view is detached from its old parent and
 * returned as-is, which skips building the page list again. A back row finishes the host activity.
 */
package com.tordarex.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelterel.account.util.ResourceUtil;

import java.util.ArrayList;

public class GiftFragment extends Fragment {

	private View view;
	private 	 ViewPager viewPager;
	/**
	 * The page order is the list order, and the adapter reads this list directly for its items and
	 * its count.
	 */
	public       ArrayList<Fragment> aList=new ArrayList<Fragment>();

	private TextView usableTV,storeTV;

	private View usableView, storeView;

	/***
	 * storeLL,usableLL按钮
	 */
	private LinearLayout usableLL, storeLL;
	private Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		context = getActivity();
		// A view can have only one parent, so the cached view is removed from its previous
		// container before reuse. Returning early also stops init from adding two more pages to
		// aList.
		if (null != view) {

			ViewGroup vg = (ViewGroup) view.getParent();
			if (vg != null) {
				vg.removeView(view);
			}
			return view;
		}
		view = inflater.inflate(ResourceUtil.getLayoutResIDByName(getActivity(), "gift_fragment"), container, false);
		RelativeLayout back_rl=(RelativeLayout)view.findViewById(ResourceUtil.getIdResIDByName(getActivity(), "back_rl"));
		back_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // Closes the whole host activity, not just this fragment.
				 getActivity().finish();
			}
		});
		// 找控件
		viewPager = (ViewPager) view.findViewById(ResourceUtil.getIdResIDByName(
				getActivity(), "myvolume_pager1"));
		storeTV = (TextView) view.findViewById(ResourceUtil
				.getIdResIDByName(context, "ticket_store_tv"));
		usableTV = (TextView) view.findViewById(ResourceUtil
				.getIdResIDByName(context, "ticket_usable_tv"));
		storeView = view.findViewById(ResourceUtil.getIdResIDByName(context,
				"ticket_store_view"));
		usableView = view.findViewById(ResourceUtil.getIdResIDByName(context,
				"ticket_usable_view"));
		storeLL = (LinearLayout) view.findViewById(ResourceUtil
				.getIdResIDByName(context, "ticket_store_ll"));
		usableLL = (LinearLayout) view.findViewById(ResourceUtil
				.getIdResIDByName(context, "ticket_usable_ll"));
		
		// init must fill aList before the adapter is set, because getCount reads its size.
		// initTitleView needs the title and underline fields found above.
		init();
		initTitleView();
		// 处理适配器
		MyAdapter adapter = new MyAdapter(getActivity().getSupportFragmentManager());
		viewPager.setAdapter(adapter);
        
		return view;

	}
	
	// 导航的变化
	private void initTitleView() {
        // Viewpager滚动的监听
  		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
  			
  			@Override
  			public void onPageSelected(int position) {
  				// Page 0 shows the store tab in blue, rgb(0,177,252), with its underline, and
  				// turns the usable tab gray with its underline hidden.
  				if (position == 0) {
  					storeTV.setTextColor(ResourceUtil.getColorResIDByName(context,
  							"cmmn_blue"));
  					storeTV.setTextColor(Color.rgb(0, 177, 252));
  					storeView.setVisibility(View.VISIBLE);
  					usableTV.setTextColor(getResources().getColor(ResourceUtil.getColorResIDByName(context,
  							"cmmn_gray")));
  					usableView.setVisibility(View.INVISIBLE);
  				} else if (1 == position) {
  					storeTV.setTextColor(getResources().getColor(ResourceUtil.getColorResIDByName(context,
  							"cmmn_gray")));
  					storeView.setVisibility(View.INVISIBLE);
  					usableTV.setTextColor(Color.rgb(0, 177, 252));
  					usableView.setVisibility(View.VISIBLE);
  				}

  			}

  			@Override
  			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  			}

  			@Override
  			public void onPageScrollStateChanged(int state) {
  			}
  		});

  		// 增加标题的点击事件
  		storeLL.setOnClickListener(new View.OnClickListener() {

  			@Override
  			public void onClick(View v) {

  				// A tab tap styles the header itself and then switches the page. If the page
  				// actually changes, onPageSelected applies the same styling again.
  				storeTV.setTextColor(ResourceUtil.getColorResIDByName(context,
  						"cmmn_blue"));
  				storeTV.setTextColor(Color.rgb(0, 177, 252));
  				storeView.setVisibility(View.VISIBLE);
  				usableTV.setTextColor(getResources().getColor(ResourceUtil.getColorResIDByName(context,
  						"cmmn_gray")));
  				usableView.setVisibility(View.INVISIBLE);
  				viewPager.setCurrentItem(0);
  			}
  		});

  		// Tapping the usable tab selects page 1, the MyGiftFragment.
  		usableLL.setOnClickListener(new View.OnClickListener() {
  			@SuppressLint("ResourceAsColor")
			@Override
  			public void onClick(View v) {
  				storeTV.setTextColor(getResources().getColor(ResourceUtil.getColorResIDByName(context,
  						"cmmn_gray")));
  				storeView.setVisibility(View.INVISIBLE);
  				usableView.setVisibility(View.VISIBLE);
  				usableTV.setTextColor(Color.rgb(0, 177, 252));
  				viewPager.setCurrentItem(1);
  			}
  		});
  		 
    
	}

	
	// ViewPager的适配器
	class MyAdapter extends FragmentPagerAdapter{

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int position) {
			
			// Returns the fragment already in aList. FragmentPagerAdapter asks for it only when
			// its manager holds no fragment for that position yet.
			return aList.get(position);
		}

		@Override
		public int getCount() {
			return aList.size();
		}
		
		@Override
		public CharSequence getPageTitle(int position){
			// Position 0 gets the store title, and every other position gets the unusable title.
			return (position == 0 ) ? getText(ResourceUtil.getStringResIDByName(context,"ticket_store_title")) : getText(ResourceUtil.getStringResIDByName(context,"ticket_unusable_title"));
		}
	}
	
   /**
    * Adds a new listing fragment and a new my-gift fragment to aList. It runs only when the view
    * is first inflated, because a cached view returns early.
    */
   private void init(){
	   GiftListingFragment giftListingFragment = new GiftListingFragment();
	   MyGiftFragment myGiftFragment = new MyGiftFragment();
		aList.add(giftListingFragment);
		 aList.add(myGiftFragment);
	   
   }
	
}
