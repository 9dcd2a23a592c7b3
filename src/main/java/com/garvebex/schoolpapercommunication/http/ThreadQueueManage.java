/*
 * Keeps a key-to-task map in front of ThreadManager's pool so that requests can be cancelled by
 * key. addHttpThread submits a task and records it under its key. removeHttpThread and
 * removeAllHttpThread ask the pool to drop recorded tasks and then forget their keys.
 */
package com.garvebex.schoolpapercommunication.http;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** 
 * Describe:Okhttp3线程管理
 */
public class ThreadQueueManage {
	
	public static ThreadQueueManage threadManage ;
	
	public static final String TAG = ThreadQueueManage.class.getName();
	
	/** 线程队列 */
	private final Map<String, Runnable> httpThreadQueens = new HashMap<String, Runnable>();
	
	public static ThreadQueueManage getMethod(){
		if (threadManage == null) {
			threadManage = new ThreadQueueManage();
		}
		return threadManage;
	}
	
	
	/**
	 * 添加一个线程
	 *
	 * @param key
	 * @param r
	 */
	public boolean addHttpThread(String key, Runnable r) {
		// Returns true when a task is submitted under a new key. It returns false for a null task,
		// and for a key already present, whose task is replaced and submitted again.
		boolean isRun = false;
		if (r == null) {
			isRun = false;
		} else {
			// 此线程不存在才做添加
			if (!httpThreadQueens.containsKey(key)) {
				// 先开启线程
				// 再将任务推入队列
				try {
					ThreadManager.getThreadPool().execute(r, key);
				} catch (Exception e) {
					Log.e(TAG, e.toString());
				}

				// The key is recorded even when execute threw, so a later removal still finds it.
				httpThreadQueens.put(key, r);
				isRun = true;
			} else {
				// 已存在此线程，再次添加
				isRun = false;

				httpThreadQueens.remove(key);
				httpThreadQueens.put(key, r);

				ThreadManager.getThreadPool().execute(httpThreadQueens.get(key), key);

			}
		}
		return isRun;
	}
	
	/**
	 * 移除指定线程
	 * 
	 * @param key
	 */
	public void removeHttpThread(String key) {
		// 此线程如果存在
		if (httpThreadQueens.containsKey(key)) {
			// 取消任务 清除队列
			try {
				Runnable ru = httpThreadQueens.get(key);
				// ThreadPoolExecutor.remove only drops a task that is still waiting in the queue;
				// a task already running continues.
				ThreadManager.getThreadPool().removeHttpThread(ru);
			} catch (Exception e) {
				Log.e(TAG, e.toString());
			}
			httpThreadQueens.remove(key);
		}
	}

	public void removeAllHttpThread() {
		// 取消任务
		for (Map.Entry<String, Runnable> entry : httpThreadQueens.entrySet()) {
			try {
				Runnable ru = entry.getValue();
				ThreadManager.getThreadPool().removeHttpThread(ru);
			} catch (Exception e) {
				Log.e(TAG, e.toString());
			}
		}
		// 清空队列
		httpThreadQueens.clear();
	}
	
}
