// Stand-in for the game server's API: the chat colours that the plug-ins use.
package org.bukkit;

public enum ChatColor {
    GRAY('7'), GREEN('a'), RED('c'), LIGHT_PURPLE('d');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public String toString() {
        return "\u00a7" + code;
    }
}
