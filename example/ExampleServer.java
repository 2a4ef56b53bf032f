import dev.jalrofen.crashy.Crashy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.neoforged.fml.GameHost;

/**
 * The start: runs the stand-in integrated game with Crashy loaded, logs one player in, then runs
 * each line of standard input as a console command and prints what it answered.
 */
public final class ExampleServer {

    private ExampleServer() {}

    public static void main(String[] args) throws IOException {
        GameHost game = GameHost.start(Path.of(args.length > 0 ? args[0] : "run"), Crashy.class);
        game.login("Player");
        List<Component> log = game.server().consoleLog;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            int seen = log.size();
            int result = game.command(line.strip());
            for (Component message : log.subList(seen, log.size())) System.out.println(message.getString());
            System.out.println("-> " + result);
            game.tick(1);
        }
        game.stop();
    }
}
