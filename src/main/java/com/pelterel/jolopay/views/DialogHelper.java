/*
 * Builds the SDK's dialogs and toasts from resources looked up by name through AndroidUtils, so
 * callers pass only resource IDs, a listener or a channel string. Info, warning and error dialogs
 * share one private builder and differ only in the title icon. The yes/no, progress and
 * channel-selection dialogs are built separately, and every showToast overload ends in
 * Toast.makeText(...).show(). Dialogs are returned unshown, so the caller must call show() and
 * later dismiss them.
 */
package com.pelterel.jolopay.views;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.Toast;

import com.pelterel.jolopay.utils.AndroidUtils;

public class DialogHelper {
	
	public static AlertDialog createInfoDialog(Context ctx,int titleID,int msgID){
		return createAlertDialog(ctx, AndroidUtils.getDrawableResIDByName(ctx,"jolopay_title_icon_info"),titleID,msgID);
	}
	
	public static AlertDialog createWarningDialog(Context ctx,int titleID,int msgID){
		return createAlertDialog(ctx, AndroidUtils.getDrawableResIDByName(ctx, "jolopay_title_icon_warning"),titleID,msgID);
	}
	
	public static AlertDialog createErrorDialog(Context ctx,int titleID,int msgID){
		return createAlertDialog(ctx, AndroidUtils.getDrawableResIDByName(ctx, "jolopay_title_icon_error"),titleID,msgID);
	}
	
	/**
	 * Shared body of the three typed dialogs: the single OK button has a null listener, so a click
	 * only closes the dialog, and no other button is added.
	 */
	private static AlertDialog createAlertDialog(Context context,int iconId,int titleID,int msgID)
  	{
  		Builder builder = new Builder(context);
        builder.setIcon(iconId);
        builder.setTitle(titleID);
        builder.setMessage(msgID);
        builder.setPositiveButton(context.getString(AndroidUtils.getStringResIDByName(context, "jolopay_dialog_ok")), null);
        return builder.create();
  	}
	
	/**
	 * Both buttons get the same listener, so onClick must branch on its which argument
	 * (BUTTON_POSITIVE or BUTTON_NEGATIVE); the buttons are set on the created dialog rather than
	 * on the builder, and no icon is set.
	 */
	public static AlertDialog createYesNoDialog(Context ctx,int titleID,int msgID,OnClickListener onClickListener){
		Builder builder = new Builder(ctx);
        builder.setTitle(titleID);
        builder.setMessage(msgID);
        AlertDialog dialog = builder.create();
        
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, ctx.getString(AndroidUtils.getStringResIDByName(ctx, "jolopay_dialog_ok")), onClickListener);
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, ctx.getString(AndroidUtils.getStringResIDByName(ctx, "jolopay_dialog_cancel")), onClickListener);
        
        return dialog;
	}

    public static ProgressDialog createProgressDialog(Context ctx, int msgID) {
        ProgressDialog dlg = new ProgressDialog(ctx);
        // Not cancelable, so the back key does not close it and the caller must dismiss it when
        // the work ends.
        dlg.setCancelable(false);
        dlg.setMessage(ctx.getString(msgID));

        return dlg;
    }
    
    private static AlertDialog createSelSzxDialog(Context context,final OnClickListener listener ) {
        Builder builder = new AlertDialog.Builder(context);
        // Item 0 starts checked, and the listener receives the index of the tapped entry in the
        // shown string array.
        builder.setSingleChoiceItems(AndroidUtils.szxCardStr,0,listener);
        builder.setCancelable(true);
        return builder.create();
	}
    
    private static AlertDialog createSelUnicomDialog(Context context,final OnClickListener listener ) {
        Builder builder = new AlertDialog.Builder(context);
        builder.setSingleChoiceItems(AndroidUtils.unicomStr,0,listener);
        builder.setCancelable(true);
        return builder.create();
	}
    
    private static AlertDialog createSelTelcomDialog(Context context,final OnClickListener listener ) {
        Builder builder = new AlertDialog.Builder(context);
        builder.setSingleChoiceItems(AndroidUtils.telecomStr,0,listener);
        builder.setCancelable(true);
        return builder.create();
	}
    
    /**
     * Matches channel case-insensitively to one of three card lists; any other channel gives null,
     * so callers must check the result, and channel must not be null.
     */
    public static AlertDialog createSelDialog(Context context,OnClickListener listener,String channel){
    	AlertDialog dlg = null;
    	if(channel.equalsIgnoreCase("1_SZX"))
    		dlg = createSelSzxDialog(context, listener);
    	else if(channel.equalsIgnoreCase("1_UNICOM"))
    		dlg = createSelUnicomDialog(context, listener);
    	else if(channel.equalsIgnoreCase("1_TELECOM"))
    		dlg = createSelTelcomDialog(context, listener);
    	
    	return dlg;
    }
    
    public static void showToast(final Context context, final String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(final Context context, final String msg, final int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    /**
     * Resolves the string resource first, then delegates to the String overload; the two-argument
     * forms fall back to Toast.LENGTH_SHORT.
     */
    public static void showToast(final Context context, final int msgResourceId, final int duration) {
        showToast(context, context.getString(msgResourceId), duration);
    }

    public static void showToast(final Context context, final int msgResourceId) {
        showToast(context, context.getString(msgResourceId), Toast.LENGTH_SHORT);
    }
}
