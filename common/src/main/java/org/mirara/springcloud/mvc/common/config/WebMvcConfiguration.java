/*
 * Replaces Spring MVC's default request-mapping handler mapping with a custom subclass, passing it
 * a flag read from configuration.
 */
package org.mirara.springcloud.mvc.common.config;

import org.mirara.springcloud.mvc.common.handler.ControllerApiRequestMappingHandlerMapping;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.web.servlet.WebMvcRegistrations;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

@Configuration
@Order(Ordered.HIGHEST_PRECEDENCE)
public class WebMvcConfiguration implements WebMvcRegistrations {

    /**
     * Defaults to true when logging.show-mapping is not set, and is passed unchanged to the
     * handler mapping's constructor.
     */
    @Value("${logging.show-mapping:true}")
    private boolean showMappingPath;

    @Override
    public RequestMappingHandlerMapping getRequestMappingHandlerMapping() {
        // Spring Boot calls this while building the MVC infrastructure, so the instance returned
        // here takes the place of the default handler mapping.
        return new ControllerApiRequestMappingHandlerMapping(showMappingPath);
    }
}
