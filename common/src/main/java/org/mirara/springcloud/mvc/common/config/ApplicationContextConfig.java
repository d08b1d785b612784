/*
 * Keeps the Spring context in a static field once Spring calls setApplicationContext, so code
 * without injection can look up beans through getBean, which works only after that call.
 */
package org.mirara.springcloud.mvc.common.config;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ApplicationContextConfig implements ApplicationContextAware {

    /**
     * Shared by every caller; each context that creates this bean overwrites it.
     */
    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) {
        applicationContext = context;
    }

    /**
     * The one bean of the given type, or null when the context holds none.
     */
    public static <T> T getBean(Class<T> type) {
        return applicationContext.getBeanProvider(type).getIfAvailable();
    }
}
