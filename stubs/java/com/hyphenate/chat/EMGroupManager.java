// Stand-in for the Hyphenate chat SDK (chat service, not served here): groups. The stand-in has no
// group chats, so there is nothing to load.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
