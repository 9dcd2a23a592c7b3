/*
 * A title bar view with a back icon, a title and a right-hand confirm text. The constructor
 * inflates the bar layout and binds its three views. The setDefaultValue overloads then configure
 * the whole bar in one call, with or without a confirm text, and the setHead methods change single
 * parts later. Clicks on the back icon and the confirm text reach onClickMethod, which reports 1
 * or 2 to the stored HeadViewClickCallback.
 */
package com.garvebex.schoolpapercommunication.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.schoolpapercommunication.R;

/**
 * activity中顶部的Actionbar
 */
public class HeadView extends LinearLayout {
    @BindView(R.id.head_back)
    ImageView backImg;
    @BindView(R.id.head_title)
    TextView title;
    @BindView(R.id.head_confirm)
    TextView confirm;

    /**
     * Stays null until a setDefaultValue call supplies one, and clicks are dropped until then.
     */
    private HeadViewClickCallback callback;

    public HeadView(Context context) {
        this(context, null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, the layout's root params are not applied, so the height is
        // set here from actionbar_height, with MATCH_PARENT width and weight 1.
        View view = layoutInflater.inflate(R.layout.view_head_view, null);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.actionbar_height), 1);

        view.setLayoutParams(linearParams);
        // Binding against the inflated view fills backImg, title and confirm before addView
        // attaches it.
        ButterKnife.bind(this, view);
        addView(view);
    }

    /**
     * 配置默认值
     */
    public void setDefaultValue(int backIconId, int titleId, HeadViewClickCallback callback) {
        // Resolves the string resource and defers to the String overload.
        setDefaultValue(backIconId, getResources().getString(titleId), callback);
    }
    public void setDefaultValue(int backIconId, String titleStr, HeadViewClickCallback callback) {
        // A null callback keeps the one set earlier, so passing null can't clear it.
        if (callback != null)
            this.callback = callback;

        // backIconId is a code or a drawable: 0 hides the icon, 1 shows the layout's own icon, and
        // any other value is used as a drawable resource id, so passing R.drawable.x replaces the
        // image and shows it.
        if (backIconId == 0) {
            backImg.setVisibility(GONE);
        } else if (backIconId == 1) {
            backImg.setVisibility(VISIBLE);
        } else {
            backImg.setImageResource(backIconId);
            backImg.setVisibility(VISIBLE);
        }
        title.setText(titleStr);
        // The three-argument forms always hide the confirm text, even if an earlier call showed
        // it.
        confirm.setVisibility(GONE);
    }

    /**
     * 配置默认值
     */
    public void setDefaultValue(int backIconId, int titleId, String confirmStr, HeadViewClickCallback callback) {
        setDefaultValue(backIconId, getResources().getString(titleId), confirmStr, callback);
    }
    public void setDefaultValue(int backIconId, int titleId, int confirmId, HeadViewClickCallback callback) {
        setDefaultValue(backIconId, getResources().getString(titleId), getResources().getString(confirmId), callback);
    }
    public void setDefaultValue(int backIconId, String titleStr, String confirmStr, HeadViewClickCallback callback) {
        if (callback != null)
            this.callback = callback;


        if (backIconId == 0) {
            backImg.setVisibility(GONE);
        } else if (backIconId == 1) {
            backImg.setVisibility(VISIBLE);
        } else {
            backImg.setImageResource(backIconId);
            backImg.setVisibility(VISIBLE);
        }
        title.setText(titleStr);
        confirm.setText(confirmStr);
        // Shown even when confirmStr is empty; setHeadRightText hides it for empty text instead.
        confirm.setVisibility(VISIBLE);
    }


    /**
     * Makes the back icon visible even if an earlier setDefaultValue hid it.
     */
    public void setHeadBackIcon(int backIconId) {
        backImg.setImageResource(backIconId);
        backImg.setVisibility(VISIBLE);
    }

    public void setHeadTitleText(String titleText) {
        title.setText(titleText);
    }

    public void setHeadRightText(String rightText) {
        confirm.setText(rightText);

        // Empty or null text hides the confirm view, so setHeadRightText("") removes it.
        if (TextUtils.isEmpty(rightText)) {
            confirm.setVisibility(GONE);
        } else {
            confirm.setVisibility(VISIBLE);
        }
    }

    public void setHeadRightText(int rightTextId) {
        setHeadRightText(getResources().getString(rightTextId));
    }


    @OnClick({R.id.head_back, R.id.head_confirm})
    public void onClickMethod(View view) {
        // Back reports 1 and confirm reports 2, matching the codes listed on
        // HeadViewClickCallback.
        switch (view.getId()) {
            case R.id.head_back:
                if (callback != null)
                    callback.onClickBack(1);
                break;
            case R.id.head_confirm:
                if (callback != null)
                    callback.onClickBack(2);
                break;
        }
    }
}
