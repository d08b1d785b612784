/*
 * Tells whether the current thread's authentication holds RoleConfig.SYSTEM_ROLE among its
 * authority strings.
 */
package org.mirara.springcloud.common.oauth2feigh.util;

import org.mirara.springcloud.common.oauth2feigh.config.RoleConfig;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * 安全工具类
 */
public class SecurityUtil {

    public static boolean isSystemUser() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // No authentication gives false; the match is an exact string test with no role hierarchy
        // applied.
        return authentication != null
                && AuthorityUtils.authorityListToSet(authentication.getAuthorities()).contains(RoleConfig.SYSTEM_ROLE);
    }
}
