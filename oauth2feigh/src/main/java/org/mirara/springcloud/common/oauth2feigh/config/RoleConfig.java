package org.mirara.springcloud.common.oauth2feigh.config;

/**
 * 角色配置
 */
public class RoleConfig {
    //超级角色
    public final static String SYSTEM_ROLE = "ROLE_SYSTEM";
}
