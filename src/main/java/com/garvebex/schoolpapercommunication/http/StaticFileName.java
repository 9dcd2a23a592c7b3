package com.garvebex.schoolpapercommunication.http;

/** 
 * Describe:静态文件名
 */
public class StaticFileName {

	/** 图片保存目录 */
	public static String IMAGE_DIR = "Picture";
	
	/** 语音录制保存目录 */
	public static String MEDIA_RECORDER_DIR = "record/";
	
	/** 数据库本地存储目录 */
	public static String DB_DIR = "Db";
	
	/** 网络下载存储目录 */
	public static String DOWNLOAD_DIR = "Download";
	
}
