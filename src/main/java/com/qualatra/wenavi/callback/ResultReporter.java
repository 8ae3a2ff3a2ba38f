package com.qualatra.wenavi.callback;

/**
 * 结果回报: data[0]为RET_..., 其后为结果
 */
public interface ResultReporter {
    void report(Object... data);
}
