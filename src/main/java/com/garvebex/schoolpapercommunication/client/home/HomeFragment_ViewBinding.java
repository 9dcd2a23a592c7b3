/*
 * Attaches HomeFragment to its inflated layout: the banner pager, common-function list and banner
 * index group go into the fragment's fields, and the all-recommended-apps label gets a click
 * handler that calls onAllAppClick. unbind reverses both steps and can run only once.
 */
package com.garvebex.schoolpapercommunication.client.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Kept only so unbind can remove the click listener; the label is not stored on the fragment.
     */
    private View viewAllRecommendApp;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_function_logo, "field 'vpBanner'", ViewPager.class);
        target.rvCommonFunction = Utils.findRequiredViewAsType(source, R.id.rv_common_function, "field 'rvCommonFunction'", RecyclerView.class);
        target.rgBannerIndex = Utils.findRequiredViewAsType(source, R.id.rg_function_logo_index, "field 'rgBannerIndex'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.tv_all_recommend_app, "method 'onAllAppClick'");
        viewAllRecommendApp = view;
        // The debouncing listener ignores a click that arrives while a previous debounced click is
        // still pending on the main thread, so a fast double tap reaches onAllAppClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAllAppClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpBanner = null;
        target.rvCommonFunction = null;
        target.rgBannerIndex = null;

        // Detaching the listener stops the label from calling into a fragment whose bindings are
        // gone.
        viewAllRecommendApp.setOnClickListener(null);
        viewAllRecommendApp = null;
    }
}
