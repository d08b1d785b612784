package org.mirara.springcloud.mvc.common.log;

/**
 * The log of one handled request; time is in milliseconds.
 */
public record RequestLogger(String uri, String method, String ip, int status, long time) {
}
