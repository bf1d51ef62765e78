package com.pelterel.account.threads;

import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 执行网络请求的线程池
 */
public class DataSourceThreadPool {

	private static DataSourceThreadPool instance;
	private final ExecutorService pool = Executors.newFixedThreadPool(3,
			new PriorityThreadFactory("jolo-net", Process.THREAD_PRIORITY_BACKGROUND));

	public static synchronized DataSourceThreadPool getInstance() {
		if (instance == null) {
			instance = new DataSourceThreadPool();
		}
		return instance;
	}

	public void execute(Runnable task) {
		pool.execute(task);
	}

	/** 已提交的请求做完后关闭线程池 */
	public void stop() {
		synchronized (DataSourceThreadPool.class) {
			if (instance == this) {
				instance = null;
			}
		}
		pool.shutdown();
	}
}
