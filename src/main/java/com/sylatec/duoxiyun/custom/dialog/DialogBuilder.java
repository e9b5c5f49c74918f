/*
 * Fluent builder for a full-screen two-button dialog. The setters only store the title, message,
 * button texts and listeners. create() inflates the custom layout, applies these values and
 * returns the dialog without showing it. Each button click is forwarded through
 * PositiveClickListener or NegativeClickListener to the stored DialogInterface listener, with the
 * matching BUTTON_ constant. Nothing here dismisses the dialog, so a listener must do that if
 * needed.
 */
package com.sylatec.duoxiyun.custom.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sylatec.duoxiyun.R;

public class DialogBuilder {
    private Context context;
    private String message;
    private String title;
    private String positiveText;
    private String negativeText;
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;
    public DialogBuilder(Context context){
        this.context = context;
    }
    public DialogBuilder setMessage(String message){
        this.message = message;
        return this;
    }
    public DialogBuilder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener){
        this.positiveText = positiveText;
        this.positiveListener = listener;
        return this;
    }
    public DialogBuilder setTitle(String title){
        this.title = title;
        return this;
    }
    public DialogBuilder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener){
        this.negativeText = negativeText;
        this.negativeListener = listener;
        return this;
    }
    @SuppressLint("InflateParams")
    public CustomDialog create() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // instantiate the dialog with the custom Theme
        final CustomDialog dialog = new CustomDialog(context, R.style.transparentFrameWindowStyle);
        // Inflated without a parent, so the root's own layout attributes are not applied;
        // fill-parent params are given explicitly when the layout is added.
        View layout = inflater.inflate(R.layout.custom_dialog, null);
        dialog.addContentView(layout, new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.FILL_PARENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.anim_in_right);
        android.view.WindowManager.LayoutParams wl = window.getAttributes();
        // Stretches the window to the full screen width and height, then hands the edited
        // attributes back to the dialog.
        wl.width = android.view.ViewGroup.LayoutParams.FILL_PARENT;
        wl.height = android.view.ViewGroup.LayoutParams.FILL_PARENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        TextView titleView = (TextView) layout.findViewById(R.id.dialog_title);
        TextView msgView = (TextView) layout.findViewById(R.id.dialog_message);
        TextView positiveButton = (TextView) layout.findViewById(R.id.positiveButton);
        TextView negativeButton = (TextView) layout.findViewById(R.id.negativeButton);
        // Any text never set is null here, and the view then shows nothing.
        titleView.setText(this.title);
        msgView.setText(this.message);
        positiveButton.setText(this.positiveText );
        negativeButton.setText(this.negativeText );
        // Each button's listener must be set before that button is pressed, because the click
        // forwards to it with no null check.
        positiveButton.setOnClickListener(new PositiveClickListener(this, dialog));

        negativeButton.setOnClickListener(new NegativeClickListener(this, dialog));

        dialog.setContentView(layout);
        return dialog;
    }

}
