// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import java.util.*;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) { commands.put(command.getLiteral(), command); }

    /**
     * Looks up the whole trimmed input as one literal, without Brigadier's argument parsing.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        LiteralArgumentBuilder<S> command = commands.get(input.trim());
        if (command == null || command.getCommand() == null || !command.getRequirement().test(source)) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return command.getCommand().run(new CommandContext<>(source));
    }
}
