package me.DradeRen.Commands;

/**
 * The command manager handed out by IManager.getCommandManager().
 */
public class CommandManager {
}
