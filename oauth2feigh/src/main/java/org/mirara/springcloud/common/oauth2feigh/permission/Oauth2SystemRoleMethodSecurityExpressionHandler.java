/*
 * Extends Spring's method expression handler so that role checks in expressions follow a role
 * hierarchy, preferring one found in the application context and otherwise using a fixed default.
 */
package org.mirara.springcloud.common.oauth2feigh.permission;

import org.mirara.springcloud.mvc.common.config.ApplicationContextConfig;
import org.springframework.security.access.expression.method.DefaultMethodSecurityExpressionHandler;
import org.springframework.security.access.hierarchicalroles.RoleHierarchy;
import org.springframework.security.access.hierarchicalroles.RoleHierarchyImpl;

/**
 * spring方法角色处理类
 */
public class Oauth2SystemRoleMethodSecurityExpressionHandler extends DefaultMethodSecurityExpressionHandler {
    private static RoleHierarchyImpl defaultRoleHierarchy;

    static {
        defaultRoleHierarchy = new RoleHierarchyImpl();
        // Each line means the left role includes the right one, transitively, so a caller with
        // ROLE_SYSTEM also passes hasRole('USER').
        defaultRoleHierarchy.setHierarchy("ROLE_SYSTEM > ROLE_ADMIN\r\nROLE_ADMIN > ROLE_USER\r\nROLE_USER > ROLE_ANONYMOUS");
    }
    /*
     * 获取角色继承关系，容器中没有时使用默认继承关系
     */
    protected RoleHierarchy getRoleHierarchy() {
        // Looked up on every call and not cached, so a hierarchy bean takes precedence whenever
        // the lookup returns one.
        RoleHierarchy roleHierarchy = ApplicationContextConfig.getBean(RoleHierarchy.class);
        if(roleHierarchy != null) {
            return roleHierarchy;
        }
        return defaultRoleHierarchy;
    }
}
