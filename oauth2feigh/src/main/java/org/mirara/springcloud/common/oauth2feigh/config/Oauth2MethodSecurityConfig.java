/*
 * Wires @PreAuthorize-style expressions, JSR-250 and @Secured annotations into one access decision
 * manager. The base configuration calls createExpressionHandler to get a handler that applies a
 * role hierarchy. accessDecisionManager builds four voters. Each voter is a subclass that first
 * asks SecurityUtil whether the current caller is the system user. Because the manager is
 * affirmative, one granting voter is enough to allow a call.
 */
package org.mirara.springcloud.common.oauth2feigh.config;

import java.util.ArrayList;
import java.util.List;

import org.mirara.springcloud.common.oauth2feigh.permission.Oauth2SystemRoleMethodSecurityExpressionHandler;
import org.mirara.springcloud.common.oauth2feigh.permission.OauthAuthenticatedVoter;
import org.mirara.springcloud.common.oauth2feigh.permission.OauthJsr250Voter;
import org.mirara.springcloud.common.oauth2feigh.permission.OauthPreInvocationAuthorizationAdviceVoter;
import org.mirara.springcloud.common.oauth2feigh.permission.OauthRoleVoter;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.access.AccessDecisionManager;
import org.springframework.security.access.AccessDecisionVoter;
import org.springframework.security.access.expression.method.ExpressionBasedPreInvocationAdvice;
import org.springframework.security.access.expression.method.MethodSecurityExpressionHandler;
import org.springframework.security.access.vote.AffirmativeBased;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.method.configuration.GlobalMethodSecurityConfiguration;

/**
 * 权限判断设置
 */
@Configuration
@EnableGlobalMethodSecurity(prePostEnabled = true, jsr250Enabled = true,securedEnabled = true)
public class Oauth2MethodSecurityConfig extends GlobalMethodSecurityConfiguration{

    /*
     * 自定义表达式处理类
     */
    protected MethodSecurityExpressionHandler createExpressionHandler() {
        return new Oauth2SystemRoleMethodSecurityExpressionHandler();
    }
    
    /*
     * 创建权限判断，任一投票器通过即放行
     */
    protected AccessDecisionManager accessDecisionManager() {
        List<AccessDecisionVoter<? extends Object>> decisionVoters
          = new ArrayList<>();
        ExpressionBasedPreInvocationAdvice expressionAdvice
          = new ExpressionBasedPreInvocationAdvice();
        // Reuses the base class's handler, which comes from createExpressionHandler above, so
        // expression checks see the role hierarchy.
        expressionAdvice.setExpressionHandler(getExpressionHandler());
        decisionVoters.add(new OauthPreInvocationAuthorizationAdviceVoter(expressionAdvice));
        decisionVoters.add(new OauthJsr250Voter());
        decisionVoters.add(new OauthRoleVoter());
        decisionVoters.add(new OauthAuthenticatedVoter());
        // Voters run in list order and the first grant ends the check. Access is denied if any
        // voter denies and none grants, or if all voters abstain.
        return new AffirmativeBased(decisionVoters);
    }
}
