package com.soldelio.beast;

import com.soldelio.beast.neoforge.compat.BiomeModifications;
import com.soldelio.beast.registry.ModBlocks;
import com.soldelio.beast.registry.ModEntities;
import com.soldelio.beast.registry.ModItems;
import com.soldelio.beast.registry.ModSounds;
import com.soldelio.beast.spawn.SettlementExclusion;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

@Mod("jrhbeast")
public class JrhBeast {

    public static final String MOD_ID = "jrhbeast";

    public JrhBeast(IEventBus modBus) {
        // RegisterEvent fires once per registry; the mod's own registration runs on the item registry's pass.
        modBus.addListener(RegisterEvent.class, event -> {
            // All of the mod's own entity, block, item and sound registration runs inside this
            // single pass. Every other registry's event skips it, so it runs once.
            if (event.getRegistryKey().equals(Registries.ITEM)) {
                onInitialize();
            } else if (event.getRegistryKey().equals(NeoForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS)) {
                // Custom biome-modifier type used for the mod's spawn injection.
                Registry.register(NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS,
                        Identifier.fromNamespaceAndPath(MOD_ID, "spawns"), BiomeModifications.Modifier.CODEC);
            }
        });
        // Entity attributes and block-entity valid blocks each come through their own event.
        modBus.addListener(EntityAttributeCreationEvent.class, ModEntities::onAttributes);
        modBus.addListener(BlockEntityTypeAddBlocksEvent.class, ModBlocks::onBlockEntityValidBlocks);
        // Wild spawns inside a home settlement are refused where NeoForge asks about a spawn.
        NeoForge.EVENT_BUS.addListener(FinalizeSpawnEvent.class, event -> {
            if (SettlementExclusion.refuse(event.getEntity().getType(), event.getLevel(), event.getSpawnType(),
                    event.getEntity().blockPosition())) {
                event.setSpawnCancelled(true);
            }
        });
    }

    public void onInitialize() {
        // Entity types are registered before their attributes and spawn settings are configured
        // below.
        ModEntities.register();
        ModEntities.registerAttributes();
        ModEntities.registerSpawns();
        // Shipped builds never register any of these commands, so the commands do not exist there
        // at all.
        if (DevTools.enabled()) {
            // Dev builds only: register the debugging commands.
            ReaperSpawnCommand.register();
            BeastTestCommand.register();
            BeastSpawnCommand.register();
            VillagerDebug.register();
            BeastDevCommand.register();
        }

        ModBlocks.register();
        ModItems.register();
        ModSounds.register();
    }
}
