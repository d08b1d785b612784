/*
 * Empty abstract base type that entity classes such as Note extend.
 */
package org.mirara.springproject.common.entity;

public abstract class BaseEntity {
}
