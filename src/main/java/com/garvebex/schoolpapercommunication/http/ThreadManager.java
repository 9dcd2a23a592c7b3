/*
 * Runs HTTP tasks on one process-wide ThreadPoolExecutor that is created lazily. getThreadPool
 * builds the ThreadPool holder once, sized from the CPU count. Its execute creates the executor on
 * first use and hands each task to it, and removeHttpThread takes back a task that is still
 * waiting in the queue.
 */
package com.garvebex.schoolpapercommunication.http;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Describe:Okhttp3线程池管理
 */
public class ThreadManager {
	public static ThreadPool threadPool;

	/**
	 * 返回真实的线程池 单例模式
	 */
	public static ThreadPool getThreadPool() {
		if (threadPool == null) {
			synchronized (ThreadManager.class) {
				if (threadPool == null) {
					int cpuNums = Runtime.getRuntime().availableProcessors();
					// Core size is twice the processor count and maximum size four times, with
					// idle extra threads kept for 10 seconds: on 4 processors that gives 8 and 16.
					threadPool = new ThreadPool(cpuNums * 2, cpuNums * 4, 10L);
				}
			}
		}
		return threadPool;
	}

	public static class ThreadPool {
		/** 核心线程数 */
		private int corePoolSize;
		/** 最大线程数 */
		private int maximumPoolSize;
		/** 存活时间 */
		private long keepAliveTime = 10;
		// 线程池
		private static ThreadPoolExecutor executor = null;
		private static String threadName ;
		private static ThreadFactory mThreadFactory = new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				// Each new thread is named with the id from the latest execute call, because
				// threadName is static and shared by all calls.
				return new Thread(r, threadName);
			}
		};

		public ThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
			this.corePoolSize = corePoolSize;
			this.maximumPoolSize = maximumPoolSize;
			this.keepAliveTime = keepAliveTime;
		}

		/**
		 * 执行任务
		 * 使用线程池
		 */
		public void execute(Runnable r, String id) {
			if (r == null) {
				return;
			}
			this.threadName = id;
			if (executor == null) {
				executor = new ThreadPoolExecutor(corePoolSize,// 核心池的大小（能把cpu完全利用）
						maximumPoolSize,// 最大的线程池数
						keepAliveTime, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), mThreadFactory// 额外线程空状态生存时间
				);
			}
			// 线程池来执行一个任务
			executor.execute(r);
		}
		/**
		 * 移除任务
		 */
		public void removeHttpThread(Runnable r){
			if (r != null && executor != null) {
				executor.remove(r);
			}
		}
	}

}
