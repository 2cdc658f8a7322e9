// Stand-in host part: the example. Loads the mod, opens a world (its name from the first argument) in a new
// temporary game directory, logs in, draws one frame, prints what was drawn, logs out.
package host;

import java.nio.file.Files;

public final class Example {
    public static void main(String[] args) throws Exception {
        Game.start(Files.createTempDirectory("eoac").toFile());
        Game.openWorld(args.length > 0 ? args[0] : "New World");
        Game.login("Player");
        Game.frame().forEach(System.out::println);
        Game.logout();
    }
}
