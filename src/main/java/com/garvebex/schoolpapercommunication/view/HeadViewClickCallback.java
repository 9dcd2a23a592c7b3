package com.garvebex.schoolpapercommunication.view;

/**
 * HeadView点击回调
 */
public interface HeadViewClickCallback {

    /**
     * 点击回调
     * @param tag 1-返回 2-点击右侧标题
     */
    void onClickBack(int tag);
}
