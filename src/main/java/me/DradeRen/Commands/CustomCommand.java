package me.DradeRen.Commands;

import java.lang.reflect.Field;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginIdentifiableCommand;

/**
 * A command registered straight in the server's command map, without plugin.yml.
 */
public abstract class CustomCommand extends Command implements PluginIdentifiableCommand {

    private CommandSender sender;

    public CustomCommand(final String name, final List<String> aliases) {
        super(name, aliases);
    }

    /**
     * Run the command logic.
     * @param sender - The sender of the command.
     * @param commandLabel - The label of the command.
     * @param arguments - The arguments of the command.
     */
    public abstract void run(final CommandSender sender, final String commandLabel, final String[] arguments);

    @Override
    public boolean execute(final CommandSender sender, final String commandLabel, final String[] arguments) {
        this.sender = sender;
        this.run(sender, commandLabel, arguments);
        return true;
    }

    /**
     * Sends a message to the sender of the command being run.
     * @param message - The message.
     */
    public void sendMessage(final String message) {
        this.sender.sendMessage(message);
    }

    /**
     * Registers the command in the server's command map, with the plugin's name as fallback prefix.
     */
    public void setupCommand() {
        try {
            final Field field = Bukkit.getServer().getClass().getDeclaredField("commandMap");
            field.setAccessible(true);
            ((CommandMap) field.get(Bukkit.getServer())).register(this.getPlugin().getName(), this);
        } catch(final ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

}
