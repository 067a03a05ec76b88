/*
 * File helpers built around writeStream, which creates missing parent directories and copies in 8
 * KB blocks; both asset and file copies use it. Deletion goes depth first and renames each entry
 * before removing it. Text reads and writes use UTF-8. Errors are printed and reported through
 * return values such as false or an empty string rather than thrown. writeFile2Disk reports
 * download progress through FileWriteListener.
 */
package com.zensavo.intelligentsignin.util;

import android.text.TextUtils;

import com.zensavo.intelligentsignin.MainApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * 文件读写、复制、删除
 */
public class FileUtils {

    /**
     * 写入进度回调，progress 为已写入字节数，total 为总字节数
     */
    public interface FileWriteListener {
        /**
         * Both values are in bytes; the last call always has progress equal to total.
         */
        void onProgress(long progress, long total);
    }

    /**
     * 复制 assets 中的文件或目录（递归）到 SD 卡路径，目标存在时覆盖
     */
    public static void copyAssetsFilesToSD(String assetsPath, String sdPath) {
        try {
            // AssetManager.list returns an empty array for a file, so an empty result means copy
            // it as a single file; an empty asset directory cannot be told apart here.
            String[] children = MainApplication.getInstance().getAssets().list(assetsPath);
            if (children != null && children.length > 0) {
                new File(sdPath).mkdirs();
                for (String child : children) {
                    // For example, an asset cfg/a.txt copied from "cfg" to "/sdcard/x" ends up at
                    // /sdcard/x/a.txt.
                    copyAssetsFilesToSD(assetsPath + File.separator + child, sdPath + File.separator + child);
                }
            } else {
                try (InputStream in = MainApplication.getInstance().getAssets().open(assetsPath)) {
                    writeStream(in, new File(sdPath));
                }
            }
        } catch (IOException e) {
            // Each recursive call catches its own IOException, so one failed entry does not stop
            // its siblings.
            e.printStackTrace();
        }
    }

    /**
     * 复制文件到目录，以当前时间重新命名（保留扩展名）
     *
     * @return 新文件名，失败时为空字符串
     */
    public static String copyFile(String oldPath, String newDir) {
        // "/a/b/photo.jpg" becomes <millis>.jpg, and a name with no dot becomes just the millis.
        String newName = System.currentTimeMillis() + getExtension(oldPath);
        return copyFileWithOldName(oldPath, newDir, newName) ? newName : "";
    }

    /**
     * 复制文件到目录，使用指定的文件名，同名覆盖
     */
    public static boolean copyFileWithOldName(String oldPath, String newDir, String newName) {
        try (InputStream in = new FileInputStream(oldPath)) {
            // newDir need not exist; writeStream creates it.
            writeStream(in, new File(newDir, newName));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除文件或目录（含其中所有内容）
     */
    public static void deleteFiles(String path) {
        // A null or empty path does nothing; a missing path also ends with nothing deleted,
        // because deleteFileSafely checks exists.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        // A directory's children are removed first, since only an empty directory can be deleted.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFile(child);
                }
            }
        }
        deleteFileSafely(file);
    }

    /**
     * 先改名再删除，避免删除后立即重建同名文件时出错
     */
    public static boolean deleteFileSafely(File file) {
        if (file != null && file.exists()) {
            // The temporary name is <millis>_<name> in the same parent. If the rename fails, the
            // original is deleted directly; null or missing files return false.
            File tmp = new File(file.getParent(), System.currentTimeMillis() + "_" + file.getName());
            if (file.renameTo(tmp)) {
                return tmp.delete();
            }
            return file.delete();
        }
        return false;
    }

    /**
     * 读取文本文件，文件不存在或读取失败时为空字符串
     */
    public static String readTxtFile(String path) {
        File file = new File(path);
        // Directories and missing paths both give the empty string.
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized to the file length when it is opened; the loop stops early at
            // end of stream, and only the bytes actually read are decoded.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int len = in.read(data, read, data.length - read);
                if (len < 0) {
                    break;
                }
                read += len;
            }
            // trim also drops a trailing newline.
            return new String(data, 0, read, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 写入文本文件（覆盖），目录不存在时创建
     */
    public static void writeTxtFile(String content, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // null content writes an empty file, and an existing file is truncated first.
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 把下载的响应体写入文件，每写一段回调一次进度，写完并关闭文件后 progress 等于 total
     */
    public static void writeFile2Disk(Response<ResponseBody> response, File file, FileWriteListener listener) {
        ResponseBody body = response.body();
        if (body == null) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // contentLength is -1 when unknown, and then only the final callback fires, with total set
        // to progress. For a known 20000 bytes read in full 8192-byte blocks, the callbacks are
        // 8192 and 16384, then 20000/20000 after the file closes.
        long total = body.contentLength();
        long progress = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                progress += len;
                // progress < total holds back the last block, so completion is reported only once,
                // after the file is closed.
                if (listener != null && total > 0 && progress < total) {
                    listener.onProgress(progress, total);
                }
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // After an IOException the final callback is skipped, so the listener never sees
            // completion, and the partly written file stays on disk.
            return;
        }
        // 文件关闭后再回调最后一次，长度未知时以已写入字节数为总数
        if (listener != null) {
            listener.onProgress(progress, total > 0 ? total : progress);
        }
    }

    /**
     * 目录下最后修改时间在 [开始日期 00:00:00, 结束日期 23:59:59] 内的文件
     *
     * @param startDate yyyy-MM-dd
     * @param endDate   yyyy-MM-dd
     */
    public static List<File> queryFilesByTime(String dirPath, String startDate, String endDate) {
        List<File> result = new ArrayList<>();
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return result;
        }
        // Both bounds are inclusive. Subdirectories are neither searched nor returned, and
        // listFiles gives null when dirPath is not a directory.
        long start = DateUtils.getDateStamp(startDate);
        long end = DateUtils.getEndDateStamp(endDate);
        for (File file : files) {
            long time = file.lastModified();
            if (file.isFile() && time >= start && time <= end) {
                result.add(file);
            }
        }
        return result;
    }

    private static String getExtension(String path) {
        String name = new File(path).getName();
        int index = name.lastIndexOf('.');
        // The dot is kept and only the last dot counts: "a.tar.gz" gives ".gz", and ".nomedia"
        // gives the whole name.
        return index >= 0 ? name.substring(index) : "";
    }

    private static void writeStream(InputStream in, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // An existing target is truncated. The input stream is not closed here; each caller closes
        // its own with try-with-resources.
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }
}
