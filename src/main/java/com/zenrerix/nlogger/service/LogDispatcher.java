/*
 * Buffers log requests in a bounded blocking queue and sends them one at a time on a background
 * daemon thread. Callers add requests with enqueue, and nothing is sent until start launches the
 * worker, which repeatedly takes the oldest request and calls its send method.
 */
package com.zenrerix.nlogger.service;

import android.content.Context;
import android.content.ContextWrapper;

import com.zenrerix.nlogger.data.LogRequest;

import com.zenrerix.nlogger.util.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class LogDispatcher extends ContextWrapper {

    /**
     * Capacity is fixed by the limit argument; LinkedBlockingQueue rejects a limit of zero or less
     * with IllegalArgumentException.
     */
    private final BlockingQueue<LogRequest> queue;

    private void startWorker(){

        // 큐에 쌓인 로그를 계속 꺼내 전송하는 데몬 스레드
        Thread thread = new Thread(
                new Runnable(){
                    @Override
                    public void run() {
                        while(true){
                            processNext();
                        }

                    }
                }
        );

        // As a daemon, this thread does not keep the process alive by itself.
        thread.setDaemon(true);
        thread.start();

    }

    private void processNext() {

        try {
            // take blocks until a request arrives, so the endless loop waits instead of spinning;
            // a failed send is logged and the loop moves on.
            queue.take().send();
        } catch (Exception e) {
            Logger.debug(e.getMessage());
        }

    }

    public LogDispatcher(final Context context, int limit) {
        super(context);
        this.queue = new LinkedBlockingQueue<>(limit);
    }

    public void enqueue(final LogRequest request){
        try {
            // When the queue is full the request is dropped and logged, so the caller is never
            // blocked.
            if(queue.remainingCapacity() <= 0){
                Logger.debug("Log data skipped: "+request.toString());
                return;
            }
            queue.put(request);
            Logger.debug("Log data queued: " + request.toString());
        } catch (InterruptedException e) {
            Logger.debug(e.getMessage());
        }
    }

    public void start(){
        startWorker();
    }

}
