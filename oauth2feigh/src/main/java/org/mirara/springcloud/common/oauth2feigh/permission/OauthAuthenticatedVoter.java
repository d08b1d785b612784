/*
 * Adds a system-user bypass to Spring's authenticated-level voter, which handles the
 * IS_AUTHENTICATED_* attributes.
 */
package org.mirara.springcloud.common.oauth2feigh.permission;

import java.util.Collection;

import org.mirara.springcloud.common.oauth2feigh.util.SecurityUtil;
import org.springframework.security.access.AccessDecisionVoter;
import org.springframework.security.access.ConfigAttribute;
import org.springframework.security.access.vote.AuthenticatedVoter;
import org.springframework.security.core.Authentication;

/**
 * 是否登录判断
 */
public class OauthAuthenticatedVoter extends AuthenticatedVoter{
    /**
     * 系统用户直接放行
    */
    @Override
    public int vote(Authentication authentication, Object object, Collection<ConfigAttribute> attributes) {
        // The check takes no arguments, so it ignores the passed authentication and attributes. It
        // grants even where the parent would abstain for unsupported attributes.
        if(SecurityUtil.isSystemUser()) {
            return AccessDecisionVoter.ACCESS_GRANTED;
        }
        return super.vote(authentication, object, attributes);
    }
}
