package com.dycui.baseui.utils;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the dycui base UI toast helper: shows the text as an Android Toast. */
public class ToastUtil {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
