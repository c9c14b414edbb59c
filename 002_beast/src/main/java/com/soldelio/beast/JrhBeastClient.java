/*
 * Client-only entry point that registers the model layers and entity renderers for the mod's
 * creatures. The constructor hooks two mod-bus events and runs the same onInitializeClient body
 * for each, keeping the current event in a static field only while that body runs. The nested
 * forwarders pass a call on only when their event is stored, so one shared list of registrations
 * yields layers in the first pass and renderers in the second. The renderer pass sets quietPass,
 * so the startup line prints only if the layer event arrives first.
 */
package com.soldelio.beast;

import com.soldelio.beast.client.AlligatorModel;
import com.soldelio.beast.client.AlligatorRenderer;
import com.soldelio.beast.client.CyclopsModel;
import com.soldelio.beast.client.CyclopsRenderer;
import com.soldelio.beast.client.DragonModel;
import com.soldelio.beast.client.DragonRenderer;
import com.soldelio.beast.client.GiantCrabModel;
import com.soldelio.beast.client.GiantCrabRenderer;
import com.soldelio.beast.client.GremlinModel;
import com.soldelio.beast.client.GremlinRenderer;
import com.soldelio.beast.client.HarpyModel;
import com.soldelio.beast.client.HarpyRenderer;
import com.soldelio.beast.client.KoboldModel;
import com.soldelio.beast.client.KoboldRenderer;
import com.soldelio.beast.client.LizardmanModel;
import com.soldelio.beast.client.LizardmanRenderer;
import com.soldelio.beast.client.MerfolkModel;
import com.soldelio.beast.client.MerfolkRenderer;
import com.soldelio.beast.client.MinotaurModel;
import com.soldelio.beast.client.MinotaurRenderer;
import com.soldelio.beast.client.ReaperModel;
import com.soldelio.beast.client.ReaperRenderer;
import com.soldelio.beast.client.TenguModel;
import com.soldelio.beast.client.TenguRenderer;
import com.soldelio.beast.client.ThriKreenModel;
import com.soldelio.beast.client.ThriKreenRenderer;
import com.soldelio.beast.client.TrollModel;
import com.soldelio.beast.client.TrollRenderer;
import com.soldelio.beast.client.WhaleModel;
import com.soldelio.beast.client.WhaleRenderer;
import com.soldelio.beast.entity.DragonEntity;
import com.soldelio.beast.entity.HarpyEntity;
import com.soldelio.beast.entity.MerfolkEntity;
import com.soldelio.beast.registry.ModBlocks;
import com.soldelio.beast.registry.ModEntities;

import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * dist = CLIENT means this class is only constructed on the physical client, so renderer classes
 * are never loaded on a dedicated server.
 */
@Mod(value = JrhBeast.MOD_ID, dist = Dist.CLIENT)
public class JrhBeastClient {
    // The registration window for each client event, only the matching call is open. 
    private static EntityRenderersEvent.RegisterLayerDefinitions layerEvent;
    /**
     * Non-null only inside the renderer handler below.
     */
    private static EntityRenderersEvent.RegisterRenderers rendererEvent;

    /** Set once the renderer pass starts, so the startup line is printed only once. */

    private static boolean quietPass;

    /**
     * Receives the mod event bus from NeoForge. Both listeners are added here, before either event
     * fires.
     */
    public JrhBeastClient(IEventBus modBus) {
        
        modBus.addListener(EntityRenderersEvent.RegisterLayerDefinitions.class, event -> {
            // The event is stored before the shared body runs and cleared right after. A forwarder
            // call made at any other time therefore finds null and does nothing.
            layerEvent = event;
            onInitializeClient();
            layerEvent = null;
        });
        
        modBus.addListener(EntityRenderersEvent.RegisterRenderers.class, event -> {
            rendererEvent = event;
            // quietPass is never reset, so any later layer pass also skips the print.
            quietPass = true; // Don't print the version line a second time.
            onInitializeClient();
            rendererEvent = null;
        });
    }

    // Forwards layer registrations to the layer event while it is open; otherwise ignored.
    private static final class ModelLayerRegistry {
        /**
         * During the renderer pass layerEvent is null, so this call silently does nothing.
         */
        static void registerModelLayer(ModelLayerLocation layer, Supplier<LayerDefinition> provider) {
            if (layerEvent != null) {
                layerEvent.registerLayerDefinition(layer, provider);
            }
        }
    }

