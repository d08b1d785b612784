/*
 * Adjusts Spring MVC's handler mapping so routes of ApiController and ApiControllerInterface
 * handlers carry API_PATH exactly once, and can log each registered route. getMappingForMethod
 * runs for each handler method while beans are scanned, and registerHandlerMethod then records its
 * result.
 */
package org.mirara.springcloud.mvc.common.handler;

import java.lang.reflect.Method;

import org.mirara.springcloud.mvc.common.config.APIConfig;
import org.mirara.springcloud.mvc.common.controller.ApiController;
import org.mirara.springcloud.mvc.common.controller.ApiControllerInterface;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * Serves every route of ApiController and ApiControllerInterface controllers under API_PATH.
 */
public class ControllerApiRequestMappingHandlerMapping extends RequestMappingHandlerMapping {

    private final boolean showMappingPath;

    public ControllerApiRequestMappingHandlerMapping(boolean showMappingPath) {
        this.showMappingPath = showMappingPath;
    }

    /**
     * A controller's own class-level @RequestMapping replaces the inherited API_PATH: put it back.
     */
    @Override
    protected RequestMappingInfo getMappingForMethod(Method method, Class<?> handlerType) {
        RequestMappingInfo info = super.getMappingForMethod(method, handlerType);
        if (info == null || !(ApiController.class.isAssignableFrom(handlerType)
                || ApiControllerInterface.class.isAssignableFrom(handlerType))) {
            return info;
        }
        // Appending "/" to both sides treats "/api" and "/api/notes" as already prefixed but not
        // "/apix", so nothing becomes "/api/api/..."; an empty pattern set also passes unchanged.
        if (info.getPatternValues().stream().allMatch(path -> (path + "/").startsWith(APIConfig.API_PATH + "/"))) {
            return info;
        }
        // The prefix mapping uses the same builder options, and combine joins the paths while
        // keeping the method's other conditions: "/notes" becomes "/api/notes".
        return RequestMappingInfo.paths(APIConfig.API_PATH).options(getBuilderConfiguration()).build().combine(info);
    }

    @Override
    protected void registerHandlerMethod(Object handler, Method method, RequestMappingInfo mapping) {
        super.registerHandlerMethod(handler, method, mapping);
        // Yields lines like "Mapped {GET [/api/notes]}", which the tests search for.
        if (showMappingPath) {
            logger.info("Mapped " + mapping + " onto " + method.toGenericString());
        }
    }
}
