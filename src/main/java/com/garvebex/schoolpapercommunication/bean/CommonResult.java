/*
 * Reply shape whose result is a plain string, returned beside code and msg.
 */
package com.garvebex.schoolpapercommunication.bean;

/**
 * 通用结果 {code, msg, result}
 */
public class CommonResult {
    private String code;
    private String msg;
    private String result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
