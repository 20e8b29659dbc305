/*
 * Shows the user's saved passengers in a list, with a name search, edit on row tap and a delete
 * button on each row. Each onResume fetches the list with the cached token through HttpUtils,
 * keeps it in datal and builds a DataAdapter over it. Typing in the search box calls selectData,
 * which filters a copy of datal off the main thread and swaps in an adapter over the matches.
 * Deleting calls the server, then removes the entry from the adapter's list and, when that list is
 * a filtered one, from datal as well, so both stay in step.
 */
package com.velnoza.travel.ui.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.protocol.BaseView;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.RegexUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.my.chain.AddTravellerActivity;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.PassengerModel;
import com.velnoza.travel.widget.recyclebander.SwipeItemLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TripFragment extends BaseFra implements BaseView {
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.re_data)
    RecyclerView reData;
    @BindView(R.id.data_head)
    LinearLayout data_head;
    @BindView(R.id.lv_search)
    LinearLayout lv_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.lv_addpass)
    LinearLayout lv_addpass;
    @BindView(R.id.tv_nodata2)
    TextView tvNodata2;
    @BindView(R.id.ll_add_traveller)
    LinearLayout llAddTraveller;
    Unbinder unbinder;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    private String TAG = "TripFragment";
    private int page = 1;
    private int length = 5;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_traveller;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binds the @BindView fields to views inside loadingPageView; every later method and
        // callback reads those fields, so this must run first.
        ButterKnife.bind(this, loadingPageView);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the reset done in onResume, so clearing the box
                // restores the full list.
                selectData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both the tv_sure and lv_addpass entries open the traveller screen with no passenger,
        // unlike a row tap, which passes the passenger to edit.
        loadingPageView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddTravellerActivity.instance(getActivity());
            }
        });

        loadingPageView.findViewById(R.id.lv_addpass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddTravellerActivity.instance(getActivity());
            }
        });
    }

    /**
     * Switches to the empty state only for a null or empty list; a non-empty list leaves the
     * current state as it is.
     */
    public void checkState(List list) {
        if (list == null || list.size() == 0) {
            setState(Constants.ResponseStatus.STATE_EMPTY);
        }
    }

    @Override
    protected void widgetClick(View view) {

    }

    /**
     * Hides the root view whenever the fragment is reported as not menu-visible and shows it again
     * when it is; before the view exists, only the base behaviour runs.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null)
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Full list from the last server response; it stays null until the first response arrives, and
     * selectData returns early while it is null.
     */
    private ArrayList<PassengerModel.DataBean> datal;
    private SwipeItemLayout.OnSwipeItemTouchListener swipeListener;

    public void getdata() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        // The request carries only the token cached under "token", or an empty string when none is
        // stored.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getListPassenger(map), new CallBack<PassengerModel>() {
            @Override
            public void onResponse(PassengerModel data) {
                datal = (ArrayList<PassengerModel.DataBean>) data.getData();
                if (data.getCode() == 1) {
                    if (datal.size() > 0) {
                        data_head.setVisibility(View.VISIBLE);
                        reData.setVisibility(View.VISIBLE);
                        tvNodata2.setVisibility(View.GONE);
                        llAddTraveller.setVisibility(View.GONE);
                        // A fresh adapter over datal replaces any filtered adapter left over from
                        // a previous search.
                        DataAdapter dataAdapter = new DataAdapter(datal);
                        reData.setAdapter(dataAdapter);
                        reData.setLayoutManager(new LinearLayoutManager(getActivity()));
                        // Removing the previous swipe listener before adding a new one keeps a
                        // single listener attached, even though this runs on every resume.
                        reData.removeOnItemTouchListener(swipeListener);
                        swipeListener = new SwipeItemLayout.OnSwipeItemTouchListener(getActivity());
                        reData.addOnItemTouchListener(swipeListener);
                    } else {
                        data_head.setVisibility(View.GONE);
                        reData.setVisibility(View.GONE);
                        tvNodata2.setVisibility(View.VISIBLE);
                        llAddTraveller.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    public void selectData(final String condition) {
        if (datal == null) {
            return;
        }
        // An empty query shows the whole datal list directly, with no filtering.
        if (TextUtils.isEmpty(condition)) {
            DataAdapter dataAdapter = new DataAdapter(datal);
            reData.setAdapter(dataAdapter);
            reData.setVisibility(View.VISIBLE);
            tvNodata.setVisibility(View.GONE);
        } else {
            final ArrayList<PassengerModel.DataBean> dataBeen = new ArrayList<>();
            // Filtering runs on a new thread over a copy of datal, and the results are delivered
            // on the main thread, so dataBeen is filled and read only there.
            Observable.from(new ArrayList<PassengerModel.DataBean>(datal)).filter(new Func1<PassengerModel.DataBean, Boolean>() {
                @Override
                public Boolean call(PassengerModel.DataBean dataBean) {
                    // Plain case-sensitive substring match on the name: with names "Anna" and
                    // "Hanna", the query "nna" keeps both, while "an" keeps only "Hanna".
                    return dataBean.getName().contains(condition) ? true : false;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<PassengerModel.DataBean>() {

                @Override
                public void onCompleted() {
                    // The adapter is swapped only once all matches have arrived; with no matches,
                    // the list is hidden and tvNodata is shown.
                    if (dataBeen.size() > 0) {
                        DataAdapter dataAdapter = new DataAdapter(dataBeen);
                        reData.setAdapter(dataAdapter);
                        tvNodata.setVisibility(View.GONE);
                        reData.setVisibility(View.VISIBLE);
                    } else {
                        tvNodata.setVisibility(View.VISIBLE);
                        reData.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(PassengerModel.DataBean dataBean) {
                    dataBeen.add(dataBean);
                }
            });
        }
    }

    /**
     * Position is an index into the list of whichever adapter is current, which may be the full
     * list or a filtered one.
     */
    public void delPassenger(String id, final int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put("passengerId", id);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().delPassenger(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                if (data.getCode() == 1) {
                    DataAdapter dataAdapter = (DataAdapter) reData.getAdapter();
                    // The local removal happens only after the server answers with code 1; any
                    // other code leaves the list unchanged.
                    PassengerModel.DataBean removed = dataAdapter.getdata().remove(position);
                    // When the adapter holds a filtered list, the same entry is also dropped from
                    // datal. For example, with datal [A, B, C] and the filter showing [B],
                    // deleting position 0 removes B from the filtered list and then from datal,
                    // leaving [A, C]. When the adapter holds datal itself, the single removal
                    // already updates it.
                    if (datal != null && dataAdapter.getdata() != datal) {
                        datal.remove(removed);
                    }
                    dataAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is asynchronous, so the text reset below still filters the previous datal,
        // and the response later replaces the adapter again.
        getdata();
        if (et_search != null) {
            et_search.setText("");
        }
    }

    /**
     * Wraps the given list without copying it, so removals made through getdata show up after
     * notifyDataSetChanged.
     */
    class DataAdapter extends RecyclerView.Adapter<DataHolder> {
        ArrayList<PassengerModel.DataBean> dataBeenlist;

        public DataAdapter(ArrayList<PassengerModel.DataBean> dataBeen) {
            this.dataBeenlist = dataBeen;
        }

        public ArrayList<PassengerModel.DataBean> getdata() {
            return dataBeenlist;
        }

        @Override
        public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DataHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_passenter, parent, false));
        }

        @Override
        public void onBindViewHolder(DataHolder holder, final int position) {
            // Sex "1" selects one suffix and any other value selects the other.
            holder.name.setText(dataBeenlist.get(position).getName() + "  " + (dataBeenlist.get(position).getSex().equals("1") ? "  男" : "  女"));
            // Rows missing a card type or card number show a prompt to complete the details, in
            // place of the masked card line.
            if (TextUtils.isEmpty(dataBeenlist.get(position).getCardType()) || TextUtils.isEmpty(dataBeenlist.get(position).getCardNum())) {
                // The colour is set in both branches because holders are recycled, and a reused
                // row would otherwise keep the previous row's colour.
                holder.tv_phone.setTextColor(Color.parseColor("#ff03B68F"));
                holder.tv_phone.setText("信息不全，点击补充");
            } else {
                holder.tv_phone.setText(switchType(dataBeenlist.get(position).getCardType()) + "   " + RegexUtils.startIdNo(dataBeenlist.get(position).getCardNum(), 1, 1));
                holder.tv_phone.setTextColor(Color.parseColor("#ff666666"));
            }
            holder.ll_ad.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the row opens the traveller screen with this passenger, for editing.
                    AddTravellerActivity.instance(getActivity(), dataBeenlist.get(position));
                }
            });
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is turned into a string for the request map, and the bound position
                    // tells delPassenger which entry to remove locally.
                    delPassenger(dataBeenlist.get(position).getId() + "", position);
                }
            });
        }

        /**
         * Card-type codes "1" to "6" map to fixed labels, and any other code yields an empty
         * string.
         */
        public String switchType(String s) {
            String data = "";
            switch (s) {
                case "1":
                    data = "护照";
                    break;
                case "2":
                    data = "身份证";
                    break;
                case "3":
                    data = "军官证";
                    break;
                case "4":
                    data = "港澳通行证";
                    break;
                case "5":
                    data = "台湾通行证";
                    break;
                case "6":
                    data = "其他";
                    break;
            }
            return data;
        }

        @Override
        public int getItemCount() {
            return dataBeenlist.size();
        }
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding only sets their text,
     * colour and click listeners.
     */
    class DataHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView tv_phone;
        private ImageView img_edit;
        private Button button;
        private LinearLayout ll_ad;

        public DataHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            img_edit = (ImageView) itemView.findViewById(R.id.img_edit);
            button = (Button) itemView.findViewById(R.id.btnDelete);
            ll_ad = (LinearLayout) itemView.findViewById(R.id.ll_ad);
        }
    }
}
