// Stand-in for the chat UI kit's EaseConstant: the base class of the app's huanxin.Constant.
package com.hyphenate.easeui;

public class EaseConstant {
}
