/*
 * Extracts a zip archive into a directory and builds a zip from a list of files or directory
 * trees, both streaming through a shared 8 KB copy loop. Extraction recreates entry paths under
 * the target directory. Packing walks directories recursively and names entries relative to each
 * listed item.
 */
package com.zensavo.intelligentsignin.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * zip 压缩与解压
 */
public class ZipUtils {

    /**
     * 解压到指定目录，保留压缩包内的目录结构，同名文件覆盖
     */
    public static void UnZipFolder(String zipFileString, String outPathString) throws Exception {
        try (ZipInputStream inZip = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFileString)))) {
            ZipEntry entry;
            while ((entry = inZip.getNextEntry()) != null) {
                File file = new File(outPathString, entry.getName());
                // Both paths are made canonical so that .. segments and symlinks resolve before
                // the prefix check. An entry such as ../x resolves above the base and stops the
                // whole extraction with an IOException; entries written before it stay on disk.
                String basePath = new File(outPathString).getCanonicalPath();
                String filePath = file.getCanonicalPath();
                // The added separator keeps a sibling such as out2 from passing as a child of out.
                if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
                    throw new IOException("Zip entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // A file entry need not follow an entry for its directory, so the parent is
                // created here.
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    // Only out is closed; copy stops at the end of the current entry, and inZip
                    // stays open for getNextEntry.
                    copy(inZip, out);
                }
            }
        }
    }

    /**
     * 把文件打包成一个 zip，comment 写为压缩包注释
     */
    public static void zipFiles(List<File> resFileList, File zipFile, String comment) throws IOException {
        File parent = zipFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File file : resFileList) {
                // Each listed item starts with an empty prefix, so a file lands at the archive
                // root and a directory d contributes names like d/a.txt.
                zipFile(file, zipOut, "");
            }
            // The comment is written with the central directory when the stream closes, so setting
            // it after the entries is enough.
            zipOut.setComment(comment);
        }
    }

    private static void zipFile(File file, ZipOutputStream zipOut, String rootPath) throws IOException {
        String name = rootPath + file.getName();
        if (file.isDirectory()) {
            // A directory gets no entry of its own, so an empty one leaves nothing in the archive.
            // A null from listFiles is skipped.
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    zipFile(child, zipOut, name + "/");
                }
            }
            return;
        }
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            zipOut.putNextEntry(new ZipEntry(name));
            copy(in, zipOut);
            zipOut.closeEntry();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
