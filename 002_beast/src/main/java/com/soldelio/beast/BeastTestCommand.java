/*
 * Registers a game-master-only "bestitest" command that hands the calling player a fixed kit and
 * confirms it in chat. The executor resolves the enchantment registry once from the command
 * source, builds each enchanted stack through enchanted, and passes every stack through the
 * two-argument give so that anything the inventory cannot hold is dropped in the world. The
 * command exists only after register has been called, which mod initialisation does on dev builds.
 */
package com.soldelio.beast;

import com.soldelio.beast.neoforge.compat.CommandRegistrationCallback;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

/**
 * Dev-only test kit, gated behind {@link DevTools#enabled()} alongside the beast spawn/dev
 * commands: a netherite set at Protection 4, a netherite sword at Sharpness 5, a full stack (64)
 * of golden carrots, and a long (9600 tick, 8 minute) night-vision potion.
 */
public final class BeastTestCommand {
    private static final int SWORD_SHARPNESS = 5; // Sharpness is levelled 1–5 in Minecraft
    private static final int PROTECTION_LEVEL = 4;
    private static final int CARROT_COUNT = 64;

    private BeastTestCommand() {}

    /**
     * The lambda runs whenever the registration callback fires. The requires check limits the
     * command to sources at gamemaster permission level, and the bare literal takes no arguments.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registry, environment) ->
                dispatcher.register(Commands.literal("bestitest")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .executes(ctx -> give(ctx.getSource()))));
    }

    /**
     * Returns 1 as the Brigadier success count. getPlayerOrException throws CommandSyntaxException
     * when the source is not a player, such as the server console, so the command fails before any
     * item is given.
     */
    private static int give(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        // Enchantments are data-driven registry entries, so they are fetched through the source's
        // registry access rather than used as constants. The same lookup is reused for all five
        // enchanted items.
        HolderLookup.RegistryLookup<Enchantment> ench = source.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT);

        // Items are given in this order: armour, sword, carrots, potion. If the inventory runs out
        // of room, the items given last are the ones that end up dropped.
        give(player, enchanted(Items.NETHERITE_HELMET, ench, Enchantments.PROTECTION, PROTECTION_LEVEL));
        give(player, enchanted(Items.NETHERITE_CHESTPLATE, ench, Enchantments.PROTECTION, PROTECTION_LEVEL));
        give(player, enchanted(Items.NETHERITE_LEGGINGS, ench, Enchantments.PROTECTION, PROTECTION_LEVEL));
        give(player, enchanted(Items.NETHERITE_BOOTS, ench, Enchantments.PROTECTION, PROTECTION_LEVEL));
        give(player, enchanted(Items.NETHERITE_SWORD, ench, Enchantments.SHARPNESS, SWORD_SHARPNESS));
        give(player, new ItemStack(Items.GOLDEN_CARROT, CARROT_COUNT));

        // A bare potion item carries no effect until its POTION_CONTENTS component is set to the
        // long night-vision potion.
        ItemStack potion = new ItemStack(Items.POTION);
        potion.set(DataComponents.POTION_CONTENTS, new PotionContents(Potions.LONG_NIGHT_VISION));
        give(player, potion);

        // The message is built lazily through a supplier. Passing false keeps the feedback from
        // being broadcast to other operators.
        source.sendSuccess(() -> Component.literal("bestitest: 4 netherite pieces at Protection "
                + PROTECTION_LEVEL + ", a netherite sword at Sharpness " + SWORD_SHARPNESS + ", "
                + CARROT_COUNT + " golden carrots, and a long night vision potion (9600 ticks = 8 minutes)."), false);
        return 1;
    }

    private static ItemStack enchanted(Item item,
            HolderLookup.RegistryLookup<Enchantment> lookup, ResourceKey<Enchantment> key,
            int level) {
        ItemStack stack = new ItemStack(item);
        // getOrThrow throws if the key is absent from the lookup, which aborts the whole command
        // partway through the kit.
        Holder<Enchantment> holder = lookup.getOrThrow(key);
        stack.enchant(holder, level);
        return stack;
    }

    // Puts the stack in the inventory, dropping whatever does not fit at the player's feet.
    private static void give(ServerPlayer player, ItemStack stack) {
        // add shrinks the stack by whatever it inserts. The isEmpty check therefore keeps an
        // already-emptied stack from being turned into a dropped entity.
        if (!player.getInventory().add(stack) && !stack.isEmpty()) {
            ItemEntity dropped = player.createItemStackToDrop(stack, false, false);
            // createItemStackToDrop can return null, and in that case nothing is spawned.
            if (dropped != null) {
                player.level().addFreshEntity(dropped);
            }
        }
    }
}
