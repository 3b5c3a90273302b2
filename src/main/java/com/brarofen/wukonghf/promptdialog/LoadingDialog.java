/*
 * A spinner-and-message dialog built in code. with(context) returns one cached dialog per context,
 * so every setter changes the dialog that later callers for that context also get. Setters return
 * this for chaining. The map holds contexts weakly, so an entry goes away once its context is no
 * longer referenced elsewhere.
 */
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
    private final LinearLayout layout;

    private LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp converted to pixels; for example, density 2.0 gives 32 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        message = new TextView(context);
        // Only a left padding is set, which spaces the message from the spinner in the default
        // horizontal layout.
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

    /** LinearLayout.HORIZONTAL (0): message beside the spinner; VERTICAL (1): below it. */
    public LoadingDialog setOrientation(int orientation) {
        layout.setOrientation(orientation);
        return this;
    }

    public LoadingDialog setBackgroundColor(int color) {
        layout.setBackgroundColor(color);
        return this;
    }

    public LoadingDialog setMessageColor(int color) {
        message.setTextColor(color);
        return this;
    }

    /**
     * Sets whether back or an outside touch can dismiss the dialog; it does not cancel it.
     */
    public LoadingDialog setCanceled(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }
}
