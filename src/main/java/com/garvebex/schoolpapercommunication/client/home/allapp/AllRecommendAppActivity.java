/*
 * Lists the recommended apps in a vertical RecyclerView under a titled header. initData builds one
 * WorkItemBean per entry from three parallel CommonValue arrays (name, icon, package name), and
 * initView hands that list to AllAppRecyclerAdapter. The activity registers itself as the
 * adapter's detail listener. When an item's operate text is tapped, it opens AppDetailsActivity
 * with the item's package name and URL, or shows a "coming soon" toast if the package name is
 * null.
 */
package com.garvebex.schoolpapercommunication.client.home.allapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BActivity;
import com.garvebex.schoolpapercommunication.bean.WorkItemBean;
import com.garvebex.schoolpapercommunication.client.home.aapdetails.AppDetailsActivity;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;
import com.garvebex.schoolpapercommunication.view.recycler.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AllRecommendAppActivity extends BActivity implements AllAppRecyclerAdapter.OnOpenAppDetailClickListener {
    @BindView(R.id.hv_all_app_title)
    HeadView hv_all_app_title;
    @BindView(R.id.rv_all_recommend_app)
    RecyclerView rv_all_recommend_app;

    Context mContext;

    private List<WorkItemBean> mAllAppList;
    private AllAppRecyclerAdapter mAllAppAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_recommend_app);
        AppManager.getInstance().addActivity(this);
        mContext = this;
        // Binding must come before initView, which uses the header and RecyclerView fields that
        // ButterKnife fills.
        ButterKnife.bind(this);
        // initData must run first because initView passes mAllAppList into the adapter.
        initData();
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_recommend_app;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        mAllAppList = new ArrayList<>();
        // The loop is bounded by the name array only, so the icon and package-name arrays must be
        // at least as long, or indexing throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < CommonValue.recommendAppListName.length; i++) {
            WorkItemBean itemBean = new WorkItemBean();
            itemBean.setTvName(CommonValue.recommendAppListName[i]);
            itemBean.setIvIcon(CommonValue.recommendAppListIcon[i]);
            itemBean.setPackageName(CommonValue.recommendAppListPackageName[i]);

            mAllAppList.add(itemBean);
        }
    }

    protected void initView() {
        // The header's back action only closes this screen; the position argument is not used.
        hv_all_app_title.setDefaultValue(1, "热门推荐", new HeadViewClickCallback() {
            @Override
            public void onClickBack(int position) {
                finish();
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_all_recommend_app.setLayoutManager(linearLayoutManager);

        mAllAppAdapter = new AllAppRecyclerAdapter(this, mAllAppList);
        mAllAppAdapter.setOpenAppDetailClickListener(this);
        // Row taps do nothing here; only the operate text in each row leads anywhere, through
        // OnAppDetail.
        mAllAppAdapter.setOnItemClickListener(new AllAppRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        rv_all_recommend_app.setAdapter(mAllAppAdapter);
        rv_all_recommend_app.addItemDecoration(new DividerGridItemDecoration(this));
    }

    @Override
    public void OnAppDetail(int position) {
        // A null package name marks an item with no details screen yet; for example, an entry
        // built from a null element of recommendAppListPackageName takes the else branch.
        if (mAllAppList.get(position).getPackageName() != null) {
            Toast.makeText(mContext, "查看详情", Toast.LENGTH_SHORT).show();
            // Both extras come from the same list item that the adapter's position points to.
            Intent intent = new Intent(getBaseContext(), AppDetailsActivity.class);
            intent.putExtra("packageName", mAllAppList.get(position).getPackageName());
            intent.putExtra("appUrl", mAllAppList.get(position).getUrl());
            startActivity(intent);
        } else {
            Toast.makeText(mContext, "产品正在努力开发中,敬请期待......", Toast.LENGTH_SHORT).show();
        }


    }
}
