/*
 * Converts strings to hex and density-independent pixels to physical pixels.
 */
package com.garvebex.schoolpapercommunication.util;

import com.garvebex.schoolpapercommunication.MyAplication;

/**
 * 转换工具
 */
public class TransformUtil {

    /**
     * 字符串转为十六进制（UTF-8字节）
     */
    public static String encodeStringToHex(String str) {
        StringBuilder sb = new StringBuilder();
        for (byte b : str.getBytes(java.nio.charset.Charset.forName("UTF-8"))) {
            // Two hex digits per UTF-8 byte: "A" gives 41 and "é" gives c3a9.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static int dip2px(float dpValue) {
        float scale = MyAplication.getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 3 dp at density
        // 1.5 gives 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
