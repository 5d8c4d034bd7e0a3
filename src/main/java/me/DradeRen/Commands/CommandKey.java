package me.DradeRen.Commands;

import java.util.List;

import org.bukkit.command.CommandSender;

public abstract class CommandKey {

    /**
     * Run the command logic for this key.
     * @param sender - The sender of the command.
     * @param commandLabel - The label of the command.
     * @param arguments - The arguments of the command.
     */
    public abstract void runCommand(final CommandSender sender, final String commandLabel, final String[] arguments);

    /**
     * Handle the tab completion logic for this key.
     * @param sender - The sender of the command.
     * @param commandLabel - The label of the command.
     * @param arguments - The arguments of the command.
     * @return A list of tab completion options.
     */
    public abstract List<String> tabComplete(final CommandSender sender, final String commandLabel, final String[] arguments);

    /**
     * The first entry is the name suggested in tab completion, so the list must not be empty.
     */
    private final List<String> keys;
    private String permission;

    /**
     * The keys list is stored as passed in, so later changes to it change which arguments match.
     */
    public CommandKey(final String permission, final List<String> keys) {
        this.permission = permission;
        this.keys = keys;
    }

    /**
     * An empty permission makes hasPermission() return false, so no permission check is done.
     */
    public CommandKey(final List<String> keys) { this("", keys); }

    /**
     * @return The command keys.
     */
    public List<String> getKeys() { return this.keys; }

    /**
     * @return The required permission.
     */
    public String getPermission() { return this.permission; }

    /**
     * @return Whether this key has a permission or not.
     */
    public boolean hasPermission() { return this.permission != null && !this.permission.isEmpty(); }

}
