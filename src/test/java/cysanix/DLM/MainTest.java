/*
 * Runs the plug-in end to end. Each test writes config.yml into a fresh server folder, then has
 * StandInServer load the plug-in and play text actions (at, die, respawn, cmd, quit), and compares
 * the printed lines. A message prints as "name <- text" and a note as "name hears instrument note
 * at world x y z". The death_msg template joins time, environment, block coordinates and distance
 * with |, so each expected line shows where each value came from.
 */
package cysanix.DLM;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import cysanix.DLM.Events.DieCanvas;
import cysanix.DLM.Events.EventsListener;
import standin.StandInServer;

/** Each use of the plug-in as a server runs it: the stand-in server loads the plug-in through Main.onEnable and plays the actions. */
class MainTest
{
    @TempDir
    File server;

    private Path config()
    {
        // The data folder is plugins/ plus the name in plugin.yml, so this path holds only while
        // that name is DLM.
        return server.toPath().resolve("plugins/DLM/config.yml");
    }

    /** Writes the plug-in's config.yml, as an admin edits it, for the next start. */
    private void config(int mode, boolean sound) throws Exception
    {
        Files.createDirectories(config().getParent());
        // The &a and &c codes reach players as §a and §c, and snd.note 3 with FLUTE shows up in
        // every hears line.
        Files.writeString(config(), "msg:\n  default_msg: '&cnone'\n  death_msg: '&a%time%|%environment%|%x% %y% %z%|%distance%'\n"
                + "snd:\n  enable: " + sound + "\n  instrument: FLUTE\n  note: 3\nset:\n  send_mode: " + mode + "\n");
    }

    /** Starts the server on the folder, plays the actions and returns what it printed. */
    private List<String> play(String... actions) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new StandInServer(new PrintStream(out, true, UTF_8)).run(server, new BufferedReader(new StringReader(String.join("\n", actions))));
        return out.toString(UTF_8).lines().toList();
    }

    @Test
    void firstStartWritesTheBundledConfigAndLaterStartsFollowTheEditedOne() throws Exception
    {
        // Records what the plug-in logs at start, so the test can check that onEnable logs exactly
        // one line.
        Logger log = Logger.getLogger("DLM");
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler()
        {
            public void publish(LogRecord record) { logged.add(record.getMessage()); }
            public void flush() {}
            public void close() {}
        };
        log.addHandler(handler);
        try
        {
            // On the bundled config a death prints two lines; their text depends on that file and
            // is not checked here.
            assertEquals(2, play("at Steve world 0 64 0", "die Steve").size());
            assertEquals(List.of("I'm suceffuly start working!"), logged);
        }
        finally
        {
            log.removeHandler(handler);
        }
        // Byte-for-byte equal, so the first start copied the bundled config.yml unchanged.
        assertArrayEquals(getClass().getResourceAsStream("/config.yml").readAllBytes(), Files.readAllBytes(config()));

        config(0, true);
        String edited = Files.readString(config());
        // Mode 0 sends nothing at death, and the edited file stays as written because an existing
        // config is not replaced.
        assertEquals(List.of(), play("at Steve world 0 64 0", "die Steve"));
        assertEquals(edited, Files.readString(config()));
    }

    @Test
    void modeOneTellsAtDeathAndASecondDeathReplacesTheFirst() throws Exception
    {
        config(1, true);
        // Block coordinates floor, so z -3.2 shows as -4. The dl command measures from the eye,
        // 1.62 above the feet, and 1.62 blocks prints as 1.
        assertEquals(List.of(
                "Steve <- §ajust now|NORMAL|10 64 -4|0 blocks away",
                "Steve hears FLUTE 3 at world 10.5 64 -3.2",
                "Steve <- §ajust now|NETHER|1 2 3|0 blocks away",
                "Steve hears FLUTE 3 at world_nether 1 2 3",
                "Steve <- §ajust now|NETHER|1 2 3|1 blocks away",
                "Steve hears FLUTE 3 at world_nether 1 3.62 3"),
                play("at Steve world 10.5 64 -3.2", "die Steve", "at Steve world_nether 1 2 3", "die Steve", "cmd Steve dl"));

        config(1, false);
        // With snd.enable false only the message goes out.
        assertEquals(List.of("Steve <- §ajust now|NORMAL|0 64 0|0 blocks away"), play("at Steve world 0 64 0", "die Steve"));
    }

    @Test
    void modeTwoTellsAtRespawnTheDistanceFromTheCorpse() throws Exception
    {
        config(2, true);
        // From the corpse at 0 64 0 to the respawn point 3 64 4 is 5 blocks. The second corpse
        // lies where Steve respawned, and a respawn in another world gives no number but still
        // plays the note.
        assertEquals(List.of(
                "Steve <- §ajust now|NORMAL|0 64 0|5 blocks away",
                "Steve hears FLUTE 3 at world 3 64 4",
                "Steve <- §ajust now|NORMAL|3 64 4|unknown blocks away (other world)",
                "Steve hears FLUTE 3 at world_the_end 0 64 0"),
                play("at Steve world 0 64 0", "die Steve", "respawn Steve world 3 64 4",
                        "die Steve", "respawn Steve world_the_end 0 64 0"));
    }

    @Test
    void anyOtherModeOnlyRecordsTheDeathForDl() throws Exception
    {
        config(7, true);
        // Mode 7 prints nothing at death; dl still shows the record and plays the note at the eye,
        // y 65.62.
        assertEquals(List.of("Steve <- §ajust now|NORMAL|0 64 0|1 blocks away", "Steve hears FLUTE 3 at world 0 65.62 0"),
                play("at Steve world 0 64 0", "die Steve", "cmd Steve dl"));
    }

    @Test
    void dlTellsTheLastDeathFromTheEyeOrTheDefaultAndRefusesTheConsole() throws Exception
    {
        config(1, false);
        // From the eye at 0 65.62 30 the distance is about 30.04, shown as 30. world2 is also
        // NORMAL but is another world, so no distance is given.
        assertEquals(List.of(
                "Steve <- §cnone",
                "Steve <- §ajust now|NORMAL|0 64 0|0 blocks away",
                "Steve <- §ajust now|NORMAL|0 64 0|30 blocks away",
                "Steve <- §ajust now|NORMAL|0 64 0|unknown blocks away (other world)",
                "console <- You not a player for use that!"),
                play("at Steve world 0 64 0", "cmd Steve dl", "die Steve", "at Steve world 0 64 30", "cmd Steve dl",
                        "at Steve world2 0 64 30", "cmd Steve dl", "cmd console dl"));
    }

    @Test
    void quitDropsOnlyThatPlayersRecord() throws Exception
    {
        config(0, false);
        // Steve's quit drops his record, so his dl gets the default, while Alex's record stays.
        assertEquals(List.of("Steve <- §cnone", "Alex <- §ajust now|NETHER|1 2 3|1 blocks away"),
                play("at Steve world 0 64 0", "at Alex world_nether 1 2 3", "die Steve", "die Alex",
                        "quit Steve", "at Steve world 0 64 0", "cmd Steve dl", "cmd Alex dl"));
        // Reads the private corpses set of the shared EventsListener.eworker to check that one
        // record is left.
        Field corpses = DieCanvas.class.getDeclaredField("corpses");
        corpses.setAccessible(true);
        assertEquals(1, ((Set<?>) corpses.get(EventsListener.eworker)).size());
    }
}
