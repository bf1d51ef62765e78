/*
 * Shows a gift code and lets the user copy it to the clipboard. The code arrives through fragment
 * arguments set by setCode and is read back in initView. The copy button has its own listener that
 * copies the code, shows a toast and dismisses; the class-level onClick only serves the close
 * icon.
 */
package com.zennolio.gamesdk.dialog;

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

public class XxGetGiftCodeDialog extends BaseCustomDialogFragment implements View.OnClickListener {

    private String code;
    private ImageView xinxin_iv_close_dia;
    private TextView xinxin_tv_giftcode;
    private Button xinxin_getgiftcode_copy;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_getgift_code";
    }

    @Override
    public void initView(View view) {
        xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id",
                "xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(this);
        xinxin_tv_giftcode = (TextView) view.findViewById(XxUtils.addRInfo("id",
                "xinxin_tv_giftcode"));
        // setCode must be called before the dialog is shown; otherwise getArguments() returns null
        // here.
        code = getArguments().getString("code");
        xinxin_tv_giftcode.setText(code);
        xinxin_getgiftcode_copy = (Button) view.findViewById(XxUtils.addRInfo("id",
                "xinxin_getgiftcode_copy"));
        xinxin_getgiftcode_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.i("xinxin_getgiftcode_copy", "code=" + code);
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("kkk", code);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                Toast.makeText(getActivity(), "复制成功！", Toast.LENGTH_SHORT).show();
                dismiss();

            }
        });
    }

    /**
     * Registered only on the close icon, so it dismisses without checking which view was clicked.
     */
    @Override
    public void onClick(View view) {

        this.dismiss();
    }

    /**
     * Stores the code in an arguments Bundle instead of a field, so the value is kept by the
     * framework when the fragment is recreated.
     */
    public void setCode(String code) {
        Bundle arguments = new Bundle();
        arguments.putString("code", code);
        setArguments(arguments);
    }
}
