/*
 * Static logging helper that sends messages to Android's Log and to one shared text file. The
 * level methods build a tag from the first argument: a String is used as is, and any other object
 * gives its class name. They act only while IS_DEBUG is true; e also copies the line to the file,
 * and ePrint writes only to the file. The e overload that takes an exception writes to the file
 * only when IS_DEBUG is false. File output needs open first, which creates the shared writer and
 * date format that the synchronized print uses; until then every file write is skipped.
 */
package com.zensavo.intelligentsignin.util;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @Des 日志记录工具
 */
public class LogUtil {

    /**
     * 是否开启日志功能
     */
    private static boolean IS_DEBUG;

    /**
     * 设置日志输出等级
     */
    private static final int outLevel = 10;

    /**
     * Shared buffered file writer. It is null until open succeeds, and close leaves it set but
     * closed.
     */
    private static Writer mWriter;
    /**
     * Set only by the constructor, so it holds the path given to the first open, while saveFile
     * holds the latest path.
     */
    private static String mPath;
    private static LogUtil mLogUtil;

    /**
     * Tag holder shared by all logging methods and overwritten on every call.
     */
    private static String tagName;//日志标签

    /**
     * 初始化
     */
    public static void init(){
        // With IS_DEBUG false, the only method that still produces output is e with an exception,
        // and it writes to the file.
        IS_DEBUG = false;
    }

    /**
     * 输入日志内容verbose
     *
     * @param cls
     * @param msg
     */
    public static void v(Object cls, String msg) {
        if(IS_DEBUG){
            if(cls instanceof String) {
                tagName = cls.toString();
            } else {
                tagName = cls.getClass().getName();
            }
            Log.v(tagName, msg);
        }
    }

    /**
     * 输入日志内容debug
     *
     * @param cls
     * @param msg
     */
    public static void d(Object cls, String msg) {
        if(IS_DEBUG){
            if(cls instanceof String) {
                tagName = cls.toString();
            } else {
                tagName = cls.getClass().getName();
            }
            Log.d(tagName, msg);
        }
    }

    /**
     * 输出日志内容info
     *
     * @param cls
     * @param msg
     */
    public static void i(Object cls, String msg) {
        if(IS_DEBUG){
            if(cls instanceof String) {
                tagName = cls.toString();
            } else {
                tagName = cls.getClass().getName();
            }
            Log.i(tagName, msg);
        }
    }

    /**
     * 输出日志内容warn
     *
     * @param cls
     * @param msg
     */
    public static void w(Object cls, String msg) {
        if(IS_DEBUG){
            if(cls instanceof String) {
                tagName = cls.toString();
            } else {
                tagName = cls.getClass().getName();
            }
            Log.w(tagName, msg);
        }
    }

    public static void w(Object cls, String msg, Exception e) {
        if(IS_DEBUG){
            if(cls instanceof String) {
                tagName = cls.toString();
            } else {
                tagName = cls.getClass().getName();
            }
            // The exception message is appended after a comma: msg "load" with message "timeout"
            // logs "load,timeout", and a null message gives "load,null".
            Log.w(tagName, msg + "," + e.getMessage());
        }
    }


