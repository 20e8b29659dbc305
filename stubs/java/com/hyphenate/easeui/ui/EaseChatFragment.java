// Stand-in for the EaseUI chat kit (chat service, not served here): the chat screen of one
// conversation (argument "userId"). It lists the conversation's messages as "name：text", naming
// users through EaseUI's profile provider, and sends what is typed through the chat manager.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * The list is rebuilt only when the screen is built and after each send, so a message that arrives
 * while the screen is open shows only on the next send; EaseUI's chat fragment listens for
 * incoming messages and refreshes as they arrive.
 */
public class EaseChatFragment extends Fragment {
    private boolean showTitle = true;
    private String toChatUsername;
    private ArrayAdapter<String> adapter;

    public void hideTitleBar() {
        showTitle = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = getActivity();
        toChatUsername = getArguments().getString("userId");
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        if (showTitle) {
            TextView title = new TextView(c);
            title.setText(name(toChatUsername));
            root.addView(title);
        }
        ListView list = new ListView(c);
        adapter = new ArrayAdapter<>(c, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(c);
        final EditText input = new EditText(c);
        input.setHint("输入消息");
        Button send = new Button(c);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) return;
            EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername));
            input.setText("");
            refresh();
        });
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        root.addView(bar);
        refresh();
        return root;
    }

    private void refresh() {
        adapter.clear();
        for (EMMessage m : EMClient.getInstance().chatManager().getConversation(toChatUsername).getAllMessages()) {
            adapter.add(name(m.getFrom()) + "：" + m.getBody().getMessage());
        }
    }

    private String name(String username) {
        if (username == null) return "";
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider == null ? null : provider.getUser(username);
        return user != null && !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : username;
    }

    public void onBackPressed() {
        getActivity().finish();
    }
}
