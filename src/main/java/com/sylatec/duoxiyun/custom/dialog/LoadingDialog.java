/*
 * Builds the loading spinner dialog from the dialog_loading layout and a progress theme,
 * optionally replacing its message and changing its cancel behaviour. Neither factory calls
 * show(), so the caller must. Once the window gets focus, the frame animation on the loading_img
 * background starts.
 */
package com.sylatec.duoxiyun.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylatec.duoxiyun.R;

public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public static LoadingDialog create(Context context) {
		LoadingDialog loading = new LoadingDialog(context,
				R.style.CustomProgressDialog);
		loading.setContentView(R.layout.dialog_loading);
		WindowManager.LayoutParams vl = loading.getWindow().getAttributes();
		vl.gravity = android.view.Gravity.CENTER;
		return loading;
	}

    /**
     * Defaults: the back key cancels the dialog, touching outside does not, and there is no cancel
     * listener.
     */
    public static LoadingDialog showMessage(Context context, String message){
        return showWithOptions(context, message, false, true, null);
    }
	public static LoadingDialog showWithOptions(Context context, String message,
			boolean canceledOnTouchOutside, boolean cancelable,
			OnCancelListener cancelListener) {
		LoadingDialog current = create(context);
		// A null or empty message keeps the layout's own text.
		if (message != null && !message.equals("")) {
			TextView tvLoadingMsg = (TextView) current
					.findViewById(R.id.loading_msg);
			tvLoadingMsg.setText(message);
		}
		current.setCancelable(cancelable);
		current.setCanceledOnTouchOutside(canceledOnTouchOutside);
		if (cancelListener != null) {
			current.setOnCancelListener(cancelListener);
		}
		return current;
	}

	/**
	 * Runs on both focus gain and focus loss. The image's background must be an AnimationDrawable,
	 * or the cast fails.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		ImageView imageView = (ImageView) findViewById(R.id.loading_img);
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView
				.getBackground();
		animationDrawable.start();
	}

}
