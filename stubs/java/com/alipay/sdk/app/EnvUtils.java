// Stand-in for the Alipay SDK (billing service, not served here): the environment switch; the
// stand-in PayTask answers unpaid in any environment, so there is nothing to switch.
package com.alipay.sdk.app;

public class EnvUtils {

    public enum EnvEnum {
        SANDBOX
    }

    public static void setEnv(EnvEnum env) {
    }
}
