/*
 * Wraps the MobileEntity items read from a reply's list key.
 */
package com.garvebex.schoolpapercommunication.bean;

import java.util.List;

/**
 * 关联的手机号码列表
 */
public class GetMobilesRoot {
    private List<MobileEntity> list;

    public List<MobileEntity> getList() {
        return list;
    }
}
