// Stand-in for the EaseUI chat kit (chat service, not served here): holds the profile provider that
// the chat screen asks for names, and the new-message notifier.
package com.hyphenate.easeui;

import com.hyphenate.easeui.domain.EaseUser;

public class EaseUI {

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    public static class EaseNotifier {
        // The stand-in receives no messages, so it posts no notification to clear.
        public void reset() {
        }
    }

    private static final EaseUI INSTANCE = new EaseUI();
    private final EaseNotifier notifier = new EaseNotifier();
    private EaseUserProfileProvider userProvider;

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        userProvider = provider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
