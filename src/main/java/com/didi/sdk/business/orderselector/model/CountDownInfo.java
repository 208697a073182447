package com.didi.sdk.business.orderselector.model;

/**
 * The page's countdown as shown: status 2 counting, 1 closing, 0 stopped.
 */
public class CountDownInfo {
    private int status;
    private long countDownSeconds;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCountDownSeconds() {
        return countDownSeconds;
    }

    public void setCountDownSeconds(long countDownSeconds) {
        this.countDownSeconds = countDownSeconds;
    }
}
