/*
 * Part of the RxPermissions stand-in (not served): a headless support Fragment that asks the
 * system for permissions and answers each pending request from onRequestPermissionsResult.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {
    static final int REQUEST_CODE = 42;

    interface Callback {
        void onResult(boolean granted);
    }

    private static class Pending {
        final String[] permissions;
        final Callback callback;
        boolean asked;

        Pending(String[] permissions, Callback callback) {
            this.permissions = permissions;
            this.callback = callback;
        }
    }

    private final List<Pending> pending = new ArrayList<>();

    void request(String[] permissions, Callback callback) {
        pending.add(new Pending(permissions, callback));
        askPending();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Unlike RxPermissions, whose fragment calls setRetainInstance(true) in onCreate, this
        // stub never does, so a recreated fragment starts with an empty pending list.
        super.onCreate(savedInstanceState);
        askPending();
    }

    private void askPending() {
        if (!isAdded()) {
            return;
        }
        for (Pending p : pending) {
            if (!p.asked) {
                p.asked = true;
                requestPermissions(p.permissions, REQUEST_CODE);
            }
        }
    }

    /** Answers every pending request whose permissions all appear in this result. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Map<String, Boolean> answers = new HashMap<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            answers.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        for (Iterator<Pending> it = pending.iterator(); it.hasNext(); ) {
            Pending p = it.next();
            boolean answered = true;
            boolean granted = true;
            for (String permission : p.permissions) {
                Boolean answer = answers.get(permission);
                answered &= answer != null;
                granted &= Boolean.TRUE.equals(answer);
            }
            if (answered) {
                it.remove();
                p.callback.onResult(granted);
            }
        }
    }
}
