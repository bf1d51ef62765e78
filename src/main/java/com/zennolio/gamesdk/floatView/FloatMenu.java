package com.zennolio.gamesdk.floatView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.zennolio.gamesdk.dialog.XxUserCenterDialog;
import com.zennolio.gamesdk.net.model.LoginConfigBean;
import com.zennolio.gamesdk.utils.XxUtils;

/**
 * 悬浮球菜单: 在悬浮球左侧或右侧展开, 入口打开用户中心; 关闭时通知悬浮球(10025)
 */
public class FloatMenu extends PopupWindow implements View.OnClickListener {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    private Context mContext;
    private View xinxin_tv_float_user_center;

    public FloatMenu(Context context, final Handler handler, ImageButton floatButton, int direction, LoginConfigBean.DataBean loginConfigBean) {
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(XxUtils.addRInfo("layout", "xinxin_float_menu"), null);
        //菜单一端压在悬浮球下面, 留出半个球的宽度
        int half = floatButton.getWidth() / 2;
        if (direction == LEFT) {
            contentView.setPadding(half, 0, 0, 0);
        } else {
            contentView.setPadding(0, 0, half, 0);
        }
        contentView.setOnClickListener(this);
        xinxin_tv_float_user_center = contentView.findViewById(XxUtils.addRInfo("id", "xinxin_tv_float_user_center"));
        xinxin_tv_float_user_center.setOnClickListener(this);
        if (loginConfigBean != null && loginConfigBean.getRed_tip() == 1) {
            contentView.findViewById(XxUtils.addRInfo("id", "xinxin_iv_float_red_dot")).setVisibility(View.VISIBLE);
        }
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                handler.sendEmptyMessage(10025);
            }
        });
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v == xinxin_tv_float_user_center) {
            XxUserCenterDialog xxUserCenterDialog = new XxUserCenterDialog();
            xxUserCenterDialog.show(((Activity) mContext).getFragmentManager(), "XxUserCenterDialog");
        }
    }
}
