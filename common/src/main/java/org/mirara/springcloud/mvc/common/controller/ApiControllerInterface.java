/*
 * Marker interface that places implementing controllers under the shared API path prefix.
 */
package org.mirara.springcloud.mvc.common.controller;

import org.mirara.springcloud.mvc.common.config.APIConfig;
import org.springframework.web.bind.annotation.RequestMapping;

@RequestMapping(APIConfig.API_PATH)
public interface ApiControllerInterface {
}
