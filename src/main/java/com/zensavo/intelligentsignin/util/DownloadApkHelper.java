/*
 * Downloads an APK with the system DownloadManager into the public Downloads folder, shows
 * progress in the shared loading dialog, and starts installation on success. downloadAPK queues
 * the request and starts a thread that reads the download's status once a second. That thread
 * posts each status to a Handler as a message whose what field is the DownloadManager status code.
 * The Handler updates the dialog text, or closes it, shows a toast and, on success, installs the
 * file. The file name is kept in a static field from queueing until success, and each download
 * call overwrites it.
 */
package com.zensavo.intelligentsignin.util;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.webkit.MimeTypeMap;

import com.zensavo.intelligentsignin.MainApplication;

import java.io.File;

public class DownloadApkHelper {
    /**
     * Written by downloadAPK and read when the success message arrives.
     */
    private static String mNewFileName;
    /**
     * A Handler built without a Looper binds to the Looper of the thread that initializes this
     * class, so the class must first be loaded on a thread that has one, normally the main thread.
     */
    private static Handler mDownloadHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj holds the integer percent computed by the polling thread.
                case DownloadManager.STATUS_RUNNING:
                    //下载中
                    DialogHelper.setShowMessage("已完成：" + msg.obj + "%");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //下载完成
                    DialogHelper.dismissLoadingDialog();
                    ShowUtils.toast("下载完成");
                    // Rebuilds the same path that setDestinationInExternalPublicDir used.
                    String apkPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                            + File.separator + mNewFileName;
                    InstallUtil.installApk(MainApplication.getInstance(), new File(apkPath));
                    break;
                // Paused and pending messages change nothing, and the dialog keeps its last text.
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_FAILED:
                    //下载失败
                    DialogHelper.dismissLoadingDialog();
                    ShowUtils.toast("下载失败");
                    break;
                default:
                    break;
            }
            // Returning false lets Handler.handleMessage run as well; it is not overridden here,
            // so it does nothing.
            return false;
        }
    });

    //下载
    public static void downloadAPK(Context context, String apkUrl, String fileName) {

        // Progress text later replaces this dialog's message through setShowMessage.
        DialogHelper.showLoadingDialog(context);
        mNewFileName = fileName;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        //设置是否允许漫游状态下下载
        request.setAllowedOverRoaming(true);
        //设置文件类型
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(apkUrl)));
        //设置通知栏可见
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        //设置下载保存位置
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, mNewFileName);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Without the service, nothing is queued and no polling starts.
        if (downloadManager == null) return;
        //将下载请求放入队列 返回下载编号
        long downloadId = downloadManager.enqueue(request);
        // Polling is keyed by the id that enqueue returned.
        queryDownloadProgress(downloadId, downloadManager);
    }

    public static void queryDownloadProgress(final long downloadId, final DownloadManager downloadManager) {
        //开启线程
        new Thread(() -> {
            // Polling stops on success, on failure, or on any exception thrown during a pass.
            boolean isDowning = true;
            /*DownloadManager.Query是downloadManager查询构建工具*/
            DownloadManager.Query query = new DownloadManager.Query();
            // Limits the query to this one download.
            query.setFilterById(downloadId);
            while (isDowning) {
                Cursor cursor = null;
                try {
                    cursor = downloadManager.query(query);
                    // If there is no row yet, the thread sleeps and tries again.
                    if (cursor != null && cursor.moveToFirst()) {
                        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        switch (status) {
                            case DownloadManager.STATUS_PENDING:
                                //下载延迟
                                mDownloadHandler.obtainMessage(DownloadManager.STATUS_PENDING).sendToTarget();
                                break;
                            case DownloadManager.STATUS_PAUSED:
                                //下载暂停
                                mDownloadHandler.obtainMessage(DownloadManager.STATUS_PAUSED).sendToTarget();
                                break;
                            case DownloadManager.STATUS_RUNNING:
                                //正在下载
                                int totalSize = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                                int currentSize = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                // Float division keeps the fraction before scaling; for example,
                                // 2,500,000 of 10,000,000 bytes gives 25.
                                int progress = (int) ((float) currentSize / totalSize * 100);
                                mDownloadHandler.obtainMessage(DownloadManager.STATUS_RUNNING, progress).sendToTarget();
                                break;
                            case DownloadManager.STATUS_SUCCESSFUL:
                                //完成
                                mDownloadHandler.obtainMessage(DownloadManager.STATUS_SUCCESSFUL).sendToTarget();
                                isDowning = false;
                                break;
                            case DownloadManager.STATUS_FAILED:
                                //失败
                                mDownloadHandler.obtainMessage(DownloadManager.STATUS_FAILED).sendToTarget();
                                isDowning = false;
                                break;
                            default:
                                break;
                        }
                    }

                    if (cursor != null) {
                        cursor.close();
                    }

                    try {
                        // Limits status messages to about one per second.
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isDowning = false;
                }
            }
        }).start();
    }
}
