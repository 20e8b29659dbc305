/*
 * Tests whether the API host answers by running a system ping and reading its exit code.
 */
package com.velnoza.travel.tool;

import android.net.Uri;

import com.velnoza.travel.api.InsuranceApiFactory;

/**
 * 网络状态
 */
public class NetworkUtils {

    /**
     * ping 一次接口服务器，能通说明本机网络可用（此时的失败是服务端的问题）
     */
    public static boolean isAvailableByPing() {
        String host = Uri.parse(InsuranceApiFactory.getBaseUrl()).getHost();
        Process process = null;
        try {
            // Sends one packet with a one-second deadline; waitFor blocks the calling thread until
            // ping exits, so this belongs off the main thread.
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-w", "1", host});
            return process.waitFor() == 0;
        } catch (Exception e) {
            return false;
        } finally {
            // Once a process has started, its streams are closed and it is destroyed whether the
            // ping succeeded, failed or threw.
            if (process != null) {
                try {
                    process.getOutputStream().close();
                    process.getInputStream().close();
                    process.getErrorStream().close();
                } catch (Exception ignored) {
                }
                process.destroy();
            }
        }
    }
}
