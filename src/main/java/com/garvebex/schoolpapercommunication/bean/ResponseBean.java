package com.garvebex.schoolpapercommunication.bean;

import java.io.Serializable;

/**
 * 响应实体
 *
 */
public class ResponseBean implements Serializable {

}
