// Host stand-in: Minecraft's MinecraftServer: loads the mods, builds the registries and a flat world with one operator player.
package net.minecraft.server;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.SharedConstants;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.repository.ServerPacksSource;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;
import net.neoforged.neoforge.registries.DataPackRegistriesHooks;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class MinecraftServer {
    private final RegistryAccess registryAccess;
    private final ServerLevel level;
    private final ServerPlayer player;
    private final Commands commands;

    private MinecraftServer(RegistryAccess registryAccess, ServerLevel level, ServerPlayer player, Commands commands) {
        this.registryAccess = registryAccess;
        this.level = level;
        this.player = player;
        this.commands = commands;
    }

    /** Loads the mods for the side, then makes the world in the given biome with an operator player at spawn. */
    public static MinecraftServer start(Dist dist, String biomeId) throws Exception {
        SharedConstants.tryDetectVersion();
        System.out.println("[server] Minecraft " + SharedConstants.VERSION_STRING + " stand-in, " + dist);
        // Every mod is loaded before the data packs are read.
        List<ModContainer> mods = ModLoader.loadMods(dist);
        RegistryAccess access = loadData();
        Holder<Biome> biome = access.lookupOrThrow(Registries.BIOME)
                .getOrThrow(ResourceKey.create(Registries.BIOME, Identifier.parse(biomeId)));
        ServerLevel level = new ServerLevel(access, biome);
        ServerPlayer player = new ServerPlayer(level, "Dev");
        BlockPos spawn = new BlockPos(0, ServerLevel.SURFACE_Y + 1, 0);
        // The player is always placed at the fixed point above block 0, 0 rather than at a spawn
        // point read from the world.
        player.snapTo(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5, 0, 0);
        level.addFreshEntity(player);
        level.loadChunksAround(spawn, ServerLevel.VIEW_DISTANCE);
        Commands commands = new Commands(Commands.CommandSelection.DEDICATED, CommandBuildContext.simple(access));
        MinecraftServer server = new MinecraftServer(access, level, player, commands);
        for (ModContainer m : mods) server.report(m.getModId(), m.getModInfo().getVersion());
        System.out.println("[server] world: flat, biome " + biomeId + "; player " + player.getScoreboardName() + " at " + spawn.toShortString());
        return server;
    }

    /** Loads the vanilla pack and each mod's resource root: tags bound, world registries read, every biome modifier applied to every biome. */
    private static RegistryAccess loadData() throws Exception {
        List<PackResources> packs = new ArrayList<>(List.of(ServerPacksSource.createVanillaPackSource().fullResources()));
        // Every mods.toml found on the class path adds one pack whose root is that file's root.
        for (URL toml : Collections.list(MinecraftServer.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            packs.add(new PathPackResources(new PackLocationInfo("mod", Component.literal("mod"), PackSource.BUILT_IN, Optional.empty()),
                    ModLoader.rootOf(toml)));
        }
        try (MultiPackResourceManager rm = new MultiPackResourceManager(PackType.SERVER_DATA, packs)) {
            LayeredRegistryAccess<RegistryLayer> layered = RegistryLayer.createRegistryAccess();
            List<Registry.PendingTags<?>> tags = TagLoader.loadTagsForExistingRegistries(rm, layered.getLayer(RegistryLayer.STATIC));
            RegistryAccess.Frozen world = RegistryDataLoader.load(rm, TagLoader.buildUpdatedLookups(layered.getAccessForLoading(RegistryLayer.WORLD), tags),
                    DataPackRegistriesHooks.getDataPackRegistries(), Runnable::run).join();
            tags.forEach(Registry.PendingTags::apply);
            RegistryAccess access = RegistryAccess.of(Stream.concat(world.registries(), layered.getLayer(RegistryLayer.STATIC).registries()));
            List<BiomeModifier> modifiers = access.lookupOrThrow(NeoForgeRegistries.Keys.BIOME_MODIFIERS).listElements().map(Holder::value).toList();
            access.lookupOrThrow(Registries.BIOME).listElements().forEach(b -> ModifiableBiomeInfo.applyBiomeModifiers(b, modifiers, access));
            long bound = access.registries().mapToLong(r -> r.listElements().flatMap(Holder.Reference::tags).distinct().count()).sum();
            System.out.println("[server] data: " + packs.size() + " packs (vanilla + mods), " + bound + " tags bound; "
                    + world.registries().map(r -> r.key().identifier() + " " + r.size()).collect(Collectors.joining(", "))
                    + "; biome modifiers applied to every biome");
            return access;
        }
    }

    /** What the mod put in each registry, and what the game would refuse: living types without attributes, blocks their block entity refuses. */
    private void report(String modId, String version) {
        System.out.println("[server] mod " + modId + " " + version);
        for (Registry<?> r : BuiltInRegistries.REGISTRY) {
            long n = r.listElementIds().filter(k -> k.identifier().getNamespace().equals(modId)).count();
            if (n > 0) System.out.println("[server]   " + r.key().identifier() + ": " + n);
        }
        List<String> missing = new ArrayList<>();
        for (EntityType<?> t : BuiltInRegistries.ENTITY_TYPE) {
            try {
                if (t.canSummon()) t.create(level, EntitySpawnReason.COMMAND);
            } catch (RuntimeException e) {
                missing.add(t + ": " + e.getMessage());
            }
        }
        for (Block b : BuiltInRegistries.BLOCK) {
            try {
                if (b instanceof EntityBlock eb) eb.newBlockEntity(BlockPos.ZERO, b.defaultBlockState());
            } catch (RuntimeException e) {
                missing.add(b + ": " + e.getMessage());
            }
        }
        System.out.println("[server]   missing: " + (missing.isEmpty() ? "none" : String.join("; ", missing)));
    }

    /**
     * Builds a start of the structure with its floor at the surface, from the shipped data: its start
     * pool's template is placed (blocks and inhabitants) and the chunks it covers carry its reference.
     */
    public StructureStart placeStructure(Identifier id, int x, int z) throws Exception {
        Structure structure = registryAccess.lookupOrThrow(Registries.STRUCTURE).get(id)
                .orElseThrow(() -> new IllegalArgumentException("unknown structure " + id)).value();
        // Only the first template of the start pool is placed, with no weighted pick and no
        // further jigsaw pieces as in Minecraft's structure generation.
        Identifier template = Identifier.parse(structure.startPool().value().templates().getFirst());
        StructureTemplate t = new StructureTemplate();
        // The template is read straight from the class path, with no structure template manager or
        // pack lookup.
        try (InputStream in = MinecraftServer.class.getClassLoader()
                .getResourceAsStream("data/" + template.getNamespace() + "/structure/" + template.getPath() + ".nbt")) {
            if (in == null) throw new IllegalArgumentException("no template " + template);
            t.load(BuiltInRegistries.BLOCK, NbtIo.readCompressed(in, NbtAccounter.unlimitedHeap()));
        }
        BlockPos origin = new BlockPos(x, ServerLevel.SURFACE_Y, z);
        // The bounding box is just the template's size from the origin, for example a template of
        // size 9×6×9 at x 10, z 20 gives 10..18 on x and 20..28 on z.
        StructureStart start = new StructureStart(structure, new ChunkPos(x >> 4, z >> 4), new BoundingBox(x, origin.getY(), z,
                x + t.getSize().getX() - 1, origin.getY() + t.getSize().getY() - 1, z + t.getSize().getZ() - 1));
        level.addStructureStart(start);
        int inhabitants = t.placeInWorld(level, origin);
        System.out.println("[server] structure " + id + " at " + origin.toShortString() + ": " + start.getBoundingBox() + ", " + inhabitants + " inhabitant(s)");
        return start;
    }

    public ServerLevel level() { return level; }
    public ServerPlayer player() { return player; }

    /** Runs a typed line as the player, or as the server console (no player); the inventory slots it changed are sent to the player. */
    public void runCommand(String line, boolean console) {
        // Both sources have permission level 4, so the player can run every command without being
        // on any operator list.
        CommandSourceStack source = console
                ? new CommandSourceStack(null, new Vec3(0.5, ServerLevel.SURFACE_Y + 1, 0.5), level, 4)
                : new CommandSourceStack(player, player.position(), level, 4);
        Inventory inventory = player.getInventory();
        List<String> before = new ArrayList<>();
        for (int i = 0; i < inventory.getContainerSize(); i++) before.add(inventory.getItem(i).toString());
        commands.performPrefixedCommand(source, line);
        // Changed slots are found by comparing each slot's text before and after the command and
        // are printed, where Minecraft sends slot updates to the client.
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            if (!before.get(i).equals(inventory.getItem(i).toString())) System.out.println("[inventory] slot " + i + ": " + inventory.getItem(i));
        }
    }
}
