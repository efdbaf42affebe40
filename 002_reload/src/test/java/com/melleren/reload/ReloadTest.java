/*
 * Drives Server.main on the compiled plug-in with scripted console input and checks the console
 * lines, including how config.yml in the plug-in's data folder shapes them. Before some runs,
 * configure writes a config.yml. removeDataFolder deletes the data folder before and after every
 * test, so any test that does not configure one starts as a first start. Each assertion compares
 * exact lines, and some compare only the tail through subList to skip startup output.
 */
package com.melleren.reload;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ReloadTest {

    /**
     * The data folder is the jar's parent (target, for target/classes) plus the plugin.yml name,
     * so this path must match that name.
     */
    static final File CONFIG = new File("target/Reload/config.yml");

    static List<String> run(String input, String... args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes(UTF_8)));
        System.setOut(new PrintStream(console, true, UTF_8));
        try {
            Server.main(args);
        } finally {
            System.setOut(out);
        }
        return console.toString(UTF_8).lines().toList();
    }

    static void configure(String yaml) throws Exception {
        // mkdirs is needed because removeDataFolder has already deleted the folder before each
        // test.
        CONFIG.getParentFile().mkdirs();
        Files.writeString(CONFIG.toPath(), yaml);
    }

    @BeforeEach
    @AfterEach
    void removeDataFolder() {
        CONFIG.delete();
        // File.delete removes only an empty directory, so the file goes first; both calls just
        // return false when nothing is there.
        CONFIG.getParentFile().delete();
    }

    @Test
    void firstStartWritesTheDefaultConfig() throws Exception {
        assertEquals(List.of("[SimpleReload] No config.yml detected, config.yml created",
                "[INFO] [SimpleReload] Reload 2.0 Is Enabled.",
                "[INFO] [SimpleReload] Language set to 'English'",
                "[INFO] Reload 2.0 Is Disabled."),
                run("stop\n", "target/classes"));
        // saveDefaultConfig copies the config.yml bundled in target/classes unchanged, so this
        // must match that resource exactly.
        assertEquals("Language: English\nPrefix: Server\n", Files.readString(CONFIG.toPath()));
    }

    @Test
    void unknownLanguageWarnsAndLogsDisabled() throws Exception {
        configure("Language: Dutch\nPrefix: Server\n");
        // No Enabled line is expected, and Disabled is expected twice; the second comes from the
        // onDisable that stop triggers.
        assertEquals(List.of("[WARNING] [SimpleReload] Unknown Language setup in the config! please fix this.",
                "[INFO] Reload 2.0 Is Disabled.",
                "[INFO] Reload 2.0 Is Disabled."),
                run("stop\n", "target/classes"));
    }

    @Test
    void preloadBroadcastsInTheConfiguredLanguageBehindThePrefix() throws Exception {
        // The lowercase value is expected to be accepted and logged as 'German', and the prefix
        // Test replaces Server in the broadcasts.
        configure("Language: german\nPrefix: Test\n");
        assertEquals(List.of("[INFO] [SimpleReload] Reload 2.0 Is Enabled.",
                "[INFO] [SimpleReload] Language set to 'German'",
                "\u00a7d[Test]  \u00a7aNachladen des Servers!",
                "\u00a7d[Test]  \u00a7aErwarten Lag f\u00fcr etwa 30 Sekunden",
                "[INFO] Reload 2.0 Is Disabled.",
                "[INFO] [SimpleReload] Reload 2.0 Is Enabled.",
                "[INFO] [SimpleReload] Language set to 'German'",
                "\u00a7d[Test]  \u00a7aNachladen vervollst\u00e4ndigen.",
                "[INFO] Reload 2.0 Is Disabled."),
                run("preload\nstop\n", "target/classes", "Reload.use"));
    }

    @Test
    void preloadWithoutPermissionGivesTheError() throws Exception {
        List<String> lines = run("preload\nstop\n", "target/classes");
        // subList(3, ...) skips the three first-start lines (config created, Enabled, language),
        // because no config exists before this test.
        assertEquals(List.of("\u00a7cError: You don't have permission for that!    \u00a77VL: 96",
                "[INFO] Reload 2.0 Is Disabled."), lines.subList(3, lines.size()));
    }

    @Test
    void preloadWithTheStarNodeReloadsWithoutTheError() throws Exception {
        List<String> lines = run("preload\nstop\n", "target/classes", "'*'");
        // subList(8, ...) skips the 3 first-start lines, the 2 broadcasts, then Disabled, Enabled
        // and the language line from the reload, leaving the completion broadcast and the final
        // Disabled.
        assertEquals(List.of("\u00a7d[Server]  \u00a7aReload complete.",
                "[INFO] Reload 2.0 Is Disabled."), lines.subList(8, lines.size()));
    }
}
