/*
 * Runs the console entry point on a fresh save, feeding three crashy commands through a swapped
 * standard input and capturing standard output. Each command prints its lines and then a "-> n"
 * result line, and every count is zero here.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start answers each console command typed on its standard input. */
class ExampleServerTest {

    @Test
    void answersTheThreeCommands(@TempDir Path dir) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The original streams are restored in finally, so a failing main cannot leave later tests
        // reading or printing through the swapped streams.
        try {
            System.setIn(new ByteArrayInputStream("crashy stats\ncrashy debris settle\ncrashy queue clear\n".getBytes()));
            System.setOut(new PrintStream(printed, true));
            ExampleServer.main(new String[] {dir.toString()});
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        assertEquals(List.of("Crashy stats", "Live debris: 0", "Queued shatters: 0", "Tracked bodies: 0",
                "Resting bodies: 0", "-> 0", "Settled 0 debris", "-> 0", "Dropped 0 queued shatters", "-> 0"),
                printed.toString().lines().toList());
    }
}
