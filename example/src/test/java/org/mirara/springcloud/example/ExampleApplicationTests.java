/*
 * Boots the whole example in one context and drives it through MockMvc. It checks the status each
 * user gets from each kind of method security, the route prefixes, the note round trip and the
 * request log. All test methods share the context, including NoteService's notes, so no test
 * relies on an empty store and a test that adds a bean removes it.
 */
package org.mirara.springcloud.example;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.mirara.springcloud.common.oauth2feigh.util.SecurityUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.security.access.hierarchicalroles.NullRoleHierarchy;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

import com.jayway.jsonpath.JsonPath;

@SpringBootTest
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class ExampleApplicationTests {

    @Autowired
    private MockMvc mvc;

    /**
     * Sends a note as the given user, or as nobody.
     */
    private MockHttpServletResponse call(MockHttpServletRequestBuilder request, String user) throws Exception {
        // The password equals the user name, matching SecurityConfig; null sends no credentials,
        // so the request is anonymous.
        if (user != null) {
            request.with(httpBasic(user, user));
        }
        // Every call carries this body, even GET and DELETE; only @RequestBody parameters read it,
        // and save replaces its id.
        request.contentType(MediaType.APPLICATION_JSON).content("{\"id\":1,\"text\":\"a\"}");
        return mvc.perform(request).andReturn().getResponse();
    }

    @Test
    void passwordsAreBcryptAndAWrongOneGets401(@Autowired PasswordEncoder passwordEncoder) throws Exception {
        assertTrue(passwordEncoder instanceof BCryptPasswordEncoder);
        // A right name with a wrong password fails Basic authentication before any controller
        // runs.
        assertEquals(401, call(get("/api/whoami").with(httpBasic("user", "admin")), null).getStatus());
    }

    @Test
    void preAuthorizeSeesTheDefaultHierarchy() throws Exception {
        // Admin holds only ROLE_ADMIN yet passes hasRole('ROLE_USER'), which the test credits to
        // the default hierarchy.
        assertEquals(200, call(get("/api/notes"), "admin").getStatus());
        assertEquals(403, call(put("/api/notes"), "user").getStatus());
    }

    @Test
    void aRoleHierarchyBeanReplacesTheDefault(@Autowired ConfigurableApplicationContext context) throws Exception {
        // Under a hierarchy that adds nothing, admin no longer counts as USER.
        context.getBeanFactory().registerSingleton("roleHierarchy", new NullRoleHierarchy());
        // The finally removes the bean even when an assert fails, leaving the shared context as
        // the other tests expect.
        try {
            assertEquals(403, call(get("/api/notes"), "admin").getStatus());
            // now only the voters' grant to the system user lets it through hasRole('ROLE_USER')
            assertEquals(200, call(get("/api/notes"), "system").getStatus());
        } finally {
            ((DefaultListableBeanFactory) context.getBeanFactory()).destroySingleton("roleHierarchy");
        }
    }

    @Test
    void securedAndJsr250RefuseRolesNotHeld() throws Exception {
        // User lacks ROLE_ADMIN for @Secured and @RolesAllowed, @DenyAll refuses even admin, and
        // @PermitAll admits an anonymous call.
        assertEquals(403, call(post("/api/notes"), "user").getStatus());
        assertEquals(403, call(delete("/api/notes/1"), "user").getStatus());
        assertEquals(403, call(delete("/api/notes"), "admin").getStatus());
        assertEquals(200, call(get("/api/whoami"), null).getStatus());
    }

    @Test
    void authenticatedFullyRefusesAnonymous() throws Exception {
        assertEquals(200, call(get("/api/notes/1"), "user").getStatus());
        // An anonymous caller refused here gets 401, not 403, because Spring Security sends it to
        // the Basic entry point.
        assertEquals(401, call(get("/api/notes/1"), null).getStatus());
    }

    @Test
    void systemUserPassesEveryVoter() throws Exception {
        for (MockHttpServletRequestBuilder request : List.of(post("/api/notes"), delete("/api/notes/1"),
                delete("/api/notes"))) {
            // Each route refuses user or admin, yet system gets 200 on all three.
            assertEquals(200, call(request, "system").getStatus());
        }
        // With no authentication left in the holder, isSystemUser takes its null branch and
        // returns false.
        SecurityContextHolder.clearContext();
        assertFalse(SecurityUtil.isSystemUser());
    }

    @Test
    void apiControllersAreServedUnderApiOnce(@Autowired RequestMappingHandlerMapping mapping) {
        // "/error" is Spring Boot's error route and stays unprefixed; a doubled "/api/api" or a
        // bare "/notes" would break the equality.
        assertEquals(Set.of("/api/notes", "/api/notes/{id}", "/api/whoami", "/error"), mapping.getHandlerMethods()
                .keySet().stream().flatMap(info -> info.getPatternValues().stream()).collect(Collectors.toSet()));
    }

    @Test
    void entityControllerSavesListsAndDeletesThroughItsService() throws Exception {
        String saved = call(post("/api/notes"), "admin").getContentAsString();
        assertTrue(call(get("/api/notes"), "admin").getContentAsString().contains(saved));
        // The server assigns the id; it is not the 1 sent in the body.
        int id = JsonPath.read(saved, "$.id");
        assertEquals("true", call(delete("/api/notes/" + id), "admin").getContentAsString());
        assertFalse(call(get("/api/notes"), "admin").getContentAsString().contains(saved));
    }

    @Test
    void eachRequestIsLoggedWithTheStatusTheCallerGets(CapturedOutput output) throws Exception {
        call(put("/api/notes"), "user");
        // The log shows the 403 from method security because the filter reads the status after the
        // whole chain; MockMvc's default remote address is 127.0.0.1.
        assertTrue(output.getOut().contains("PUT /api/notes from 127.0.0.1: 403 in "));
    }
}
