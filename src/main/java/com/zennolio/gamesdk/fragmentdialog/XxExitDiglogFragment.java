package com.zennolio.gamesdk.fragmentdialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zennolio.gamesdk.dialog.BaseCustomDialogFragment;
import com.zennolio.gamesdk.utils.XxUtils;

/**
 * @Description: 退出游戏确认框, 确认后交给 XxExitListener
 */
public class XxExitDiglogFragment extends BaseCustomDialogFragment implements View.OnClickListener {

    private XxExitListener mExitListener;
    private Button xinxin_btn_exit_sure;
    private Button xinxin_btn_exit_cancel;

    public XxExitDiglogFragment() {
    }

    public XxExitDiglogFragment(XxExitListener exitListener) {
        this.mExitListener = exitListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mExitListener == null) {
            // 系统重建的确认框没有游戏的 XxExitListener, 关闭它, 由游戏重新询问
            dismiss();
        }
    }

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_exit";
    }

    @Override
    public void initView(View view) {
        xinxin_btn_exit_sure = (Button) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_exit_sure"));
        xinxin_btn_exit_sure.setOnClickListener(this);
        xinxin_btn_exit_cancel = (Button) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_exit_cancel"));
        xinxin_btn_exit_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v == xinxin_btn_exit_sure) {
            mExitListener.onExit();
        }
    }

    public interface XxExitListener {
        void onExit();
    }
}
