/*
 * Holds the shared path prefix under which API controllers are mapped.
 */
package org.mirara.springcloud.mvc.common.config;

public class APIConfig {
    public static final String API_PATH = "/api";
}
