/*
 * Home tab that shows an auto-scrolling logo banner above a four-column grid of function entries.
 * onCreate creates both lists, and initView hands them to their adapters. initData then reads
 * cached JSON from shared preferences and refills those same list objects in place, which lets the
 * adapters see the new entries after they are notified. A Handler runnable started in
 * onActivityCreated advances the banner every 3.5 seconds until onDestroyView removes it. Grid
 * clicks check each entry's flag before opening its source.
 */
package com.garvebex.schoolpapercommunication.client.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.BaseFragment;
import com.garvebex.schoolpapercommunication.bean.ImagesResult;
import com.garvebex.schoolpapercommunication.client.home.allapp.AllRecommendAppActivity;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.util.LoadingDialog;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.HomeView {

    @BindView(R.id.vp_function_logo)
    ViewPager vpBanner;
    @BindView(R.id.rv_common_function)
    RecyclerView rvCommonFunction;
    @BindView(R.id.rg_function_logo_index)
    RadioGroup rgBannerIndex;

    FunctionLogoAdapter mAdapter;
    private FunctionRecyclerAdapter mCommonFunctionAdapter;
    private List<ImagesResult.ImagesBean> mList;
    private List<ImagesResult.RightsBean.PidBean> mRightList;

    private String TAG = "HomeFragment";
    private String tongBuUrl = "";

    //轮播图片变换
    private boolean bannerRun = true;

    /**
     * Lazily creates one static instance, which every later call returns.
     */
    private static HomeFragment instance;
    public static HomeFragment getInstance() {
        if (instance == null) {
            instance = new HomeFragment();
        }
        return instance;
    }

    /**
     * True from onCreate until onDestroy.
     */
    private boolean initFlag = false;

    public boolean isInitFlag() {
        return initFlag;
    }

    private LoadingDialog loadingDialog;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps this fragment instance alive across configuration changes.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        initFlag = true;
        mList = new ArrayList<>();
        mRightList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mPresenter comes from BaseFragment; it receives the host activity here, and the banner
        // loop starts after that.
        mPresenter.setActivity(getActivity());
        mHandler.post(mRunnable);
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        mAdapter = new FunctionLogoAdapter(mList, getContext(), getActivity());
        vpBanner.setAdapter(mAdapter);
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //定义一个ViewPager页面变化时的监听器
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {//页面变化时的逻辑
                // Keeps the auto-advance in step with manual swipes, so the next tick moves on
                // from the page the user chose.
                curPosition = position;
                // Only the first four pages have indicator buttons; later pages leave the
                // indicator unchanged.
                switch (position) {
                    case 0:
                        rgBannerIndex.check(R.id.rb_function_logo_one);
                        break;
                    case 1:
                        rgBannerIndex.check(R.id.rb_function_logo_two);
                        break;
                    case 2:
                        rgBannerIndex.check(R.id.rb_function_logo_three);
                        break;
                    case 3:
                        rgBannerIndex.check(R.id.rb_function_logo_four);
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });



        rvCommonFunction.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mCommonFunctionAdapter = new FunctionRecyclerAdapter(mRightList);
        mCommonFunctionAdapter.setOnItemClickListener(new FunctionRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An entry flagged "n" only shows a no-permission toast. Otherwise the source must
                // be non-null and contain "http:" to be opened, and any other entry does nothing.
                if(mRightList.get(position).getFlg().equals("n")){
                    Toast.makeText(getContext(), "暂无权限操作此功能", Toast.LENGTH_SHORT).show();
                }else if(mRightList.get(position).getSource()!=null && mRightList.get(position).getSource().contains("http:")){
                    Log.i(TAG, "onItemClick: url = "+mRightList.get(position).getSource());
                    CommonValue.functionUrlShow(mRightList.get(position).getName(), mRightList.get(position).getSource());
                }
            }
        });
        rvCommonFunction.setAdapter(mCommonFunctionAdapter);
        // Asks the parent views not to intercept touch events that reach the grid.
        rvCommonFunction.requestDisallowInterceptTouchEvent(true);
    }

    @OnClick(R.id.tv_all_recommend_app)
    public void onAllAppClick() {
        startActivity(new Intent(getActivity(), AllRecommendAppActivity.class));
    }

    @Override
    public void initData() {
        Log.e(TAG, "initData");
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            // Lists are cleared rather than replaced, because the adapters hold these exact
            // references.
            mList.clear();
        }
        if(mRightList == null){
            mRightList = new ArrayList<>();
        }else{
            mRightList.clear();
        }
        String logoImageInfo = SharePrefUtil.readStringMethod(UserShared.FILE_NAME,
                UserShared.USER_LOGO_IMAGES,"");
        // When parsing yields null, or a part is absent, the checks below leave the matching list
        // empty.
        ImagesResult imagesResult = new Gson().fromJson(logoImageInfo, ImagesResult.class);
        if(imagesResult != null && imagesResult.getRights() != null
                && imagesResult.getRights().size()>0&&imagesResult.getRights().get(0).getPid()!=null){
            Log.i(TAG, "initData: imagesResult.getRights().get(0) = "+imagesResult.getRights().get(0).toString());
            // Only the first rights entry's pid list fills the grid.
            mRightList.addAll(imagesResult.getRights().get(0).getPid());

            tongBuUrl = SharePrefUtil.readStringMethod(UserShared.FILE_NAME,
                    UserShared.URL_TONGBUKETANG, "");
            Log.i(TAG, "initData: tongBuUrl = "+tongBuUrl);
            // Appends "A=" and a number from 0 to 19 to each source; for example, source S becomes
            // S + "A=7". The first nextInt result is discarded.
            for(int i = 0; mRightList.size()>i; i++){
                Random random = new Random();
                random.nextInt(20);
                String resource = mRightList.get(i).getSource() + "A="+random.nextInt(20);
                Log.i(TAG, "initData: resource = "+resource);
                mRightList.get(i).setSource(resource);
            }
        }
        if (imagesResult != null && imagesResult.getImages() != null) {
            mList.addAll(imagesResult.getImages());
        }
        // The adapters exist only once initView has run, hence the null checks.
        if (mCommonFunctionAdapter != null) {
            mCommonFunctionAdapter.notifyDataSetChanged();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG); //统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the banner loop so the runnable no longer touches the destroyed view.
        mHandler.removeCallbacks(mRunnable);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        bannerRun = false;
        initFlag = false;
    }


    private Handler mHandler = new Handler();
    private int curPosition = 0;
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mList != null) {
                if (mList.size() > 0) {
                    // Wraps around to the start: with 4 images, position 3 goes to 0. An empty or
                    // null list stays at 0.
                    curPosition = (curPosition +1) % mList.size();
                } else {
                    curPosition = 0;
                }
            } else {
                curPosition = 0;
            }
            // Moving the pager fires onPageSelected, which updates the indicator as well.
            vpBanner.setCurrentItem(curPosition);
            // The runnable reposts itself, so one post in onActivityCreated keeps the banner
            // turning.
            mHandler.postDelayed(mRunnable, 3500);
        }
    };

    @Override
    public void succeedHttp(String url) {
        // An empty string leaves the previous URL in place.
        if(!url.equals("")){
            tongBuUrl = url;
        }
    }

    @Override
    public void showLoading() {
        // Both loading calls do nothing while loadingDialog is null.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }


    @Override
    public void showError(String msg) {
    }
}
