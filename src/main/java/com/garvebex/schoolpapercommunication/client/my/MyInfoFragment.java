/*
 * Shows the personal info tab: onCreateView inflates the layout, binds views with ButterKnife and
 * routes taps to other screens through SkipUtils. The avatar opens personal info, the settings
 * button opens settings, and the share button opens the ShareSDK one-key share dialog with a set
 * title, text, links and image path. The bindings made in onCreateView are released in
 * onDestroyView.
 */
package com.garvebex.schoolpapercommunication.client.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.util.SkipUtils;

import java.util.HashMap;

public class MyInfoFragment extends Fragment {
    @BindView(R.id.person_btn_app_share)
    Button share;
    @BindView(R.id.person_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_fragment_person_name)
    TextView tvName;
    @BindView(R.id.person_btn_school)
    Button btnSchool;
    @BindView(R.id.person_btn_contacts)
    Button btnContacts;
    @BindView(R.id.person_btn_service_tel)
    Button btnServiceTel;
    @BindView(R.id.person_btn_set)
    Button personBtnSet;
    /**
     * Log tag used by the share callbacks.
     */
    private String TAG = "MyInfoFragment";
    /**
     * Holds the binding from onCreateView so onDestroyView can release the bound views.
     */
    Unbinder unbinder;

    /**
     * Returns a new instance on each call, with no arguments attached.
     */
    public static MyInfoFragment getInstance() {
        return new MyInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_info, container, false);
        // Binding must run before the avatar listener is set, because ivAvatar is only assigned
        // here.
        unbinder = ButterKnife.bind(this, view);
        // The avatar is not in the @OnClick list, so its click handler is attached by hand.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipUtils.skipToPersonalInfo(getActivity(), null);
            }
        });
        return view;
    }
    private void showShare() {

        // A fresh OnekeyShare is built on each tap, so no settings carry over between shares.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(getString(R.string.share));
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://www.share-site.example/");
        // text是分享文本
        oks.setText("我是分享文本");
        // imagePath是图片的本地路径
        oks.setImagePath("/sdcard/test.jpg");
        oks.setUrl("http://www.share-site.example/");
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://www.share-site.example/");

        // The callbacks only write to the log; the user gets no on-screen result.
        oks.setCallback(new PlatformActionListener() {
            //分享成功
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.i(TAG, "onComplete: 分享成功");
            }
            //分享失败
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.i(TAG, "onError: 分享失败"+platform.toString());
            }
            //分享取消
            @Override
            public void onCancel(Platform platform, int i) {

                Log.i(TAG, "onCancel: 分享取消");
            }
        });
        // 启动分享GUI
        oks.show(getActivity());
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields and listeners; a second unbind on the same binding
        // throws.
        unbinder.unbind();
    }

    /**
     * Only these two ids are handled; the other bound buttons get no click handling here, and an
     * unmatched id falls through the switch with no action.
     */
    @OnClick({R.id.person_btn_app_share, R.id.person_btn_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.person_btn_app_share:
                showShare();
                break;
            case R.id.person_btn_set:
                SkipUtils.skipToSetting(getActivity(),null);
                break;
        }
    }
}
