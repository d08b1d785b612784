/*
 * Generic controller base that gives each subclass the service matching its entity type.
 */
package org.mirara.springcloud.mvc.common.controller;

import org.mirara.springcloud.mvc.common.service.BaseService;
import org.mirara.springproject.common.entity.BaseEntity;
import org.springframework.beans.factory.annotation.Autowired;

public class BaseController<E extends BaseEntity, S extends BaseService<E>> {

    /**
     * Injected by the concrete S of the subclass, so one matching service bean must be resolvable.
     */
    @Autowired
    protected S service;

}
