package stubserver;

/**
 * Registers the stand-in server's commands, one class an area of the app.
 */
class Commands {

    static void register() {
        BaseCommands.register();
        AccountCommands.register();
        SharedCommands.register();
        VersionCommands.register();
        LoginCommands.register();
        AccountSignUpCommands.register();
        ArticleCommands.register();
        ShopInvoiceCommands.register();
        BusinessCommands.register();
        HomeCommands.register();
        FoundCommands.register();
        OrderCommands.register();
        MeCommands.register();
        MyOrderCommands.register();
    }
}
