package com.soldelio.beast.neoforge.compat;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * The port's stand-in for Fabric's command registration callback: the command classes register
 * here, and NeoForge's {@link RegisterCommandsEvent} hands each callback the server's dispatcher.
 */
@FunctionalInterface
public interface CommandRegistrationCallback {

    /** Keeps every registered callback; created on first use, with its one game-bus listener. */
    Callbacks EVENT = new Callbacks();

    void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext registryAccess,
                  Commands.CommandSelection environment);

    final class Callbacks {
        private final List<CommandRegistrationCallback> callbacks = new ArrayList<>();

        private Callbacks() {
            // Each time the server builds its commands, every callback registered so far adds its own.
            NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, event -> callbacks.forEach(c ->
                    c.register(event.getDispatcher(), event.getBuildContext(), event.getCommandSelection())));
        }

        public void register(CommandRegistrationCallback callback) {
            callbacks.add(callback);
        }
    }
}
