/*
 * Behaviorless holder for a dialog entry's text, drawable, resource id and click listener.
 */
package com.brarofen.wukonghf.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;

public class DialogItem {

    public Drawable drawable;
    public View.OnClickListener listener;
    public int resourceId;
    public CharSequence text;
}
