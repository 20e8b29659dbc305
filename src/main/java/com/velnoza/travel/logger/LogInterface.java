package com.velnoza.travel.logger;

/**
 * @desc Log的输出对象和级别
 */
public interface LogInterface {
    /**
     * 默认的输出信息
     */
    String DEFAULT_MESSAGE = "execute";
    /**
     * null TIPS
     */
    String NULL_TIPS = "Log with null object";

    /**
     * LogCat 的输出级别
     */
    int V = 1;
    int D = 2;
    int I = 3;
    int W = 4;
    int E = 5;
    int A = 6;
    /**
     * Json 的输出级别
     */
    int JSON = 0x7;
    /**
     * JSON is 7, one past A, so it never equals a LogCat level.
     */
    int JSON_INDENT = 4;

    /**
     * 换行符
     */
    String LINE_SEPARATOR = System.getProperty("line.separator");
}
