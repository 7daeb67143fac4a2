package stubserver;

import static stubserver.StubServer.COMMANDS;
import static stubserver.StubServer.db;
import static stubserver.StubServer.of;

/**
 * The app's current version (c=1000), from the "version" object of the data.
 */
class VersionCommands {

    static void register() {
        COMMANDS.put("1000", call -> of("data", db.getJSONObject("version")));
    }
}
