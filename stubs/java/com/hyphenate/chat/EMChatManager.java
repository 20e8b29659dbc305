// Stand-in for the Hyphenate chat SDK (chat service, not served here): keeps each user's
// conversations in memory, keyed by the other party; a sent message is stored in its conversation.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> byUser = new HashMap<>();

    /** The signed-in user's conversations (empty when nobody is signed in). */
    public Map<String, EMConversation> getAllConversations() {
        String me = EMClient.getInstance().getCurrentUser();
        Map<String, EMConversation> mine = byUser.get(me);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            if (me != null) byUser.put(me, mine);
        }
        return mine;
    }

    public EMConversation getConversation(String username) {
        Map<String, EMConversation> mine = getAllConversations();
        EMConversation conversation = mine.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            mine.put(username, conversation);
        }
        return conversation;
    }

    public void sendMessage(EMMessage message) {
        getConversation(message.getTo()).append(message);
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            for (EMMessage message : conversation.getAllMessages()) {
                if (message.isUnread()) count++;
            }
        }
        return count;
    }

    // The conversations already live in memory.
    public void loadAllConversations() {
    }
}
