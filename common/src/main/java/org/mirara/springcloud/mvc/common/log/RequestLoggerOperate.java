package org.mirara.springcloud.mvc.common.log;

/**
 * 日志操作接口
 *
 */
public interface RequestLoggerOperate {

    /**
     * 操作
     *
     * @param requestLogger 日志实体
     */
    void operator(RequestLogger requestLogger);
}
