/*
 * A RecyclerView in a 4-column grid that holds picked image beans. The data methods update
 * dataList and notify the adapter once show() has installed it. The adapter adds an extra add cell
 * while there are fewer than nine images, and every click goes to pickerListener. The image loader
 * is used without a null check, so it must be set before show().
 */
package com.velnoza.travel.widget.imageshowpickerview;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velnoza.travel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片展示选择器：网格显示已选图片（可删除），未满 9 张时末尾显示添加按钮。
 * 图片由 ImageLoaderInterface 创建和加载，点击回调给 ImageShowPickerListener。
 */
@SuppressWarnings("unchecked")
public class ImageShowPickerView extends RecyclerView implements ImageShowPickerPicListener {

    /**
     * Only decides whether the add cell appears; the add methods themselves accept any number of
     * items.
     */
    private static final int MAX_NUM = 9;
    private static final int SPAN_COUNT = 4;

    /**
     * getDataList returns this list itself, so outside changes to it are not followed by a
     * refresh.
     */
    private final List<ImageShowPickerBean> dataList = new ArrayList<>();
    private ImageLoaderInterface imageLoaderInterface;
    private ImageShowPickerListener pickerListener;
    private boolean showAnim;

    public ImageShowPickerView(Context context) {
        this(context, null);
    }

    public ImageShowPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        setNestedScrollingEnabled(false);
    }

    public void setImageLoaderInterface(ImageLoaderInterface imageLoaderInterface) {
        this.imageLoaderInterface = imageLoaderInterface;
    }

    public void setPickerListener(ImageShowPickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    public void setNewData(List<? extends ImageShowPickerBean> list) {
        dataList.clear();
        dataList.addAll(list);
        // Before show() there is no adapter and refresh does nothing; show() later binds whatever
        // is in the list.
        refresh();
    }

    public void addData(ImageShowPickerBean bean) {
        dataList.add(bean);
        refresh();
    }

    public void addData(List<? extends ImageShowPickerBean> list) {
        dataList.addAll(list);
        refresh();
    }

    public List<ImageShowPickerBean> getDataList() {
        return dataList;
    }

    /**
     * 所有图片地址用 separator 连接，没有图片时为 ""。
     */
    public String getImages(String separator) {
        List<String> urls = new ArrayList<>();
        for (ImageShowPickerBean bean : dataList) {
            urls.add(bean.getImageShowPickerUrl());
        }
        // Example: urls "a" and "b" with "," give "a,b".
        return TextUtils.join(separator, urls);
    }

    public void show() {
        // The animator is chosen here, so calling setShowAnim after show() only matters on the
        // next show().
        setItemAnimator(showAnim ? new DefaultItemAnimator() : null);
        setAdapter(new PickerAdapter());
    }

    private void refresh() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onDelClickListener(int position) {
        // The listener gets the removed position and the new count, so deleting index 1 of 3
        // reports (1, 2).
        dataList.remove(position);
        refresh();
        if (pickerListener != null) {
            pickerListener.delOnClickListener(position, dataList.size());
        }
    }

    @Override
    public void onPicClickListener(int position) {
        if (pickerListener != null) {
            pickerListener.picOnClickListener(dataList, position, dataList.size());
        }
    }

    private class PickerAdapter extends Adapter<PickerHolder> {

        @Override
        public PickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.widgets1_item_image_picker, parent, false);
            // Each holder gets its own image view from the loader.
            return new PickerHolder(root, imageLoaderInterface.createImageView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(PickerHolder holder, int position) {
            Context context = holder.itemView.getContext();
            // The position one past the last image is the add cell; getItemCount only creates it
            // while under nine images.
            if (position == dataList.size()) {
                // 添加按钮
                imageLoaderInterface.displayImage(context, Integer.valueOf(R.drawable.widgets1_ic_add_pic), holder.image);
                // Holders are reused, so the delete icon a previous image showed must be hidden
                // again.
                holder.ivDel.setVisibility(GONE);
                holder.image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pickerListener != null) {
                            pickerListener.addOnClickListener(dataList.size());
                        }
                    }
                });
                return;
            }
            // Captured at bind time; every change calls notifyDataSetChanged, which rebinds all
            // cells so positions stay current.
            final int pos = position;
            ImageShowPickerBean bean = dataList.get(position);
            imageLoaderInterface.displayImage(context, bean.getImageShowPickerUrl(), holder.image);
            int delRes = bean.getImageShowPickerDelRes();
            // A value of 0 means the bean has no delete icon of its own, so the default is used.
            holder.ivDel.setImageResource(delRes != 0 ? delRes : R.drawable.widgets1_ic_del_pic);
            holder.ivDel.setVisibility(VISIBLE);
            holder.ivDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDelClickListener(pos);
                }
            });
            holder.image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPicClickListener(pos);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Example: 3 images give 4 cells, the last being add; 9 images give 9 cells and no add
            // cell.
            return dataList.size() < MAX_NUM ? dataList.size() + 1 : dataList.size();
        }
    }

    private static class PickerHolder extends ViewHolder {
        final View image;
        final ImageView ivDel;

        PickerHolder(View itemView, View image) {
            super(itemView);
            this.image = image;
            ((FrameLayout) itemView.findViewById(R.id.widgets1_fl_image)).addView(image,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ivDel = itemView.findViewById(R.id.widgets1_iv_del);
        }
    }
}
