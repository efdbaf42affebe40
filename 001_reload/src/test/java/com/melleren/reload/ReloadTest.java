/*
 * Runs Server.main on the compiled plug-in in target/classes with scripted console input, then
 * checks the exact console lines. Each test goes through run, which swaps System.in and
 * System.out, starts the server and captures everything it prints. Any argument after the folder
 * path becomes a permission held by the console sender.
 */
package com.melleren.reload;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class ReloadTest {

    static List<String> run(String input, String... args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // System.in is never restored, but each run installs a fresh stream, so a test never reads
        // input left over from an earlier test.
        System.setIn(new ByteArrayInputStream(input.getBytes(UTF_8)));
        System.setOut(new PrintStream(console, true, UTF_8));
        try {
            Server.main(args);
        } finally {
            // Restoring in finally keeps later test output visible even when Server.main throws.
            System.setOut(out);
        }
        // Splitting with lines() makes the expected lists independent of the platform's line
        // separator.
        return console.toString(UTF_8).lines().toList();
    }

    @Test
    void startAndStopLogTheirLines() throws Exception {
        assertEquals(List.of("[INFO] Reload 1.0 Is Enabled.", "[INFO] Reload 1.0 Is Disabled."),
                run("stop\n", "target/classes"));
    }

    @Test
    void preloadBroadcastsAroundTheReload() throws Exception {
        // Passing Reload.use grants the console that permission, so preload broadcasts, the
        // plug-in is disabled and enabled again, and completion is broadcast.
        assertEquals(List.of("[INFO] Reload 1.0 Is Enabled.",
                "\u00a7d[Server]  \u00a7aReloading the server!",
                "\u00a7d[Server]  \u00a7aExpect Lag For About 30 Seconds",
                "[INFO] Reload 1.0 Is Disabled.",
                "[INFO] Reload 1.0 Is Enabled.",
                "\u00a7d[Server]  \u00a7aReload complete.",
                "[INFO] Reload 1.0 Is Disabled."),
                run("preload\nstop\n", "target/classes", "Reload.use"));
    }

    @Test
    void preloadWithoutPermissionGivesTheErrorAndNoReload() throws Exception {
        // Without Reload.use the plug-in is never reloaded, so Enabled and Disabled each appear
        // only once.
        assertEquals(List.of("[INFO] Reload 1.0 Is Enabled.",
                "\u00a7cError: You don't have permission for that!    \u00a77VL: 38",
                "[INFO] Reload 1.0 Is Disabled."),
                run("preload\nstop\n", "target/classes"));
    }
}
