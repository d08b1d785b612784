/*
 * Returns the caller's authentication name; @PermitAll admits callers without credentials too, and
 * the tests expect 200 for them, so some authentication must be present.
 */
package org.mirara.springcloud.example;

import javax.annotation.security.PermitAll;

import org.mirara.springcloud.mvc.common.controller.ApiControllerInterface;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class WhoAmIController implements ApiControllerInterface {

    @GetMapping("/whoami")
    @PermitAll
    public String whoami() {
        return SecurityContextHolder.getContext().getAuthentication().getName();
    }
}
