/*
 * Times each HTTP request around the rest of the filter chain and hands one RequestLogger record
 * to every RequestLoggerOperate bean Spring injects. As a OncePerRequestFilter it runs once per
 * request, not again on internal dispatches.
 */
package org.mirara.springcloud.mvc.common.log;

import java.io.IOException;
import java.util.List;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Runs outside the security filters, so it logs the status that the caller gets.
 */
@Component
@Order(Ordered.HIGHEST_PRECEDENCE)
public class RequestLoggerFilter extends OncePerRequestFilter {

    private final List<RequestLoggerOperate> operates;

    public RequestLoggerFilter(List<RequestLoggerOperate> operates) {
        this.operates = operates;
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        // Wall-clock start; a request that finishes 12 ms later gets a time of 12.
        long start = System.currentTimeMillis();
        try {
            chain.doFilter(request, response);
        } finally {
            // Sitting in finally, it records a request even when the chain throws; with no
            // operates, no record is built.
            if (!operates.isEmpty()) {
                RequestLogger requestLogger = new RequestLogger(request.getRequestURI(), request.getMethod(),
                        request.getRemoteAddr(), response.getStatus(), System.currentTimeMillis() - start);
                // Every operate receives the same record, in list order.
                operates.forEach(operate -> operate.operator(requestLogger));
            }
        }
    }
}
