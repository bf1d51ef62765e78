/*
 * Shows one message received through intent extras: the title and time as plain text, and the
 * content rendered as rich text, with a callback that sizes images that are not yet ready.
 */
package com.tordarex.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelterel.account.util.ResourceUtil;
import com.tordarex.home.ui.widget.DronwStateBarUtil;
import com.tordarex.home.ui.widget.richtext.ImageFixCallback;
import com.tordarex.home.ui.widget.richtext.ImageHolder;
import com.tordarex.home.ui.widget.richtext.RichText;

public class MessageDetailActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutResIDByName(this, "activity_message_detail"));
        DronwStateBarUtil.setDronwStateBar(this);
        initView();
    }

    private void initView() {
        final Intent intent = getIntent();
        TextView msgTitleTv = (TextView) findViewById(ResourceUtil.getIdResIDByName(this, "content1_tv"));
        TextView msgContentTv = (TextView) findViewById(ResourceUtil.getIdResIDByName(this, "content2_tv"));
        TextView dataTv = (TextView) findViewById(ResourceUtil.getIdResIDByName(this, "data_tv"));
        msgTitleTv.setText(intent.getStringExtra("msgTitle"));

        String msgContent = intent.getStringExtra("msgContent");

        // Content is rendered asynchronously with automatic sizing, images that fail show the
        // pictures_no drawable, and callback can adjust each image before it loads.
        RichText.from(msgContent)
                .autoFix(true)
                .async(true)
                .fix(callback)
                .error(ResourceUtil.getDrawableResIDByName(this, "pictures_no"))
                .into(msgContentTv);

        dataTv.setText(intent.getStringExtra("date"));
    }

    private ImageFixCallback callback = new ImageFixCallback() {
        @Override
        public void onFix(ImageHolder holder, boolean imageReady) {
            // Acts only before the image is ready: GIFs get a fixed 400 by 400 size, and other
            // types are set to fit automatically.
            if (!imageReady) {
                if (holder.getImageType() == ImageHolder.IMAGE_TYPE_GIF) {
                    holder.setWidth(400);
                    holder.setHeight(400);
                } else {
                    holder.setAutoFix(true);
                }
            }
        }
    };


    /**
     * Takes a View so it can serve as a click handler, and closes the screen.
     */
    public void onBack(View view) {
        finish();
    }
}
