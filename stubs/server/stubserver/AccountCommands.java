package stubserver;

import static stubserver.StubServer.COMMANDS;
import static stubserver.StubServer.of;

/**
 * The member's account: c=1011 (the logged-in member).
 */
class AccountCommands {

    static void register() {
        COMMANDS.put("1011", call -> of("response", call.member()));
    }
}
