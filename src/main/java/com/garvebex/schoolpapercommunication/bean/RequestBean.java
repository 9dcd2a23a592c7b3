package com.garvebex.schoolpapercommunication.bean;

import java.io.Serializable;

/**
 * 请求实体
 *
 */
public class RequestBean implements Serializable {

}
