/*
 * A title-less dialog built through Builder. The Builder collects the content view, the width and
 * cancelability. create applies them with a transparent window background and a height that wraps
 * the content. getView and setOnClickListener search inside the view given to the Builder, so
 * setView must be called before create.
 */
package com.brarofen.wukonghf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog showing a given view at a given width.
 */
public class CommonDialog extends Dialog {
    private View view;

    /**
     * Private, so a dialog is made only through Builder.create.
     */
    private CommonDialog(Context context) {
        super(context);
    }

    public <T extends View> T getView(int viewId) {
        return view.findViewById(viewId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        view.findViewById(viewId).setOnClickListener(listener);
    }

    public static class Builder {
        private final Context context;
        private View view;
        /**
         * WRAP_CONTENT by default; pass a pixel width or MATCH_PARENT to change it.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context);
            // Android requires window features to be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.view = view;
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The size is set after the content, so this width replaces the window's default
                // size.
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }
}