    // Forwards renderer registrations to the renderer event while it is open; otherwise ignored.
    private static final class EntityRendererRegistry {
        /**
         * The type parameter E ties the entity type to the provider's entity type, so a renderer
         * cannot be paired with an unrelated entity.
         */
        static <E extends Entity> void register(EntityType<? extends E> type, EntityRendererProvider<E> provider) {
            if (rendererEvent != null) {
                rendererEvent.registerEntityRenderer(type, provider);
            }
        }
    }

    /**
     * Reads the version from the mod's metadata and falls back to "unknown" when the mod container
     * is not found.
     */
    private static String version() {
        return ModList.get().getModContainerById(JrhBeast.MOD_ID)
                .map(c -> c.getModInfo().getVersion().toString())
                .orElse("unknown");
    }

    private void onInitializeClient() {
        // Prints on the first pass only, and the contents depend on whether the build is a dev
        // build.
        if (!quietPass) {
            if (DevTools.enabled()) {
                // Dev builds also report the SKULL_ACCEPTS_OUR_HEADS flag and a fixed note about
                // the head mixins.
                System.out.println("[jrhbeast] client init: version=" + version()
                        + " skullAcceptsOurHeads=" + ModBlocks.SKULL_ACCEPTS_OUR_HEADS
                        + " dragonHeadMixins=placed+worn-declared-in-jrhbeast.mixins.json-client"
                        + "-array (further [jrhbeast] lines print the first time a placed or a worn head is drawn)");
            } else {
                // Shipped build: version line only.
                System.out.println("[jrhbeast] JRH Beast Fantasy " + version());
            }
        }

        // Each creature pairs a layer registration with a renderer registration. In any one pass
        // only one half of each pair takes effect, so both halves must stay in this method.
        ModelLayerRegistry.registerModelLayer(TrollRenderer.TROLL_LAYER, TrollModel::createBodyLayer);
        ModelLayerRegistry.registerModelLayer(GremlinRenderer.GREMLIN_LAYER, GremlinModel::createBodyLayer);
        

        // ModEntities fields are read here, so entity registration must already have run before
        // the renderer event.
        EntityRendererRegistry.register(ModEntities.TROLL, TrollRenderer::new);
        EntityRendererRegistry.register(ModEntities.GREMLIN, GremlinRenderer::new);

        ModelLayerRegistry.registerModelLayer(LizardmanRenderer.LIZARDMAN_LAYER, LizardmanModel::createBodyLayer);
        EntityRendererRegistry.register(ModEntities.LIZARDMAN, LizardmanRenderer::new);

        ModelLayerRegistry.registerModelLayer(TenguRenderer.TENGU_LAYER, TenguModel::createBodyLayer);
        EntityRendererRegistry.register(ModEntities.TENGU, TenguRenderer::new);

        ModelLayerRegistry.registerModelLayer(WhaleRenderer.WHALE_LAYER, WhaleModel::createBodyLayer);
        EntityRendererRegistry.register(ModEntities.WHALE, WhaleRenderer::new);

        ModelLayerRegistry.registerModelLayer(ThriKreenRenderer.THRIKREEN_LAYER, ThriKreenModel::createBodyLayer);
        EntityRendererRegistry.register(ModEntities.THRIKREEN, ThriKreenRenderer::new);

        ModelLayerRegistry.registerModelLayer(AlligatorRenderer.ALLIGATOR_LAYER, AlligatorModel::createBodyLayer);
        EntityRendererRegistry.register(ModEntities.ALLIGATOR, AlligatorRenderer::new);

        ModelLayerRegistry.registerModelLayer(CyclopsRenderer.CYCLOPS_LAYER, CyclopsModel::createBodyLayer);
        EntityRendererRegistry.register(ModEntities.CYCLOPS, CyclopsRenderer::new);

        ModelLayerRegistry.registerModelLayer(MinotaurRenderer.MINOTAUR_LAYER, MinotaurModel::createBodyLayer);
        EntityRendererRegistry.register(ModEntities.MINOTAUR, MinotaurRenderer::new);

        ModelLayerRegistry.registerModelLayer(ReaperRenderer.REAPER_LAYER, ReaperModel::createBodyLayer);
        EntityRendererRegistry.register(ModEntities.REAPER, ReaperRenderer::new);

        ModelLayerRegistry.registerModelLayer(GiantCrabRenderer.GIANTCRAB_LAYER, GiantCrabModel::createBodyLayer);
        EntityRendererRegistry.register(ModEntities.GIANTCRAB, GiantCrabRenderer::new);

        // Dragons share one model and layer; each color entity renders its matching color texture.
        ModelLayerRegistry.registerModelLayer(DragonRenderer.DRAGON_LAYER, DragonModel::createBodyLayer);
        // Each colour has its own entity type but shares DRAGON_LAYER, and the Variant argument
        // picks the texture. For example, DRAGON_BLUE gets a renderer built with Variant.BLUE.
        EntityRendererRegistry.register(ModEntities.DRAGON_RED, ctx -> new DragonRenderer(ctx, DragonEntity.Variant.RED));
        EntityRendererRegistry.register(ModEntities.DRAGON_GREEN, ctx -> new DragonRenderer(ctx, DragonEntity.Variant.GREEN));
        EntityRendererRegistry.register(ModEntities.DRAGON_BLUE, ctx -> new DragonRenderer(ctx, DragonEntity.Variant.BLUE));

        // Harpies share one model and layer; each variant entity renders its matching texture.
        ModelLayerRegistry.registerModelLayer(HarpyRenderer.HARPY_LAYER, HarpyModel::createBodyLayer);
        // The same shared-layer scheme as the dragons, with HarpyEntity.Variant choosing the
        // texture.
        EntityRendererRegistry.register(ModEntities.HARPY, ctx -> new HarpyRenderer(ctx, HarpyEntity.Variant.ORDINARY));
        EntityRendererRegistry.register(ModEntities.HARPY_STONE, ctx -> new HarpyRenderer(ctx, HarpyEntity.Variant.STONE));

        // Dragon breath renders as a thrown item; the dragon part entity gets a no-op renderer.
        EntityRendererRegistry.register(ModEntities.DRAGON_BREATH, ThrownItemRenderer::new);
        // NoopRenderer draws nothing, so the part entity has no visible model of its own.
        EntityRendererRegistry.register(ModEntities.DRAGON_PART, NoopRenderer::new);

        // Kobolds, one model, two skins: green and blue.
        ModelLayerRegistry.registerModelLayer(KoboldRenderer.KOBOLD_LAYER, KoboldModel::createBodyLayer);
        // Both kobold types share KOBOLD_LAYER. Each is given its own texture constant and a
        // different boolean flag.
        EntityRendererRegistry.register(ModEntities.KOBOLD_GREEN,
                ctx -> new KoboldRenderer(ctx, false, KoboldRenderer.TEXTURE_GREEN));
        EntityRendererRegistry.register(ModEntities.KOBOLD_BLUE,
                ctx -> new KoboldRenderer(ctx, true, KoboldRenderer.TEXTURE_BLUE));

        // Merfolk: one layer per (body, role) pair, then each merfolk entity type gets the renderer
        // matching its body and role.
        for (MerfolkModel.Body shape : MerfolkModel.Body.values()) {
            // Registers one layer for every combination of Body and Role values, so adding an enum
            // constant adds layers without further code. The lambda captures this iteration's
            // shape and role, so each supplier builds its own variant.
            for (MerfolkModel.Role role : MerfolkModel.Role.values()) {
                ModelLayerRegistry.registerModelLayer(MerfolkRenderer.layerFor(shape, role),
                        () -> MerfolkModel.createBodyLayer(shape, role));
            }
        }
        // MERFOLK, MERFOLK_BODY and MERFOLK_ROLE are read in parallel by index. Index i must
        // describe the same entity in all three, and the body and role lists must be at least as
        // long as MERFOLK.
        for (int i = 0; i < ModEntities.MERFOLK.size(); i++) {
            // Maps the entity's body enum to the model's. Any value other than MALE becomes
            // FEMALE.
            final MerfolkModel.Body shape = ModEntities.MERFOLK_BODY.get(i) == MerfolkEntity.Body.MALE
                    ? MerfolkModel.Body.MALE : MerfolkModel.Body.FEMALE;
            final MerfolkEntity.Role r = ModEntities.MERFOLK_ROLE.get(i);
            // Maps GUARD and SHOPKEEPER across directly. Any other entity role, ORDINARY included,
            // falls back to the model's ORDINARY role.
            final MerfolkModel.Role role = r == MerfolkEntity.Role.GUARD ? MerfolkModel.Role.GUARD
                    : r == MerfolkEntity.Role.SHOPKEEPER ? MerfolkModel.Role.SHOPKEEPER : MerfolkModel.Role.ORDINARY;
            // shape and role are final locals set fresh on each iteration, so every renderer
            // factory keeps the values for its own index.
            EntityRendererRegistry.register(ModEntities.MERFOLK.get(i), ctx -> new MerfolkRenderer(ctx, shape, role));
        }

    }
}
