package com.brarofen.wukonghf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarofen.wukonghf.utils.MicroMsgUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;


import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the photo, video and file recovery tests. */
public abstract class MediaTestBase {
    /** The phone id the screens send (MicroMsgUtil keeps the first one built). */
    protected String device;
    protected File root;

    @Before
    public void setUpDevice() {
        device = TestServer.startWithPhone();
        root = Environment.getExternalStorageDirectory();
    }

    /** A file of exactly size bytes under external storage (folders made as needed). */
    protected File put(String path, int size) {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** Starts a scan screen and waits until its scan dialog has closed. */
    protected static <T extends Activity> T scanned(Class<T> cls, Intent intent) {
        T activity = start(cls, intent);
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    protected static String scanText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_scan_num)).getText().toString();
    }

    /** Idles the main looper for a while, e.g. so the VIP answer has arrived. */
    protected static void settle() {
        for (int i = 0; i < 10; i++) {
            TestServer.waitFor(() -> true);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static BaseQuickAdapter<?, ?> adapter(Activity activity, int listId) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(listId)).getAdapter();
    }

    /** The view of the given id in the list's row at position. */
    protected static View row(Activity activity, int listId, int position, int viewId) {
        return row(activity, listId, position).findViewById(viewId);
    }

    /** The list's row at position (rows are laid out first). */
    protected static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The names of the files directly in a folder under external storage, sorted. */
    protected List<String> filesIn(String folder) {
        String[] names = new File(root, folder).list();
        List<String> list = names == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names));
        Collections.sort(list);
        return list;
    }
}
