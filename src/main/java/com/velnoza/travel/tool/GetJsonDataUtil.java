/*
 * Reads a whole asset file as UTF-8 text into one string.
 */
package com.velnoza.travel.tool;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 读取assets目录下的json文件
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks, so lines are joined without separators, which JSON
                // tolerates; on any failure the text read so far, possibly empty, is returned.
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
