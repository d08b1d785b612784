/*
 * Stand-in for the OAuth2 sign-in that real services take their users from: fixed HTTP Basic
 * users, whose password is their name.
 */
package org.mirara.springcloud.example;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.provisioning.InMemoryUserDetailsManager;
import org.springframework.security.web.SecurityFilterChain;

/**
 * Users get credentials and roles here; which routes they may call is decided on the controller
 * methods.
 */
@Configuration
public class SecurityConfig {

    /**
     * No request rule: every request reaches the controllers, and method security decides.
     */
    @Bean
    public SecurityFilterChain filterChain(HttpSecurity http) throws Exception {
        // With CSRF off, POST, PUT and DELETE calls carrying only Basic credentials are not
        // refused for lacking a token, and callers without credentials stay anonymous.
        return http.csrf().disable().httpBasic().and().build();
    }

    @Bean
    public UserDetailsService userDetailsService(PasswordEncoder passwordEncoder) {
        InMemoryUserDetailsManager users = new InMemoryUserDetailsManager();
        // Every password goes through the injected PasswordEncoder, which the tests expect to be
        // BCrypt.
        for (String name : new String[] {"user", "admin", "system"}) {
            // roles() adds the ROLE_ prefix, so "admin" holds ROLE_ADMIN and "system" holds
            // ROLE_SYSTEM.
            users.createUser(User.withUsername(name).password(passwordEncoder.encode(name))
                    .roles(name.toUpperCase()).build());
        }
        return users;
    }
}
