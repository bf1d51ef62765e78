/*
 * Shows the user's messages, lets the user enter a selection mode to check and delete them, and
 * opens a detail screen for a tapped message. Each onResume asks GetUserMsgMgr for messages, and
 * its callback posts the result to the main thread, where it replaces userMsgs. The adapter reads
 * userMsgs and the flags isShowCheckBox and isOnChooseState, so every handler that changes them
 * calls notifyDataSetChanged to rebind the rows. Selection mode starts from the select button or a
 * long press on a row. Back ends it, restoring the buttons and sliding the delete button away.
 */
package com.tordarex.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.pelterel.account.util.ResourceUtil;
import com.tordarex.home.bean.UserMsg;
import com.tordarex.home.datamgr.GetUserMsgMgr;
import com.tordarex.home.ui.widget.DronwStateBarUtil;
import com.tordarex.home.ui.widget.xlistview.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends Activity {
    private ListView messageLv;
    private ProgressBar loadingViewPb;
    private GetUserMsgMgr userMsgMgr;
    private TextView noMoreTv;
    private List<UserMsg> userMsgs;
    private TextView selectTv;
    private TextView btnDeleteTv;
    private TextView allSelectTv;
    /**
     * True while rows show their check boxes; getView reads it on every bind to set each box's
     * visibility.
     */
    private boolean isShowCheckBox = false;
    /**
     * Remembers what the all-select button last applied; it flips on each tap and is reset to
     * false when selection mode ends.
     */
    private boolean isAllSelected = false;
    /**
     * Decides which listeners getView installs on a row: toggling the check mark while true, or
     * opening the message and allowing a long press into selection mode while false.
     */
    private boolean isOnChooseState = false;
    /**
     * Created with the activity, so runnables posted to it run on the activity's thread; the data
     * callback uses it to update views there.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutResIDByName(this, "activity_message"));
        DronwStateBarUtil.setDronwStateBar(this);
        // Views are found by resource name, so this must follow setContentView; btnDeleteTv is
        // assigned by InitDeleteMessageTV before any click can reach the select listeners that
        // animate it.
        initView();
        InitSelectMessageIV();
        InitDeleteMessageTV();

    }

    /**
     * 初始化选择
     */
    private void InitSelectMessageIV() {
        selectTv = (TextView) findViewById(ResourceUtil.getIdResIDByName(this, "select_tv"));
        allSelectTv = (TextView) findViewById(ResourceUtil.getIdResIDByName(this, "all_select_tv"));
        // Enters selection mode: slides in the delete button, swaps select for all-select, and
        // rebinds the rows so check boxes appear and taps toggle them.
        selectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isOnChooseState = true;
                showDeleteAnim(btnDeleteTv);
                selectTv.setVisibility(View.GONE);
                allSelectTv.setVisibility(View.VISIBLE);
                isShowCheckBox = true;
                mLvAdapter.notifyDataSetChanged();
            }
        });
        allSelectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap flips the flag and the label and then applies the new value to every
                // loaded message; e.g. the first tap checks all and shows the cancel label, the
                // second unchecks all.
                if (!isAllSelected) {
                    isAllSelected = true;
                    allSelectTv.setText(ResourceUtil.getStringResIDByName(MessageActivity.this, "cancel_all_select"));
                } else {
                    isAllSelected = false;
                    allSelectTv.setText(ResourceUtil.getStringResIDByName(MessageActivity.this, "jolo_all_select"));
                }
                // Before messages have arrived only the label changes.
                if (userMsgs != null) {
                    for (UserMsg userMsg : userMsgs) {
                        userMsg.setChecked(isAllSelected);
                    }
                }
                mLvAdapter.notifyDataSetChanged();
            }
        });

    }

    private void InitDeleteMessageTV() {
        btnDeleteTv = (TextView) findViewById(ResourceUtil.getIdResIDByName(this, "btn_delete_tv"));
        btnDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to delete before the messages load or when the list is empty.
                if (userMsgs == null || userMsgs.size() == 0) {

                    return;
                }

                // Checked items are gathered first and removed after the loop, because removing
                // from userMsgs inside its for-each loop would throw
                // ConcurrentModificationException.
                List<UserMsg> deletaList = new ArrayList<UserMsg>();
                for (UserMsg msgBean : userMsgs) {
                    if (msgBean.isChecked()) {
                        deletaList.add(msgBean);
                        // Each checked message is handed to the manager for deletion; the
                        // displayed list is then trimmed locally with removeAll.
                        userMsgMgr.deleteMsg(msgBean);

                    }
                }
                userMsgs.removeAll(deletaList);
                mLvAdapter.notifyDataSetChanged();

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads messages each time the screen comes back, such as on return from the detail
        // view; the immediate notify redraws the current list until the callback replaces it.
        getUserMsg();
        mLvAdapter.notifyDataSetChanged();
    }

    /**
     * Creates the manager once, lazily, with the shared callback, then calls getLatestMsg with
     * ACTVATE_REQ and getUserMsg; results come back through callBack.
     */
    public void getUserMsg() {
        if (userMsgMgr == null) {
            userMsgMgr = new GetUserMsgMgr(callBack, this);
        }
        userMsgMgr.getLatestMsg(GetUserMsgMgr.ACTVATE_REQ);
        userMsgMgr.getUserMsg();
    }

    private void initView() {
        messageLv = (ListView) findViewById(ResourceUtil.getIdResIDByName(this, "message_xlv"));
        loadingViewPb = (ProgressBar) findViewById(ResourceUtil.getIdResIDByName(this, "loading_view_pb"));
        noMoreTv = (TextView) findViewById(ResourceUtil.getIdResIDByName(this, "no_more_gift_tv"));
        // The adapter is bound before any data exists and reports zero rows until userMsgs is set.
        messageLv.setAdapter(mLvAdapter);
    }


    /**
     * Clears every selection flag and hides the delete button before closing the screen.
     */
    public void onBackGame(View view) {
        isOnChooseState = false;
        isShowCheckBox = false;
        isAllSelected = false;
        btnDeleteTv.setVisibility(View.GONE);
        finish();
    }

    //This is the callback method for getting my message;
    private DataManagerCallBack callBack = new DataManagerCallBack() {

        // Only WHAT_GET_ALL_MESSAGE_SUCCESS with a non-null result is handled; other codes and
        // null results leave the loading indicator showing.
        @Override
        public void onBack(final int what, int arg1, int arg2, final Object obj) {

            switch (what) {
                case GetUserMsgMgr.WHAT_GET_ALL_MESSAGE_SUCCESS:

                    if (obj != null) {
                        // The list and view updates are posted through handler so that they run on
                        // the activity's thread, whichever thread invokes onBack.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadingViewPb.setVisibility(View.GONE);

                                // The delivered list replaces userMsgs; an empty one shows the
                                // no-more text, and a non-empty one makes the list visible.
                                userMsgs = (List<UserMsg>) obj;
                                mLvAdapter.notifyDataSetChanged();
                                if (userMsgs.size() == 0) {
                                    noMoreTv.setVisibility(View.VISIBLE);

                                } else {
                                    messageLv.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                    break;
            }
        }
    };
    //messageLv adapter
    private BaseAdapter mLvAdapter = new BaseAdapter() {
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return userMsgs == null ? null : userMsgs.get(position);
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the list shows nothing until messages arrive.
            return userMsgs == null ? 0 : userMsgs.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // CommonViewHolder reuses convertView or inflates the item layout; each child view is
            // then looked up by resource name.
            CommonViewHolder holder = CommonViewHolder.getCommonViewHolder(convertView,
                    MessageActivity.this, ResourceUtil.getLayoutResIDByName(MessageActivity.this, "message_xlv_item"));
            LinearLayout messageCkLL = holder.getView(ResourceUtil.getIdResIDByName(MessageActivity.this, "message_ck_ll"), LinearLayout.class);
            final CheckBox messageCk = holder.getView(ResourceUtil.getIdResIDByName(MessageActivity.this, "message_ck"), CheckBox.class);
            // message title;
            TextView myMessageTv1 = holder.getView(ResourceUtil.getIdResIDByName(MessageActivity.this, "my_message_tv1"), TextView.class);
            // message date;
            TextView messageDataTv = holder.getView(ResourceUtil.getIdResIDByName(MessageActivity.this, "message_data_tv"), TextView.class);
            ImageView isNewMsgIv = holder.getView(ResourceUtil.getIdResIDByName(MessageActivity.this, "is_new_msg_iv"), ImageView.class);
            if (userMsgs == null) {
                return null;
            }
            final UserMsg msgBean = userMsgs.get(position);
            // set gone or visible by isread;
            if (msgBean.isRead()) {
                isNewMsgIv.setVisibility(View.GONE);
            } else {
                isNewMsgIv.setVisibility(View.VISIBLE);
            }
            // deliver msgTitle
            myMessageTv1.setText(msgBean.getMsgTitle());
            messageDataTv.setText(msgBean.getMsgTimeNick());

            // Visibility follows isShowCheckBox on every bind, so one notify shows or hides the
            // boxes on all visible rows.
            messageCk.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);
            // Rows are recycled, so listeners are installed again on each bind; which ones depend
            // on the mode at bind time.
            if (isOnChooseState) {
                messageCkLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The box and the model's flag are toggled together because the end of
                        // getView restores the box from the model on the next bind.
                        messageCk.toggle();
                        msgBean.setChecked(!msgBean.isChecked());
                    }
                });
            } else {
                messageCkLL.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press enters the same selection mode as the select button does.
                        showDeleteAnim(btnDeleteTv);
                        isShowCheckBox = true;
                        isOnChooseState = true;
                        selectTv.setVisibility(View.GONE);
                        allSelectTv.setVisibility(View.VISIBLE);
                        mLvAdapter.notifyDataSetChanged();
                        messageLv.requestFocus();
                        return false;
                    }
                });
                messageCkLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the title, content and time text as extras to the detail screen,
                        // then reports the message as read to the manager.
                        UserMsg msgBean = userMsgs.get(position);
                        Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
                        intent.putExtra("msgTitle", msgBean.getMsgTitle());
                        intent.putExtra("msgContent", msgBean.getMsgCntent());
                        intent.putExtra("date", msgBean.getMsgTimeNick());
                        startActivity(intent);
                        //set the message has been read
                        userMsgMgr.readMsg(msgBean);
                    }
                });
            }
            // Set from the model on every bind so that a recycled row never keeps another
            // message's check mark.
            messageCk.setChecked(msgBean.isChecked());


            return holder.convertView;
        }
    };

    @Override
    public void onBackPressed() {
        // When check boxes are showing, back only leaves selection mode and keeps the screen open;
        // the messages keep their check marks.
        if (isShowCheckBox) {
            allSelectTv.setVisibility(View.GONE);
            selectTv.setVisibility(View.VISIBLE);
            isOnChooseState = false;
            isShowCheckBox = false;
            isAllSelected = false;
            mLvAdapter.notifyDataSetChanged();
            hideDeleteAnim(btnDeleteTv);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Makes the view visible first, then slides it from one own height below into place over 200
     * ms.
     */
    private void showDeleteAnim(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        ta.setDuration(200);
        view.startAnimation(ta);

    }

    /**
     * Slides the view down by its own height over 200 ms and hides it only when the animation
     * ends, so it stays visible while it moves.
     */
    private void hideDeleteAnim(final View view) {
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        ta.setDuration(200);
        view.startAnimation(ta);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
