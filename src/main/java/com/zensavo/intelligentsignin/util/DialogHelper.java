/*
 * Keeps one loading dialog in a static field shared by every caller. It is created for a Context
 * and reused while callers pass that same Context. Show calls display it if it is hidden.
 * setShowMessage changes the text only while it is showing. dismissLoadingDialog hides it and
 * drops the reference, so the next show builds a new dialog. Callers can add a back-key listener
 * that asks for confirmation before dismissing.
 */
package com.zensavo.intelligentsignin.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.view.LoadingDialog;

public class DialogHelper {

    /**
     * The single shared instance, bound to the Context it was built with.
     */
    private static LoadingDialog loadingDialog;

    /**
     * 显示加载对话框
     *
     * @param context 上下文
     */
    public static LoadingDialog showLoadingDialog(Context context) {
        // A null Context returns null and leaves the current dialog alone.
        if (context == null) return null;

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        } else {
            // A different Context replaces the dialog; the old one is dismissed first.
            if (loadingDialog.getContext() != context) {
                dismissLoadingDialog();
                loadingDialog = new LoadingDialog(context);
            }
        }

        try {
            if (!loadingDialog.isShowing()) {
                // The default message is set only when the dialog is about to appear, so a dialog
                // that is already visible keeps its current text, such as download progress.
                loadingDialog.setShowMsg("请稍等...");
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loadingDialog;
    }

    /**
     * With enabled, the back-key confirmation is attached. Dialog keeps one key listener, so each
     * call replaces any earlier one.
     */
    public static LoadingDialog showLoadingDialog(Context context, boolean enabled) {

            LoadingDialog loadingDialog1 = showLoadingDialog(context);
            if (enabled) {
                bindOnBackKeyListener(context, loadingDialog1);
            }
        return loadingDialog1;

    }

    /**
     * Unlike the one-argument version, this sets str even when the dialog is already showing.
     */
    private static LoadingDialog showLoadingDialog(Context context, String str) {
        if (context == null) return null;

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        } else {
            if (loadingDialog.getContext() != context) {
                dismissLoadingDialog();
                loadingDialog = new LoadingDialog(context);
            }
        }

        loadingDialog.setShowMsg(str);
        try {
            if (!loadingDialog.isShowing()) loadingDialog.show();
        } catch (Exception ignored) {
        }

        return loadingDialog;
    }

    public static LoadingDialog showLoadingDialog(Context context, String str, boolean enabled) {
        if (context == null) return null;

        // This local hides the static field of the same name.
        LoadingDialog loadingDialog = showLoadingDialog(context, str);

        if (enabled) {
            bindOnBackKeyListener(context, loadingDialog);
        }

        return loadingDialog;
    }

    /**
     * 绑定返回键监听
     *
     * @param context       上下文
     * @param loadingDialog 加载对话框
     */

    private static void bindOnBackKeyListener(Context context, LoadingDialog loadingDialog) {
        // On back-key down, shows a confirmation: "确定" dismisses the loading dialog and "取消" does
        // nothing. Returning false leaves the event unconsumed, so the dialog's own back handling
        // still applies.
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                        new AlertDialog.Builder(context, R.style.alertDialogStyle).setMessage("是否停止正在进行的操作?")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dismissLoadingDialog();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                                .create().show();
                }
                return false;
            }
        });
    }


    ///////////////////////////////////////////////////////////////////////////
    // 隐藏对话框
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 隐藏加载对话框
     */
    public static void dismissLoadingDialog() {
        // The field is cleared only after a showing dialog is dismissed. A hidden dialog stays
        // stored and is reused by the next show with the same Context.
        if (loadingDialog == null) return;
        if (loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
                loadingDialog = null;
            } catch (Exception ignored) {
            }
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // 设置显示消息
    ///////////////////////////////////////////////////////////////////////////

    public static void setShowMessage(String str) {
        // Does nothing when there is no dialog or it is hidden.
        if (loadingDialog == null) return;
        if (loadingDialog.isShowing()) {
            loadingDialog.setShowMsg(str);
        }
    }

}
