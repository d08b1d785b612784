/*
 * Adds a system-user bypass to Spring's JSR-250 voter, which handles the @RolesAllowed, @PermitAll
 * and @DenyAll attributes.
 */
package org.mirara.springcloud.common.oauth2feigh.permission;

import java.util.Collection;

import org.mirara.springcloud.common.oauth2feigh.util.SecurityUtil;
import org.springframework.security.access.AccessDecisionVoter;
import org.springframework.security.access.ConfigAttribute;
import org.springframework.security.access.annotation.Jsr250Voter;
import org.springframework.security.core.Authentication;

/**
 * JSR250权限注解支持
 */
public class OauthJsr250Voter extends Jsr250Voter{
    /**
     * 系统用户直接放行
    */
    @Override
    public int vote(Authentication authentication, Object object, Collection<ConfigAttribute> definition) {
        // A system user is granted before any annotation is checked, so even a @DenyAll method is
        // allowed under the affirmative manager.
        if(SecurityUtil.isSystemUser()) {
            return AccessDecisionVoter.ACCESS_GRANTED;
        }
        return super.vote(authentication, object, definition);
    }
}
