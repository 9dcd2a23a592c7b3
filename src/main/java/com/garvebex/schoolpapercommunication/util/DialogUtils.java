/*
 * Holds settings for a common two-button dialog. A Builder collects the message, button labels,
 * colours, callbacks and touch options through chained setters, and each setter returns the same
 * builder. DEFAULT and LOADING are int style codes, and the builder's theme starts at DEFAULT.
 */
package com.garvebex.schoolpapercommunication.util;

import android.content.Context;
import android.view.View;

/**
 * 公共的弹窗
 */

public class DialogUtils {

    public static final int DEFAULT = 0;
    public static final int LOADING = 1;

    public static class Builder {
        private Context context = null;
        /**
         * These defaults apply until a setter runs: an empty message, the stock confirm and cancel
         * labels, cancelling on outside touch, and a negative button that is present.
         */
        private String message = "";
        private String positive = "确定";
        private CallbackListener positiveCallbackListener = null;
        private String negative = "取消";
        private boolean isOutTouch = true;
        private CallbackListener negativeCallbackListener = null;
        /**
         * Colours stay null until they are set, and the setters accept null, so null means no
         * colour was given.
         */
        private Integer positiveColor;
        private Integer negativeColor;
        private int themeResId = DEFAULT;
        private boolean hasNega = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setOutTouch(boolean isOutTouch) {
            this.isOutTouch = isOutTouch;
            return this;
        }

        public Builder setHasNega(boolean hasNega) {
            this.hasNega = hasNega;
            return this;
        }

        /**
         * 设置正面按钮的文字
         *
         * @param positive 确定按钮文字
         * @param callback 点击确定后的回调函数
         */
        public Builder setPositiveButton(String positive, Integer positiveColor, CallbackListener callback) {
            // Label, colour and callback are replaced together, so each call must pass all three.
            // A null callback clears any earlier one.
            this.positive = positive;
            this.positiveColor = positiveColor;
            this.positiveCallbackListener = callback;
            return this;
        }

        /**
         * 设置负面按钮的文字
         *
         * @param negative 取消按钮文字
         * @param callback 取消后的回调函数
         */
        public Builder setNegativeButton(String negative, Integer negativeColor, CallbackListener callback) {
            this.negative = negative;
            this.negativeColor = negativeColor;
            this.negativeCallbackListener = callback;
            return this;
        }


    }

    public interface CallbackListener {
        void onClick(View v);
    }
}
