/*
 * Lists the signed-in user's chat conversations, one row per conversation that has a last message,
 * and fills in each row's avatar and nickname from the server. Each onResume rebuilds the rows
 * from the chat client's conversations and collects the conversation ids in the same order as the
 * rows. ImInfoModel then sends those ids and hands the merged rows to the adapter. Tapping a row
 * opens the chat for that conversation and clears its unread mark. The row list, the id set and
 * the adapter are shared between onResume, the network callback and the click handler.
 */
package com.velnoza.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.manager.EMClientManager;
import com.velnoza.travel.tool.ButtonUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.adapter.MsgLetterAdapter;
import com.velnoza.travel.ui.home.model.ImInfoModel;
import com.velnoza.travel.ui.home.model.LetterModel;
import com.velnoza.travel.ui.my.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class PrivateLetterMsgFragment extends BaseFra {

    private String TAG = "PrivateLetterMsgFragment";
    private RecyclerView rv_private_letter_msg;
    private int page = 1;
    private int length = 5;
    private MsgLetterAdapter adapter;
    private List<LetterModel> datas = new ArrayList<>();
    /**
     * Comma-joined copy of idSet, rebuilt by getIds for each request.
     */
    private String ids = "";
    /**
     * Insertion-ordered set of conversation ids. Ids are added in the same branch as rows in
     * datas, and map keys are distinct, so the n-th id lines up with the n-th row.
     */
    private LinkedHashSet idSet = new LinkedHashSet();
    private LetterModel latestLetterModel = new LetterModel();

    private UserInfo.DataBean mDataBean;

    @Override
    protected void init(Bundle savedInstanceState) {

        rv_private_letter_msg = (RecyclerView) $(R.id.rv_private_letter_msg);
        rv_private_letter_msg.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_private_letter_msg.setHasFixedSize(true);
        adapter = new MsgLetterAdapter();
        rv_private_letter_msg.setAdapter(adapter);
        // Shown when the adapter holds no rows, including when setNewData receives an empty list.
        adapter.setEmptyView(R.layout.view_state_empty, rv_private_letter_msg);

        // The click listener expects the clicked view's tag to hold its LetterModel, and a view
        // with no tag is ignored.
        adapter.setOnItemContentListener(mItemContentListener);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.private_letter_fragment_layout;
    }

    @Override
    protected void widgetClick(View view) {
    }


    @Override
    public void onResume() {
        super.onResume();
        // With no stored user row no rows are built, but the request below still runs with an
        // empty id list.
        mDataBean = DataSupport.findFirst(UserInfo.DataBean.class);
        // 获取所有会话
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();

        // Clearing first keeps rows and ids from an earlier resume from being listed twice.
        if (datas != null && datas.size() > 0) {
            datas.clear();
        }
        if (idSet != null && idSet.size() > 0) {
            idSet.clear();
        }
        ids = "";

        if (mDataBean != null && conversations != null) {
            Iterator<Map.Entry<String, EMConversation>> it = conversations.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, EMConversation> entry = it.next();
                String key = entry.getKey();
                EMConversation value = entry.getValue();

                LetterModel letterModel = new LetterModel();
                // 获取这个会话的最后一条消息
                EMMessage emMessage = value.getLastMessage();
                // A conversation without a last message gets no row and no id.
                if (emMessage != null){
                    // Only text messages supply preview content. Other types leave the content
                    // unset, but the row is still listed.
                    if (emMessage.getType() == EMMessage.Type.TXT) {
                        EMTextMessageBody body = (EMTextMessageBody) emMessage.getBody();

                        letterModel.setContent(body.getMessage());
                    }
                    letterModel.setUnread(emMessage.isUnread());
                    letterModel.setMsgTime(emMessage.getMsgTime());
                    // This name is a fallback that is replaced with the server nickname only when
                    // the lookup matches this row.
                    letterModel.setName(emMessage.getUserName());
                    // The conversation key is the id used both for the server lookup and for
                    // opening the chat.
                    letterModel.setFromName(key);
                    datas.add(letterModel);
                    idSet.add(key);
                }


            }
        }
        // Sent even when no rows were collected.
        ImInfoModel();

    }

    /**
     * Joins the ids with a trailing comma, so ids "a" and "b" give "a,b," and an empty set gives
     * "".
     */
    private String getIds() {
        StringBuilder sb = new StringBuilder();

        Iterator<String> it = idSet.iterator();
        while (it.hasNext()) {
            String str = it.next();
            sb.append(str).append(",");
        }
        return sb.toString();
    }

    /**
     * 根据环信获取用户头像昵称
     */
    public void ImInfoModel() {
        showWaitDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        ids = getIds();
        if (!TextUtils.isEmpty(ids) && ids.length() > 0) {
            // Drops the trailing comma, so "a,b," becomes "a,b".
            map.put("LoginNames", ids.substring(0, ids.length() - 1));
        } else {
            map.put("LoginNames", "");
        }
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getIMInfo(map), new CallBack<ImInfoModel>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideWaitDialog();
            }

            @Override
            public void onResponse(ImInfoModel data) {
                hideWaitDialog();
                // Any other code leaves the adapter's current rows in place.
                if (data.getCode() == 1) {
                    List<LetterModel> allDatas = new ArrayList<>();
                    if (datas != null && datas.size() > 0) {
                        for (int i = 0; i < datas.size(); i++) {
                            LetterModel letterModel = datas.get(i);
                            // Response entries are paired with rows by index, so when the response
                            // is shorter the extra rows get no entry.
                            ImInfoModel.DataBean dataBean = i < data.getData().size() ? data.getData().get(i) : null;
                            // A row takes the avatar and nickname only when the entry at its index
                            // has the same login name, and otherwise keeps its fallback name.
                            if (dataBean != null && letterModel.getFromName().equals(dataBean.getLoginName())) {
                                letterModel.setHeadImg(dataBean.getHeadPic());
                                letterModel.setName(dataBean.getNickName());
                            }
                            allDatas.add(letterModel);
                        }
                    }
                    // Replaces all rows, so an empty list brings up the empty view.
                    adapter.setNewData(allDatas);
                }
            }
        });
    }

    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final LetterModel item = (LetterModel) view.getTag();
            if (item != null) {
                // Taps that ButtonUtils reports as fast double clicks are ignored, so the chat is
                // not opened twice.
                if (!ButtonUtils.isFastDoubleClick()) {
                    showWaitDialog();
                    EMClientManager.chat(getActivity(), item.getFromName(), new EMClientManager.OnClientResultCallback() {
                        @Override
                        public void onResult(boolean b) {
                            // Once the chat call reports back, the row is marked read and the
                            // whole list redrawn, whatever value b carries.
                            hideWaitDialog();
                            item.setUnread(false);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }

            }
        }
    };

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Hides the root view while menu visibility is false, and only once the view exists.
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }
}
