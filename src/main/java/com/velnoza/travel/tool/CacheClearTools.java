/*
 * Recursively sums file sizes, formats byte counts for display, and deletes directory trees.
 */
package com.velnoza.travel.tool;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小统计与清除
 */
public class CacheClearTools {

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            // A null or missing path counts as 0 bytes.
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null on an I/O error or an unreadable directory; that directory then
        // counts as 0.
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 字节数格式化为KB/MB/GB，例如 1536 -> "1.5 KB"
     */
    public static String getFormatSize(double size) {
        double kb = size / 1024;
        // Values below 1 KB still show in KB, e.g. 512 bytes gives 0.5 KB.
        if (kb < 1024) {
            return format(kb) + " KB";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return format(mb) + " MB";
        }
        return format(mb / 1024) + " GB";
    }

    private static String format(double value) {
        BigDecimal b = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
        // Two decimals, half up, trailing zeros removed: 1.499 gives 1.5 and 2.004 gives 2; zero
        // is returned as the literal "0".
        return b.signum() == 0 ? "0" : b.stripTrailingZeros().toPlainString();
    }

    /**
     * 删除目录下的所有文件，deleteThisPath为true时连目录本身一起删除
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (filePath == null) {
            return;
        }
        deleteFile(new File(filePath), deleteThisPath);
    }

    private static void deleteFile(File file, boolean deleteThis) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Children are always deleted, even when deleteThisPath is false, since a
                    // directory must be empty before File.delete removes it.
                    deleteFile(f, true);
                }
            }
        }
        if (deleteThis) {
            file.delete();
        }
    }
}
