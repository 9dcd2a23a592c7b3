/*
 * Shows a swipeable strip of logo images from a list of image beans, one page per entry. Each page
 * inflates its own photo view and loads the entry's URL through GlideUtil. A tap opens the entry's
 * source through CommonValue.functionUrlShow. A long press asks whether to save the picture; on
 * confirm, a DownLoadImage runs on a new thread, and its callbacks post a toast back to the
 * activity's UI thread. The shared index field carries the pressed page's position from the
 * long-press handler to the dialog's confirm button.
 */
package com.garvebex.schoolpapercommunication.client.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.bean.ImagesResult;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.util.DownLoadImage;
import com.garvebex.schoolpapercommunication.util.GlideUtil;
import com.garvebex.schoolpapercommunication.util.ImageDownLoadCallBack;
import com.hyphenate.easeui.widget.photoview.EasePhotoView;
import com.hyphenate.easeui.widget.photoview.PhotoViewAttacher;

import java.util.List;

/**
 * 功能logo图片滑动条
 */

public class FunctionLogoAdapter extends PagerAdapter {
    Context mContext;
    List<ImagesResult.ImagesBean> mList;
    Activity activity;
    LayoutInflater inflater;
    /**
     * Position whose image the save dialog downloads. Both instantiateItem and the long-press
     * handler write it; the long-press write happens just before the dialog opens, so the confirm
     * button reads the pressed page's entry.
     */
    int index = 0 ;

    public FunctionLogoAdapter(List<ImagesResult.ImagesBean> list, Context context, Activity mActivity) {
        this.mList = list;
        mContext = context;
        activity = mActivity;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the inflated view itself, so identity is the match that
        // instantiateItem's return value needs.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with no parent; the view is attached to the container below only when the list
        // has entries.
        View view = inflater.inflate(R.layout.item_function_logo, null);
        EasePhotoView epv = view.findViewById(R.id.epv_function_logo_image);
        index = position;
        // With an empty list nothing is loaded or attached, and null is returned as the page
        // object.
        if (!mList.isEmpty()) {
            GlideUtil.loadUrlImage(mContext, epv, mList.get(position).getUrl(), null, R.drawable.iv_function_logo, R.drawable.iv_function_logo,false, 0);
            container.addView(view);
            // Each page gets its own listener that captures its position, so a tap always opens
            // that page's source.
            epv.setOnPhotoTapListener(new LogoOnPhotoTapListener(position));
            epv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    index = position;
                    showNoticeDialog();
                    // Returning false leaves the long-press event unconsumed.
                    return false;
                }
            });
        }else
            view = null;
        return view;
    }





    /**
     * Remembers one page's position and, on tap, opens that entry's source with an empty title.
     */
    public class LogoOnPhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener{
        int position;
        public LogoOnPhotoTapListener(int position){
            this.position = position;
        }
        @Override
        public void onPhotoTap(View view, float x, float y) {
            CommonValue.functionUrlShow("", mList.get(position).getSource());
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem attached, which is the object it returned.
        container.removeView((View) object);
    }

    private void showNoticeDialog(){
        // 创建保存图片对话框

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确定需要保存图片吗?");
        // 设置确定按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // The URL is read from mList at the moment of confirmation, using the index stored
                // by the last long press.
                DownLoadImage downLoadImage = new DownLoadImage(mList.get(index).getUrl(), mContext, new ImageDownLoadCallBack() {
                    @Override
                    public void onDownLoadSuccess(Bitmap bitmap, final String filePath) {
                        // Toasts are posted with runOnUiThread so they appear on the main thread
                        // whichever thread reports the result.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "图片保存成功:"+filePath, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    @Override
                    public void onDownLoadFailed() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "图片保存失败,稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                // DownLoadImage is run as a Runnable on a fresh thread, which keeps the download
                // off the UI thread.
                new Thread(downLoadImage).start();
            }
        });
        // 设置取消按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        Dialog noticeDialog = builder.create();
        // 显示提示框
        noticeDialog.show();
    }
}
