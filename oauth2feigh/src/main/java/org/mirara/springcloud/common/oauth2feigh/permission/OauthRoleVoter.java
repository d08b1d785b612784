/*
 * Adds a system-user bypass to Spring's role voter, which compares ROLE_-prefixed attributes with
 * the caller's authorities without any hierarchy.
 */
package org.mirara.springcloud.common.oauth2feigh.permission;

import java.util.Collection;

import org.mirara.springcloud.common.oauth2feigh.util.SecurityUtil;
import org.springframework.security.access.AccessDecisionVoter;
import org.springframework.security.access.ConfigAttribute;
import org.springframework.security.access.vote.RoleVoter;
import org.springframework.security.core.Authentication;

/**
 * 角色判断类
 */
public class OauthRoleVoter extends RoleVoter {
    /**
     * 系统用户直接放行
    */
    @Override
    public int vote(Authentication authentication, Object object, Collection<ConfigAttribute> attributes) {
        if(SecurityUtil.isSystemUser()) {
            return AccessDecisionVoter.ACCESS_GRANTED;
        }
        // Other callers get the plain role match: granted if any attribute matches an authority,
        // denied otherwise, and abstaining when no attribute carries the prefix.
        return super.vote(authentication, object, attributes);
    }   
}
