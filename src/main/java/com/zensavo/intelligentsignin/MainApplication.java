/*
 * Sets up process-wide services when the app process starts: MMKV key-value storage, the ObjectBox
 * database, logging to logcat and to date-named files, and crash reporting, in that order. It then
 * picks a layout type and stores it in CommonConfig.APP_TYPE. The instance keeps a static
 * reference to itself, so code elsewhere can reach the shared BoxStore and the current meeting
 * sync information. getInstance returns null until onCreate has run.
 */
package com.zensavo.intelligentsignin;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.flattener.ClassicFlattener;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;
import com.lib.common.CommonConfig;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation;
import com.zensavo.intelligentsignin.db.MyObjectBox;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import io.objectbox.BoxStore;

import java.io.File;

public class MainApplication extends Application {

    private static MainApplication theApp;
    private DBMeetingSyncInformation mDBMeetingSyncInformation;
    /**
     * Built once, when the class loads, from the external storage root; the FilePrinter in initLog
     * writes into this folder.
     */
    public static String logFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Zensavo" + File.separator + "log";
    private BoxStore mBoxStore;

    public static MainApplication getInstance(){
        return theApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that any code run during the steps below can already reach this instance
        // through getInstance.
        theApp = this;

        MMKV.initialize(this);

        // One store for the whole process; getBoxStore hands out this same instance, and
        // APIManager writes offline records through it.
        mBoxStore = MyObjectBox.builder().androidContext(this).build();

        initLog();

        // The third argument turns off the crash reporter's debug mode.
        CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID", false);

        initAppType();
    }

    /**
     * Portrait always gives type 1. Any other orientation gives type 0 only when exactly two
     * displays are attached; with one display, or with three or more, it gives type 1.
     */
    private void initAppType() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            CommonConfig.APP_TYPE = 1;
        } else {
            DisplayManager displays = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
            if (displays.getDisplays().length == 2) {
                CommonConfig.APP_TYPE = 0;
            } else {
                CommonConfig.APP_TYPE = 1;
            }
        }
    }

    public BoxStore getBoxStore() {
        return mBoxStore;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // by the time onCreate uses them.
        MultiDex.install(this);
    }

    public void setDBMeetingSyncInformation(DBMeetingSyncInformation meetingInfo){
        this.mDBMeetingSyncInformation = meetingInfo;
    }

    public DBMeetingSyncInformation getDBMeetingSyncInformation() {
        return mDBMeetingSyncInformation;
    }

    private void initLog() {
        // Every level is printed both to logcat and to files under logFilePath, with one file per
        // date and classic one-line formatting.
        XLog.init(new LogConfiguration.Builder()
                        .logLevel(LogLevel.ALL)
                        .tag("SEVENT_LOG")
                        .build(),
                new AndroidPrinter(),
                new FilePrinter.Builder(new File(logFilePath).getPath())
                        .fileNameGenerator(new DateFileNameGenerator())
                        .flattener(new ClassicFlattener())
                        .build());
    }
}
