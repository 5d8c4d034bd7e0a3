package me.DradeRen.Commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.DradeRen.Data.IManager;
import me.DradeRen.Main;
import me.DradeRen.String.StringFormatter;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.StringUtil;

/**
 * A root command that sends its first argument to a matching CommandKey and passes the remaining
 * arguments on.
 */
public abstract class Command extends CustomCommand {

    public abstract List<String> commandList();

    private final String command;
    private final IManager manager;
    private final List<String> aliases;
    private final List<CommandKey> commandKeys;
    private final Main plugin = Main.getInstance();

    public Command(final IManager manager, final String command, final String... aliases) {
        super(command, Arrays.asList(aliases));
        this.manager = manager;
        this.command = command;
        this.commandKeys = new ArrayList<>();
        this.aliases = new ArrayList<>(Arrays.asList(aliases));
        this.setupCommand();
    }

    /**
     * Handles running of the command
     * @param sender - The sender of the command.
     * @param commandLabel - The label of the command.
     * @param arguments - The arguments of the command.
     */
    @Override
    public void run(final CommandSender sender, final String commandLabel, final String[] arguments) {
        // With no arguments, it sends each line of commandList() as help text, with color codes
        // formatted.
        if(arguments.length == 0) {
            for(final String s : this.commandList()) {
                sender.sendMessage(StringFormatter.format(s));
            }
            return;
        }
        // Keys are tried in the order they were added, and the first one whose key list contains
        // the argument wins. The match is case-sensitive.
        for(final CommandKey key : this.commandKeys) {
            if(key.getKeys().contains(arguments[0])) {
                // Keys with an empty or null permission skip this check. The %permission%
                // placeholder in the message is filled with the missing node.
                if(key.hasPermission() && !sender.hasPermission(key.getPermission())) {
                    this.sendMessage(this.manager.getConfigManager().getMessage("NoPermission", false).replaceAll("%permission%", key.getPermission()));
                    return;
                }
                // The matched key is dropped before handing off. For example, ["give","Steve","5"]
                // becomes ["Steve","5"].
                final String[] args = Arrays.copyOfRange(arguments, 1, arguments.length);
                key.runCommand(sender, commandLabel, args);
                return;
            }
        }
        // Sent when no key list contains the first argument.
        sender.sendMessage(this.manager.getConfigManager().getMessage("Commands.InvalidSubCommand", false));
    }

    /**
     * Handles tab completing of the command
     * @param sender - The sender of the command.
     * @param commandLabel - The label of the command.
     * @param arguments - The arguments of the command.
     */
    @Override
    public List<String> tabComplete(final CommandSender sender, final String commandLabel, final String[] arguments) {
        // Only the first entry of each key's list is suggested, filtered by what has been typed so
        // far.
        if(arguments.length == 1) {
            final List<String> list = new ArrayList<>();
            final List<String> filtered = new ArrayList<>();
            this.commandKeys.forEach(k -> list.add(k.getKeys().get(0)));
            StringUtil.copyPartialMatches(arguments[0], list, filtered);
            return filtered;
        }
        // Deeper completion is handed to the key matched by the first argument, using the
        // shortened arguments.
        for(final CommandKey key : this.commandKeys) {
            if(key.getKeys().contains(arguments[0])) {
                final String[] args = Arrays.copyOfRange(arguments, 1, arguments.length);
                return key.tabComplete(sender, commandLabel, args);
            }
        }
        return new ArrayList<>();
    }

    /**
     * Adds command keys to the command.
     * @param commandKey - The keys to add.
     */
    public void addKeys(final CommandKey... commandKey) {
        // Order matters: run() and tabComplete() pick the first key that matches.
        this.commandKeys.addAll(Arrays.asList(commandKey));
    }

    /**
     * @return The command.
     */
    public String getCommand() { return this.command; }

    /**
     * @return The aliases.
     */
    public List<String> getAliases() { return this.aliases; }

    /**
     * @return The command keys.
     */
    public List<CommandKey> getCommandKeys() { return this.commandKeys; }

    /**
     * @return The parent plugin.
     */
    @Override
    public Plugin getPlugin() { return this.plugin; }

}
