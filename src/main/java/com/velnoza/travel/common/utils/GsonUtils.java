/*
 * Thin wrappers over Gson for turning JSON into an object of a given class and back.
 */
package com.velnoza.travel.common.utils;

import com.google.gson.Gson;

public class GsonUtils {

    /**
     * Json转成对象
     */
    public static <T> T parseObjectEntity(String result, Class<T> cls) {
        T newObject = null;
        Gson gson = new Gson();
         // Any parse failure is printed and swallowed, so callers get null instead of an
         // exception.
         try {
             newObject = gson.fromJson(result, cls);
        } catch (Exception e) {
             e.printStackTrace();
        }
        return newObject;
    }

    /**
     * 对象转成Json
     */
    public static String toJson(Object obj){
        Gson gson = new Gson();
        return gson.toJson(obj);
    }
}
