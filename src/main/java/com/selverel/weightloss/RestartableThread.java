/*
 * Runs doInThread and then done on a new thread, and lets start be called again during a run to
 * cancel it and queue one more run. One lock guards the running, restart and canceled flags.
 */
package com.selverel.weightloss;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class RestartableThread implements Runnable {

	Thread thread = null;
	ReentrantLock mLock = new ReentrantLock();
	boolean isRunning = false;
	Condition waiting = null;
	boolean restart = false;
	boolean mCanceled = false;
	
	public void lock() {
		mLock.lock();
	}
	
	public void unlock() {
		mLock.unlock();
	}
	
	@Override
	public void run() {
		lock();
		isRunning = true;
		restart = false;
		waiting.signal();
		unlock();
		
		// Skips the work when the run was already canceled before it began.
		if (!isCanceled()) {
			doInThread();
		}
		
		done();		
		lock();
		isRunning = false;
		// Checked under the lock after done, so several starts during one run lead to a single new
		// run.
		if (restart) {
			restart = false;
			start();
		}
		unlock();
	}
	
	public boolean isCanceled() {
		lock();
		boolean canceled = mCanceled;
		unlock();
		return canceled;
	}

	public void doInThread() { }

	public void done() { } 

	public void cancel() {
		lock();
		restart = false;
		mCanceled = true;
		if (thread != null)
			thread.interrupt();
		unlock();
	}

	/**
	 * When already running, start only sets the cancel and restart flags and interrupts the
	 * thread; otherwise it starts a thread and waits until run signals that it has begun.
	 */
	public void start() {
		lock();
		if (isRunning) {
			restart = true;
			mCanceled = true;
			thread.interrupt();
		} else {
			mCanceled = false;
			thread = new Thread(this);
			thread.start();			
			waiting = mLock.newCondition();
			waiting.awaitUninterruptibly();
		}
		unlock();		
	}

}
