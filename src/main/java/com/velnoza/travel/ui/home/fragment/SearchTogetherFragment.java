/*
 * Shows the system message list, fetched once when the view is set up. The request carries the
 * cached token. Only a response with code 1 replaces the rows, and other codes leave the list as
 * it was. Like the private letter list, this fragment hides its root view when its menu visibility
 * is turned off.
 */
package com.velnoza.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.adapter.MsgAdapter;
import com.velnoza.travel.ui.home.model.MessageModel;

import java.util.HashMap;

/**
 *
 * desc : 系统消息
 */
public class SearchTogetherFragment extends BaseFra {

	private String TAG = "MvcFragment";
	private RecyclerView rv_msg;
	private int page = 1;
	private int length = 5;
	private MsgAdapter adapter;

	@Override
	protected void init(Bundle savedInstanceState) {
		rv_msg = $(R.id.rv_msg);
		rv_msg.setLayoutManager(new LinearLayoutManager(getActivity()));
		rv_msg.setHasFixedSize(true);
		adapter = new MsgAdapter();
		rv_msg.setAdapter(adapter);

		// Called only from init, and no other path here reloads the list.
		getSysMsgList();
	}

	@Override
	protected int getContentLayout() {
		return R.layout.system_msg_fragment_layout;
	}

	@Override
	protected void widgetClick(View view) {
	}

	public void getSysMsgList() {
		HashMap<String, String> map = new HashMap<>();
		map.put("token", SPCache.getString("token", ""));

		HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getSysMsgList(map), new CallBack<MessageModel>() {
			@Override
			public void onResponse(MessageModel data) {
				if (data.getCode() == 1) {
					adapter.setNewData(data.getData());
				}
			}
		});
	}



	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		// The view check skips calls made before the view exists.
		if (getView() != null) {
			getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
		}
	}


}
