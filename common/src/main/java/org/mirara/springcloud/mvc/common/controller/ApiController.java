/*
 * Generic controller base that adds the shared API path prefix on top of the service-injecting
 * base.
 */
package org.mirara.springcloud.mvc.common.controller;

import org.mirara.springcloud.mvc.common.config.APIConfig;
import org.mirara.springcloud.mvc.common.service.BaseService;
import org.mirara.springproject.common.entity.BaseEntity;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * Subclass mappings are combined with this class-level prefix: for example, a subclass mapped to
 * /users serves /api/users.
 */
@RequestMapping(APIConfig.API_PATH)
public class ApiController<E extends BaseEntity, S extends BaseService<E>> extends BaseController<E,S> {
}
