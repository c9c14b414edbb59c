// Host stand-in: Minecraft's client Main: loads the mods for the client, builds every entity renderer and prints one frame as text.
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.SharedConstants;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.Biomes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public final class Main {
    private Main() {}

    /**
     * Prints one text frame for each entity type outside the default namespace and then returns,
     * where the game's Main opens a window and runs its loop.
     */
    public static void main(String[] args) throws Exception {
        SharedConstants.tryDetectVersion();
        System.out.println("[client] Minecraft " + SharedConstants.VERSION_STRING + " stand-in, " + Dist.CLIENT);
        Map<EntityType<?>, EntityRenderer<?, ?>> renderers = createEntityRenderers();
        System.out.println("[client] entity renderers: " + renderers.size() + " types, none missing");
        RegistryAccess access = VanillaRegistries.createWorldLookup();
        ServerLevel level = new ServerLevel(access, access.lookupOrThrow(Registries.BIOME).getOrThrow(Biomes.PLAINS));
        renderers.forEach((type, renderer) -> {
            Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
            if (!id.getNamespace().equals(Identifier.DEFAULT_NAMESPACE)) {
                System.out.println("[frame] " + id + ": " + renderer.getClass().getSimpleName() + ", "
                        + String.join("; ", frame(renderer, type.create(level, EntitySpawnReason.COMMAND))));
            }
        });
    }

    /** Loads the mods for the client, posts the client events, and builds a renderer for every entity type; a type without one is the game's crash. */
    public static Map<EntityType<?>, EntityRenderer<?, ?>> createEntityRenderers() throws Exception {
        ModLoader.loadMods(Dist.CLIENT);
        var layers = ModLoader.postEvent(new EntityRenderersEvent.RegisterLayerDefinitions());
        var providers = ModLoader.postEvent(new EntityRenderersEvent.RegisterRenderers()).providers();
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(layers.layers());
        Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new LinkedHashMap<>();
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
            EntityRendererProvider<?> provider = providers.get(type);
            // Vanilla's own renderers are not stood in: the host draws its types as nothing.
            if (provider == null && id.getNamespace().equals(Identifier.DEFAULT_NAMESPACE)) provider = NoopRenderer::new;
            if (provider == null) throw new IllegalStateException("No renderer registered for " + id);
            renderers.put(type, provider.create(context));
        }
        return renderers;
    }

    /** What one draw of the entity submits: extractRenderState, then submit (which runs setupAnim). */
    @SuppressWarnings("unchecked")
    public static <T extends Entity, S extends EntityRenderState> List<String> frame(EntityRenderer<?, ?> renderer, Entity entity) {
        EntityRenderer<T, S> r = (EntityRenderer<T, S>) renderer;
        List<String> frame = new ArrayList<>();
        // The partial tick is fixed at 0, and text lines in a list take the place of the game's
        // draw calls.
        r.submit(r.createRenderState((T) entity, 0.0F), new PoseStack(), frame);
        if (frame.isEmpty()) frame.add("nothing drawn");
        return frame;
    }
}
