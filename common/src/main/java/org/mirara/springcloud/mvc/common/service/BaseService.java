/*
 * Generic CRUD contract where each operation takes an entity instance as its query or payload.
 */
package org.mirara.springcloud.mvc.common.service;

import java.util.List;

import org.mirara.springproject.common.entity.BaseEntity;

public interface BaseService<E extends BaseEntity> {

    List<E> findList(E obj);

    E findOne(E obj);

    E save(E obj);

    E update(E obj);

    /**
     * Reports the outcome as a flag rather than returning the entity.
     */
    boolean delete(E obj);

}
