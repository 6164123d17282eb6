// Stand-in for the Bukkit API: who runs a command, here only the console.
package org.bukkit.command;

public class CommandSender {
}
