/*
 * Extends Spring Security's voter for @PreAuthorize expressions so a caller holding the system
 * role is granted before any expression is evaluated; every other caller gets the ordinary
 * expression result.
 */
package org.mirara.springcloud.common.oauth2feigh.permission;

import java.util.Collection;

import org.aopalliance.intercept.MethodInvocation;
import org.mirara.springcloud.common.oauth2feigh.util.SecurityUtil;
import org.springframework.security.access.AccessDecisionVoter;
import org.springframework.security.access.ConfigAttribute;
import org.springframework.security.access.prepost.PreInvocationAuthorizationAdvice;
import org.springframework.security.access.prepost.PreInvocationAuthorizationAdviceVoter;
import org.springframework.security.core.Authentication;

/**
 * 方法执行前权限表达式判断
 */
public class OauthPreInvocationAuthorizationAdviceVoter extends PreInvocationAuthorizationAdviceVoter {

    public OauthPreInvocationAuthorizationAdviceVoter(PreInvocationAuthorizationAdvice pre) {
        super(pre);
    }

    /**
     * 系统用户直接放行
    */
    @Override
    public int vote(Authentication authentication, MethodInvocation method, Collection<ConfigAttribute> attributes) {
        // Reads the thread's SecurityContextHolder, not the authentication argument, and grants
        // even where no pre-authorize attribute exists and the parent would abstain.
        if(SecurityUtil.isSystemUser()) {
            return AccessDecisionVoter.ACCESS_GRANTED;
        }
        return super.vote(authentication, method, attributes);
    }
}
