/*
 * Shows one image from a URL in a borderless dialog. The image is sized as a square four-fifths of
 * the screen width, and an optional close view dismisses the dialog. The layout, style and view
 * IDs are all looked up by name through AndroidUtils.
 */
package com.pelterel.jolopay.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelterel.jolopay.cache.PicMgr;
import com.pelterel.jolopay.utils.AndroidUtils;
import com.pelterel.jolopay.utils.ClientInfo;

public class BigImageDialog extends Dialog {

    private String bigUrl;
    private Context context;

    public BigImageDialog(Context context, String url){
        // The style ID is resolved by name at runtime and passed to the base Dialog constructor.
        super(context, AndroidUtils.getSytleIDByName(context, "Theme.NoBg"));
        this.bigUrl = url;
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(AndroidUtils.getLayoutResIDByName(context, "jolopay_bigimagedialog"));

        ImageView big = (ImageView) this.findViewById(AndroidUtils.getIdResIDByName(context, "big"));
        // The context must be an Activity, because it is cast for ClientInfo; any other context
        // type throws ClassCastException here.
        int swidth = ClientInfo.getInstance((Activity) context).getScreenWidth();
        // For example, a 1080-pixel-wide screen gives 1080*4/5 = 864, so the image is 864 by 864.
        int lwidth = swidth*4/5;
        int lheight = lwidth;
        // These params assume the image's parent in the inflated layout is a RelativeLayout.
        RelativeLayout.LayoutParams  lp = new RelativeLayout.LayoutParams(lwidth, lheight);
        big.setLayoutParams(lp);
        PicMgr.getInstance(context).loadBitmap(big, bigUrl);
        ImageView close = (ImageView) this.findViewById(AndroidUtils.getIdResIDByName(context, "close"));
        // The close view is optional in the layout; if it is absent, no click handler is attached.
        if(close != null){
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }
}
