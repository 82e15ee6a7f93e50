package com.caldelin.jyofflinedata;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

import standin.host.Host;

/** The demo program started as the README starts it: the host runner's session, playing a steps file. */
public class DemoStartTest {

    @Test
    public void theDemoStartsWithItsOwnApplicationAndPlaysTheSteps() throws Exception {
        // wait 200 lets the demo start. dump then prints the top activity that the last assert
        // looks for.
        Path steps = Files.createTempFile("steps", ".txt");
        Files.write(steps, "wait 200\ndump\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("host.program", "demo");
        System.setProperty("host.steps", steps.toString());
        PrintStream out = System.out;
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        // Standard output is captured, with autoflush on, so every played line reaches the buffer.
        System.setOut(new PrintStream(played, true, "UTF-8"));
        try {
            assertTrue(Host.play());
        } finally {
            // Standard output and the properties are restored even on failure, so later tests in
            // this JVM run as usual.
            System.setOut(out);
            System.clearProperty("host.program");
            System.clearProperty("host.steps");
            Files.delete(steps);
        }
        // On failure the message shows the whole played output.
        assertTrue(played.toString("UTF-8"), played.toString("UTF-8").contains("activity: com.caldelin.jyofflinedata.DemoActivity"));
    }
}
