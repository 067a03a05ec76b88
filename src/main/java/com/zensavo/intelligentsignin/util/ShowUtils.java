/*
 * Shows short toast messages across the app through one shared Toast field. Each call cancels the
 * toast still held there before showing a new one, so only the latest message stays visible. Text
 * toasts use a custom centered layout, resource-id toasts use the standard system look, and
 * toastMain posts the work to the main looper so it can be called from a background thread.
 */
package com.zensavo.intelligentsignin.util;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;

/**
 * 吐司工具类
 */

public class ShowUtils {

    private static Toast toast;
    private static Handler handler;

    public static void toast(String text) {
        if (toast != null){
            toast.cancel();
        }
        // Built with the application context; the view_toast layout is inflated and its
        // messageTextView receives the text.
        toast = new Toast(MainApplication.getInstance());
        View view = LayoutInflater.from(MainApplication.getInstance()).inflate(R.layout.view_toast,null);
        toast.setView(view);
        TextView tv = (TextView) view.findViewById(R.id.messageTextView);
        tv.setText(text);
        //居中显示
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void toast(int id) {
        if (toast != null){
            toast.cancel();
        }
        toast = Toast.makeText(MainApplication.getInstance(), id, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void toastMain(final String message) {
        // The handler is created on first use and bound to the main looper, so the Runnable always
        // runs on the UI thread.
        if(handler==null){
            handler=new Handler(MainApplication.getInstance().getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast != null){
                    toast.cancel();
                }
                toast = Toast.makeText(MainApplication.getInstance(), message, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }
}
