/*
 * Formats a date as year, month and day digits, an underscore, then 24-hour time digits.
 */
package com.garvebex.schoolpapercommunication.view.cameracut;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class HelpUtil {

    public static String getDateFormatString(Date date) {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(date);
    }
}
