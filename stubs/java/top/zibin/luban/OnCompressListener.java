/*
 * Stand-in for Luban (not served here): told, on the main thread, when compression starts, and
 * then of the compressed file or of the error.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
