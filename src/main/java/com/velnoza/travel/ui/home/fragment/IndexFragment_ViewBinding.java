/*
 * Binds an IndexFragment's view fields to views looked up by id in a root view, and sends clicks
 * on twelve of those views to the fragment's single onViewClicked method. The constructor needs
 * the inflated layout as source. It finds each id, casts the view to the widget type the field
 * declares, and writes it onto the target. Clickable views are also kept in this class's own
 * fields so that unbind can detach their listeners later. unbind undoes all of this: it drops the
 * target reference first, nulls every bound field on the fragment, then removes and drops each
 * listener, and a second call throws.
 */
package com.velnoza.travel.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.velnoza.travel.R;

/**
 * Implements Unbinder, so whoever holds this object can release all bindings with one unbind call,
 * normally when the fragment's view is torn down.
 */
public class IndexFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are written. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private IndexFragment target;

    /**
     * This field and the eleven after it hold the views that received a click listener. They are
     * stored untyped and apart from the fragment's fields, so unbind can still reach them after it
     * has nulled the fragment's own references.
     */
    private View travelTvView;
    private View togetherTvView;
    private View freeTvView;
    private View destinationTvView;
    private View customizedTvView;
    private View signTvView;
    private View tryTvView;
    private View moreTvView;
    private View privateavelTvView;
    private View ivAdView;
    private View llGuideView;
    private View llDateView;

    /**
     * Must run on the main thread because it reads views and installs listeners. The quoted
     * description passed to each lookup names the field, and for clickable views also the method,
     * so a lookup that fails can say which binding broke.
     */
    @UiThread
    public IndexFragment_ViewBinding(IndexFragment target, View source) {
        this.target = target;

        // The banner pager is bound as a field only and gets no click listener.
        target.mRpvIndexAd = Utils.findRequiredViewAsType(source, R.id.rpv_index_ad, "field 'mRpvIndexAd'", RollPagerView.class);
        View view;
        // Each clickable view is first found as a plain View. The same reference is then cast for
        // the typed field, stored untyped for unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.index_travel_tv, "field 'mIndexTravelTv' and method 'onViewClicked'");
        target.mIndexTravelTv = Utils.castView(view, R.id.index_travel_tv, "field 'mIndexTravelTv'", TextView.class);
        travelTvView = view;
        // The debouncing listener ignores a click that follows another too quickly, so a double
        // tap does not run onViewClicked twice. Every clickable view calls the same onViewClicked
        // with itself as the argument, so the fragment has to tell them apart by the view it
        // receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.index_together_tv, "field 'mIndexTogetherTv' and method 'onViewClicked'");
        target.mIndexTogetherTv = Utils.castView(view, R.id.index_together_tv, "field 'mIndexTogetherTv'", TextView.class);
        togetherTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.index_free_tv, "field 'mIndexFreeTv' and method 'onViewClicked'");
        target.mIndexFreeTv = Utils.castView(view, R.id.index_free_tv, "field 'mIndexFreeTv'", TextView.class);
        freeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.index_destination_tv, "field 'mIndexDestinationTv' and method 'onViewClicked'");
        target.mIndexDestinationTv = Utils.castView(view, R.id.index_destination_tv, "field 'mIndexDestinationTv'", TextView.class);
        destinationTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.index_customized_tv, "field 'mIndexCustomizedTv' and method 'onViewClicked'");
        target.mIndexCustomizedTv = Utils.castView(view, R.id.index_customized_tv, "field 'mIndexCustomizedTv'", TextView.class);
        customizedTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here the fragment's field names switch to the underscore style, but the binding
        // pattern stays the same.
        view = Utils.findRequiredView(source, R.id.index_sign_tv, "field 'index_sign_tv' and method 'onViewClicked'");
        target.index_sign_tv = Utils.castView(view, R.id.index_sign_tv, "field 'index_sign_tv'", TextView.class);
        signTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.index_try_tv, "field 'index_try_tv' and method 'onViewClicked'");
        target.index_try_tv = Utils.castView(view, R.id.index_try_tv, "field 'index_try_tv'", TextView.class);
        tryTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The more_tv label is clickable, but the more_ll container bound just below it only gets
        // a field.
        view = Utils.findRequiredView(source, R.id.more_tv, "field 'mMoreTv' and method 'onViewClicked'");
        target.mMoreTv = Utils.castView(view, R.id.more_tv, "field 'mMoreTv'", TextView.class);
        moreTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The run of lookups from here to run_num_tv2 binds two parallel sets of text views, one
        // plain and one ending in 2. None of them gets a click listener.
        target.mMoreLl = Utils.findRequiredViewAsType(source, R.id.more_ll, "field 'mMoreLl'", LinearLayout.class);
        target.mTvStateRun = Utils.findRequiredViewAsType(source, R.id.tv_state_run, "field 'mTvStateRun'", TextView.class);
        target.mTvCountDay = Utils.findRequiredViewAsType(source, R.id.tv_count_day, "field 'mTvCountDay'", TextView.class);
        target.mTvCountHour = Utils.findRequiredViewAsType(source, R.id.tv_count_hour, "field 'mTvCountHour'", TextView.class);
        target.mTvCountMiunte = Utils.findRequiredViewAsType(source, R.id.tv_count_miunte, "field 'mTvCountMiunte'", TextView.class);
        target.mTvCountSecond = Utils.findRequiredViewAsType(source, R.id.tv_count_second, "field 'mTvCountSecond'", TextView.class);
        target.mRunNumTv = Utils.findRequiredViewAsType(source, R.id.run_num_tv, "field 'mRunNumTv'", TextView.class);
        target.mTvStateRun2 = Utils.findRequiredViewAsType(source, R.id.tv_state_run2, "field 'mTvStateRun2'", TextView.class);
        target.mTvCountDay2 = Utils.findRequiredViewAsType(source, R.id.tv_count_day2, "field 'mTvCountDay2'", TextView.class);
        target.mTvCountHour2 = Utils.findRequiredViewAsType(source, R.id.tv_count_hour2, "field 'mTvCountHour2'", TextView.class);
        target.mTvCountMiunte2 = Utils.findRequiredViewAsType(source, R.id.tv_count_miunte2, "field 'mTvCountMiunte2'", TextView.class);
        target.mTvCountSecond2 = Utils.findRequiredViewAsType(source, R.id.tv_count_second2, "field 'mTvCountSecond2'", TextView.class);
        target.mRunNumTv2 = Utils.findRequiredViewAsType(source, R.id.run_num_tv2, "field 'mRunNumTv2'", TextView.class);
        // Clickable bindings resume here with the last four views: this label, the ad image and
        // two containers. Each one follows the same find, cast, store and listen steps.
        view = Utils.findRequiredView(source, R.id.index_privateavel_tv, "field 'index_privateavel_tv' and method 'onViewClicked'");
        target.index_privateavel_tv = Utils.castView(view, R.id.index_privateavel_tv, "field 'index_privateavel_tv'", TextView.class);
        privateavelTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ad, "field 'mIvAd' and method 'onViewClicked'");
        target.mIvAd = Utils.castView(view, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
        ivAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_guide, "field 'mLlGuide' and method 'onViewClicked'");
        target.mLlGuide = Utils.castView(view, R.id.ll_guide, "field 'mLlGuide'", LinearLayout.class);
        llGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_date, "field 'mLlDate' and method 'onViewClicked'");
        target.mLlDate = Utils.castView(view, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
        llDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The line view is bound as a plain View with no cast, so any widget type in the layout
        // satisfies this field.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        // The flash views and the two layouts after them are bound as fields only, and the
        // fragment does not get clicks from them through this class.
        target.flash_ll = Utils.findRequiredViewAsType(source, R.id.flash_ll, "field 'flash_ll'", LinearLayout.class);
        target.mFlashImgTv = Utils.findRequiredViewAsType(source, R.id.flash_img_tv, "field 'mFlashImgTv'", ImageView.class);
        target.mFlashScleTv2 = Utils.findRequiredViewAsType(source, R.id.flash_scle_tv2, "field 'mFlashScleTv2'", TextView.class);
        target.mFlashNameTv = Utils.findRequiredViewAsType(source, R.id.flash_name_tv, "field 'mFlashNameTv'", TextView.class);
        target.mFlashTypeNameTv = Utils.findRequiredViewAsType(source, R.id.flash_type_name_tv, "field 'mFlashTypeNameTv'", TextView.class);
        target.mFlashImgTv2 = Utils.findRequiredViewAsType(source, R.id.flash_img_tv2, "field 'mFlashImgTv2'", ImageView.class);
        target.mFlashScleTv = Utils.findRequiredViewAsType(source, R.id.flash_scle_tv, "field 'mFlashScleTv'", TextView.class);
        target.mFlashNameTv2 = Utils.findRequiredViewAsType(source, R.id.flash_name_tv2, "field 'mFlashNameTv2'", TextView.class);
        target.mFlashTypeNameTv2 = Utils.findRequiredViewAsType(source, R.id.flash_type_name_tv2, "field 'mFlashTypeNameTv2'", TextView.class);
        target.flash_scle_rl = Utils.findRequiredViewAsType(source, R.id.flash_scle_rl, "field 'flash_scle_rl'", RelativeLayout.class);
        target.flash_scle_rl2 = Utils.findRequiredViewAsType(source, R.id.flash_scle_rl2, "field 'flash_scle_rl2'", RelativeLayout.class);
        target.aaa = Utils.findRequiredViewAsType(source, R.id.aaa, "field 'aaa'", LinearLayout.class);
        target.bbb = Utils.findRequiredViewAsType(source, R.id.bbb, "field 'bbb'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field means the fragment keeps no reference to the old view hierarchy
        // after its view is destroyed. A later bind therefore starts from empty fields.
        target.mRpvIndexAd = null;
        target.mIndexTravelTv = null;
        target.mIndexTogetherTv = null;
        target.mIndexFreeTv = null;
        target.mIndexDestinationTv = null;
        target.mIndexCustomizedTv = null;
        target.index_sign_tv = null;
        target.index_try_tv = null;
        target.mMoreTv = null;
        target.mMoreLl = null;
        target.mTvStateRun = null;
        target.mTvCountDay = null;
        target.mTvCountHour = null;
        target.mTvCountMiunte = null;
        target.mTvCountSecond = null;
        target.mRunNumTv = null;
        target.mTvStateRun2 = null;
        target.mTvCountDay2 = null;
        target.mTvCountHour2 = null;
        target.mTvCountMiunte2 = null;
        target.mTvCountSecond2 = null;
        target.mRunNumTv2 = null;
        target.index_privateavel_tv = null;
        target.mIvAd = null;
        target.mLlGuide = null;
        target.mLlDate = null;
        target.line = null;
        target.flash_ll = null;
        target.mFlashImgTv = null;
        target.mFlashScleTv2 = null;
        target.mFlashNameTv = null;
        target.mFlashTypeNameTv = null;
        target.mFlashImgTv2 = null;
        target.mFlashScleTv = null;
        target.mFlashNameTv2 = null;
        target.mFlashTypeNameTv2 = null;
        target.flash_scle_rl = null;
        target.flash_scle_rl2 = null;
        target.aaa = null;
        target.bbb = null;

        // Each anonymous listener captured the constructor's target parameter. Left on the views,
        // those listeners would keep the fragment reachable from the old views, so each one is
        // removed before its view field is dropped.
        travelTvView.setOnClickListener(null);
        travelTvView = null;
        togetherTvView.setOnClickListener(null);
        togetherTvView = null;
        freeTvView.setOnClickListener(null);
        freeTvView = null;
        destinationTvView.setOnClickListener(null);
        destinationTvView = null;
        customizedTvView.setOnClickListener(null);
        customizedTvView = null;
        signTvView.setOnClickListener(null);
        signTvView = null;
        tryTvView.setOnClickListener(null);
        tryTvView = null;
        moreTvView.setOnClickListener(null);
        moreTvView = null;
        privateavelTvView.setOnClickListener(null);
        privateavelTvView = null;
        ivAdView.setOnClickListener(null);
        ivAdView = null;
        llGuideView.setOnClickListener(null);
        llGuideView = null;
        llDateView.setOnClickListener(null);
        llDateView = null;
    }
}
