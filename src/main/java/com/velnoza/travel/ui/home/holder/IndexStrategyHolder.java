package com.velnoza.travel.ui.home.holder;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.javon.packetrecyclerview.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.adapter.SearchingAdapter;
import com.velnoza.travel.ui.home.model.SearchingPackDataModel;

public class IndexStrategyHolder extends BaseViewHolder<SearchingPackDataModel.StrategyDataBean> {
    private static final String TAG = "IndexCommonHolder";
    private LinearLayout ll_content;
    private SearchingAdapter adapter;
    private ImageView iv_sort;
    private TextView sterategy_tv;

    public IndexStrategyHolder(Context mContext, View mItemView, SearchingAdapter mAdapter) {
        super(mContext, mItemView);
        this.adapter = mAdapter;
        ll_content = (LinearLayout) $(R.id.ll_content);
        iv_sort = $(R.id.iv_sort);
        sterategy_tv = $(R.id.sterategy_tv);
    }

    @Override
    public void setData(SearchingPackDataModel.StrategyDataBean mData, int pos) {
        // When the item or its data array is null or empty, the image, tag, click listener and
        // title are cleared so a recycled view shows nothing from an earlier item.
        if(mData!=null&&mData.getDataArray()!=null&&mData.getDataArray().size()>0){
            iv_sort.setImageResource(R.mipmap.ic_search_place_bg);
            // The whole item is the tag, so the strategy listener receives the full bean through
            // the clicked view.
            ll_content.setTag(mData);
            setOnClickListener(R.id.ll_content, onItemStrategyListener);
            String title=mData.getTitle();
            // Highlighting needs a non-null keyword that starts the title. For example, "Hang"
            // with "Hangzhou" gives an orange "Hang" followed by "zhou". Otherwise the plain title
            // is shown.
            if(adapter.getKeyWord()!=null&&title.startsWith(adapter.getKeyWord())){
                Spanned desGuide = Html.fromHtml("<font color='#F39700'>" + adapter.getKeyWord() + "</font>"+title.substring(adapter.getKeyWord().length(),title.length()));
                sterategy_tv.setText(desGuide);
            }else{
                sterategy_tv.setText(title);
            }
        }else{
            iv_sort.setImageDrawable(null);
            ll_content.setTag(null);
            ll_content.setOnClickListener(null);
            sterategy_tv.setText("");
        }
    }
    private View.OnClickListener onItemStrategyListener=new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            if(adapter!=null&&adapter.getOnItemStrategyListener()!=null){
                adapter.getOnItemStrategyListener().onClick(v);
            }
        }
    };
}
