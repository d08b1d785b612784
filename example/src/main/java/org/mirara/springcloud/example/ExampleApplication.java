/*
 * Starts the example service, scanning all of org.mirara.springcloud so the common and oauth2feigh
 * components load, and supplies the one RequestLoggerOperate that RequestLoggerFilter calls.
 */
package org.mirara.springcloud.example;

import org.mirara.springcloud.mvc.common.log.RequestLoggerOperate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

@SpringBootApplication(scanBasePackages = "org.mirara.springcloud")
public class ExampleApplication {

    private static final Logger LOGGER = LoggerFactory.getLogger(ExampleApplication.class);

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @Bean
    public RequestLoggerOperate requestLoggerOperate() {
        return log -> LOGGER.info("{} {} from {}: {} in {} ms",
                log.method(), log.uri(), log.ip(), log.status(), log.time());
    }
}
