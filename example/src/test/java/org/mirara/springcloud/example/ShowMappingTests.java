/*
 * Starts the real application twice on a random port and checks captured output for the
 * route-mapping log line. The run with logging.show-mapping=false must come first: output
 * accumulates across both runs, so after the default run the line would already be present.
 */
package org.mirara.springcloud.example;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

@ExtendWith(OutputCaptureExtension.class)
class ShowMappingTests {

    @Test
    void routesAreLoggedUnlessShowMappingIsFalse(CapturedOutput output) {
        SpringApplication.run(ExampleApplication.class, "--server.port=0", "--logging.show-mapping=false").close();
        assertFalse(output.getOut().contains("Mapped {GET [/api/notes]}"));
        SpringApplication.run(ExampleApplication.class, "--server.port=0").close();
        assertTrue(output.getOut().contains("Mapped {GET [/api/notes]}"));
    }
}
