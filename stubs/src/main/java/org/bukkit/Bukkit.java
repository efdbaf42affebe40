// Stand-in for the game server's API: static access to the running server.
package org.bukkit;

public final class Bukkit {

    static Server server;

    public static void reload() {
        server.reload();
    }
}
