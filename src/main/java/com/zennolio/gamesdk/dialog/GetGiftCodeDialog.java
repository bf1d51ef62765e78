/*
 * Dialog that displays a gift code passed in its arguments, with a button that copies it to the
 * clipboard and closes the dialog. The close icon goes through onClick, which only dismisses. The
 * code travels in the arguments Bundle, which the framework restores when it recreates the
 * fragment with the no-argument constructor.
 */
package com.zennolio.gamesdk.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennolio.gamesdk.utils.XxUtils;

/**
 * 描述：获取礼包码的弹窗
 */

public class GetGiftCodeDialog extends BaseCustomDialogFragment implements View.OnClickListener {
    private ImageView xinxin_iv_close_dia;
    private TextView xinxin_tv_giftcode;
    private Button xinxin_getgiftcode_copy;
    private String code;
    /**
     * Required so the framework can re-instantiate the fragment; the arguments set earlier are
     * restored onto it.
     */
    public GetGiftCodeDialog() {
    }

    /**
     * Stores the code in the arguments rather than a field, so it survives recreation.
     */
    public  GetGiftCodeDialog(String code){
        Bundle arguments = new Bundle();
        arguments.putString("code", code);
        setArguments(arguments);
    }
    @Override
    public String getLayoutId() {
        return "xinxin_dialog_getgift_code";
    }

    @Override
    public void initView(View view) {
        xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id","xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(this);
        xinxin_tv_giftcode = (TextView) view.findViewById(XxUtils.addRInfo("id","xinxin_tv_giftcode"));
        // Relies on the arguments holding "code", which the one-argument constructor sets.
        code = getArguments().getString("code");
        xinxin_tv_giftcode.setText(code);
        xinxin_getgiftcode_copy = (Button) view.findViewById(XxUtils.addRInfo("id","xinxin_getgiftcode_copy"));
        xinxin_getgiftcode_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("xinxin_getgiftcode_copy","code="+code);
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
                // Plain-text clip with a fixed label and the code as its text; it replaces the
                // current primary clip.
                ClipData myClip=ClipData.newPlainText("kkk",code);
                cm.setPrimaryClip(myClip);
                Toast.makeText(getActivity(),"复制成功！",Toast.LENGTH_SHORT).show();
                // The dialog closes after the toast, whether or not the user wanted to copy again.
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Registered only on the close icon, so any click here closes the dialog.
        dismiss();
    }
}