    /**
     * 将错误日志保存到本地
     * @param cls
     * @param msg
     */
    public static void print(Object cls, String msg){
        // Writes the raw message with no timestamp or tag, and cls is ignored. Calls in this class
        // that pass a String tag bind to the private synchronized overload instead, because String
        // is more specific than Object.
        if (mWriter == null){
            return;
        }
        try {
            mWriter.write(msg);
            mWriter.write("\n");
            mWriter.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 输出日志内容error.
     *
     * @param cls
     * @param msg
     */
    public static void e(Object cls, String msg) {
        if(IS_DEBUG){
            if(cls instanceof String) {
                tagName = cls.toString();
            } else {
                tagName = cls.getClass().getName();
            }
            Log.e(tagName, msg);
            // tagName is a String, so this call goes to the private timestamped print, not the
            // public one above.
            print(tagName, msg);
        }

    }

    public static void ePrint(Object cls, String msg) {
        if(IS_DEBUG){
            if(cls instanceof String) {
                tagName = cls.toString();
            } else {
                tagName = cls.getClass().getName();
            }
            print(tagName, msg);
        }
    }

    public static void e(Object cls, String msg, Exception e) {
        if(IS_DEBUG){
            if(cls instanceof String) {
                tagName = cls.toString();
            } else {
                tagName = cls.getClass().getName();
            }
            Log.e(tagName, msg + "," + e.getMessage());
        } else {
            print(cls instanceof String ? cls.toString() : cls.getClass().getName(), msg + "," + e.getMessage());
        }
    }

    /**
     * Runs only from open when no instance exists yet; it records the path, then flushes and
     * closes any leftover writer before dropping it.
     */
    private LogUtil(String path) {
        mPath = path;
        if (mWriter != null) {
            try {
                mWriter.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                mWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mWriter = null;
    }

    private static SimpleDateFormat sdf;
    private static String saveFile;

    public static LogUtil open(String path, boolean append) throws IOException {
        saveFile = path;
        // The first call builds the singleton; later calls close the current writer so the one
        // created below replaces it.
        if (mLogUtil == null){
            mLogUtil = new LogUtil(path);
        } else if (mWriter != null) {
            try {
                mWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The path must contain '/', or lastIndexOf gives -1 and substring throws. For
        // "/data/logs/app.txt", dirName is "/data/logs" and fileName is "/app.txt", which join
        // back to the same path below.
        String dirName = mPath.substring(0, mPath.lastIndexOf("/"));
        String fileName = mPath.substring(mPath.lastIndexOf("/"));
        File dir = new File(dirName);
        if (!dir.exists()){
            // mkdir creates only the last directory level, so if the parent is missing, the
            // FileWriter below throws and open fails with an IOException.
            dir.mkdir();
        }
        // Each prefix holds a two-digit year, month, day and the time down to milliseconds in
        // brackets, followed by a colon.
        sdf = new SimpleDateFormat("[yy-MM-dd HH:mm:ss SSS]: ");
        // The buffer holds 2048 chars, but print flushes after each line so lines reach the file
        // at once; with append true, earlier content is kept.
        mWriter = new BufferedWriter(new FileWriter(dirName + fileName, append), 2048);
        return mLogUtil;
    }

    /**
     * mWriter stays set after closing, so the next print hits BufferedWriter's "Stream closed"
     * error and the recovery path in print reopens the file.
     */
    public static void close() throws IOException {
        if(mWriter != null) {
            mWriter.close();
        }
    }

    /**
     * Synchronized so that lines from different threads do not interleave in the shared writer.
     * Each line is the timestamp prefix, the tag and the message, separated by three spaces. sdf
     * is never null while mWriter is set, because only open assigns the writer and it sets sdf
     * first.
     */
    private synchronized static void print(String cls, String msg) {
        try {
            if(mWriter == null){
                return ;
            }
            mWriter.write(sdf.format(System.currentTimeMillis()) + "   ");
            mWriter.write(cls + "   ");
            mWriter.write(msg);
            mWriter.write("\n");
            mWriter.flush();
        } catch (Exception e) {
            try {
                // 输出流已关闭时重新打开日志文件后再写入
                if (e.getMessage().toLowerCase(Locale.ENGLISH).contains("closed")){
                    // Reopens the latest path in append mode so earlier lines survive, then
                    // repeats the write once; any other error is only printed.
                    open(saveFile, true);
                    if(mWriter == null){
                        return ;
                    }
                    mWriter.write(sdf.format(new Date()) + "   ");
                    mWriter.write(cls + "   ");
                    mWriter.write(msg);
                    mWriter.write("\n");
                    mWriter.flush();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
        }
    }
}
