package com.brarofen.wukonghf.promptdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A spinner with a message; one dialog per context.
 */
public class LoadingDialog extends Dialog {
    private static final Map<Context, LoadingDialog> dialogs = new WeakHashMap<>();
    private final TextView message;

    private LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setPadding(padding, 0, 0, 0);
        layout.addView(message);
        setContentView(layout);
    }

    public static LoadingDialog with(Context context) {
        LoadingDialog dialog = dialogs.get(context);
        if (dialog == null) {
            dialog = new LoadingDialog(context);
            dialogs.put(context, dialog);
        }
        return dialog;
    }

    public LoadingDialog setMessage(String text) {
        message.setText(text);
        return this;
    }

    public LoadingDialog setCanceled(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }
}
