/*
 * Supplies the directory for cropped or captured pictures and builds upload object names grouped
 * by day.
 */
package com.velnoza.travel.tool;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图片文件目录与上传对象名
 */
public class FileUtils {

    /**
     * 裁剪/拍照图片的保存目录，无外部存储时用内部目录
     */
    public static File getRootPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * OSS对象名：日期目录/时间戳_文件名，如 "20190501/1556668800000_123456.png"
     */
    public static String createContent(String fileName) {
        // Prefixing the millisecond timestamp keeps names apart when the same file name is
        // uploaded twice in one day; the date folder follows the device's local clock.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + "/"
                + System.currentTimeMillis() + "_" + fileName;
    }
}
