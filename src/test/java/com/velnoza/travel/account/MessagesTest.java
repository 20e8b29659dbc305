/*
 * Drives the message screens under Robolectric and checks both what they show and which requests
 * reached the driver's server. Every test signs in, then reaches the message list from a travel
 * channel on the home page. The system-message test long-presses a row to delete it. The
 * private-letter test first leaves a conversation through EMClient, then opens it from the list
 * and sends a reply in the chat. A new AppDriver is created and signed in before each test and
 * stopped after it.
 */
package com.velnoza.travel.account;

import static com.velnoza.travel.account.Flows.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.chain.ChatActivity;
import com.velnoza.travel.ui.my.chain.MessageListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** System messages (list, unread badge, delete), private conversations and a 1:1 chat. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Rebuilt for each test; its server field keeps the app's requests by API path, and the
     * assertions read their parameters from it.
     */
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        driver.signIn();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** Home, a travel channel, then its message button. */
    private MessageListActivity openMessages() throws Exception {
        // Each follow takes the activity started by the click before it, so the three clicks must
        // run in this order.
        Activity main = driver.startApp(false);
        driver.click(main.findViewById(R.id.index_travel_tv));
        Activity channel = driver.follow(main);
        driver.click(channel.findViewById(R.id.btn_home_msg));
        return driver.follow(channel);
    }

    @Test
    public void systemMessagesListBadgeAndDelete() throws Exception {
        MessageListActivity messages = openMessages();
        List<String> texts = AppDriver.texts(messages);
        assertTrue(texts.contains("您的订单已出行"));
        assertTrue(texts.contains("优惠券即将到期"));
        // The list's texts are also expected to include the unread count, 2.
        assertTrue(texts.contains("2"));

        RecyclerView list = messages.findViewById(R.id.rv_msg);
        // Long-pressing the first row's ad_ll deletes it; settle runs before the assertions so the
        // request and the list refresh have happened.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ad_ll).performLongClick();
        driver.settle();
        // The first row is expected to carry id m1, and after deletion the adapter drops to one
        // row.
        assertEquals("m1", driver.server.requests("api/systemMsg/deleteSysMsg").get(0).params.get("id"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(AppDriver.texts(messages).contains("您的订单已出行"));
    }

    @Test
    public void privateConversationOpensAChat() throws Exception {
        // An earlier conversation with guide7, kept by the chat stand-in.
        EMClient.getInstance().login("13800138000", "", new EMCallBack() {
            // The callbacks are left empty, and nothing in the test waits on the login result.
            public void onSuccess() {
            }

            public void onProgress(int progress, String status) {
            }

            public void onError(int code, String error) {
            }
        });
        // This message gives guide7 a conversation, which the private-letter tab later shows with
        // this text as its last message.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("请问几点集合", "guide7"));
        // Granted before openMessages, so the permissions are already held when the chat screen
        // opens further down.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        MessageListActivity messages = openMessages();
        clickText(driver, messages.findViewById(R.id.tab_lay), "私信");
        // Opening the tab asks getIMInfo about the conversation partners, and LoginNames carries
        // guide7, the only one left above.
        assertEquals("guide7", driver.server.requests("api/systemMsg/getIMInfo").get(0).params.get("LoginNames"));
        RecyclerView list = messages.findViewById(R.id.rv_private_letter_msg);
        assertTrue(AppDriver.texts(messages).containsAll(java.util.Arrays.asList("李导", "请问几点集合")));
        driver.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ad_ll));

        ChatActivity chat = driver.follow(messages);
        assertEquals("guide7", chat.getToChatUsername());
        // A chat line reads as the sender's nickname, a full-width colon, then the text.
        assertTrue(AppDriver.texts(chat).contains("小游：请问几点集合"));
        // The input is found by its type, not by an id, among the views under the decor view.
        EditText input = (EditText) Flows.find(chat.getWindow().getDecorView(), v -> v instanceof EditText);
        input.setText("七点，酒店门口");
        clickText(driver, chat.getWindow().getDecorView(), "发送");
        // The sent reply appears in the same chat with the same nickname prefix.
        assertTrue(AppDriver.texts(chat).contains("小游：七点，酒店门口"));
    }
}
