package com.pelterel.account.threads;

import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 按顺序执行数据库写操作的单线程
 */
public class SQLSingleThreadExcutor {

	private static SQLSingleThreadExcutor instance;
	private final ExecutorService executor = Executors.newSingleThreadExecutor(
			new PriorityThreadFactory("jolo-sql", Process.THREAD_PRIORITY_BACKGROUND));

	public static synchronized SQLSingleThreadExcutor getInstance() {
		if (instance == null) {
			instance = new SQLSingleThreadExcutor();
		}
		return instance;
	}

	public void execute(Runnable task) {
		executor.execute(task);
	}
}
