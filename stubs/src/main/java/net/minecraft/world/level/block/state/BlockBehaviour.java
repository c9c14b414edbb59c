// Host stand-in: Minecraft's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.PushReaction;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() {
        return properties;
    }

    public static final class Properties {
        private ResourceKey<Block> id;
        private PushReaction pushReaction = PushReaction.NORMAL;
        private boolean hasCollision = true;
        private boolean isAir;

        private Properties() {}

        public static Properties of() {
            return new Properties();
        }

        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties p = new Properties();
            p.pushReaction = block.properties.pushReaction;
            p.hasCollision = block.properties.hasCollision;
            p.isAir = block.properties.isAir;
            return p;
        }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }

        public Properties pushReaction(PushReaction reaction) {
            this.pushReaction = reaction;
            return this;
        }

        public Properties noCollision() {
            this.hasCollision = false;
            return this;
        }

        public Properties air() {
            this.isAir = true;
            // Unlike Minecraft, where air() only sets the air flag and the AIR block asks for
            // noCollision itself, this also clears collision.
            return noCollision();
        }

        public ResourceKey<Block> id() { return id; }
        public boolean hasCollision() { return hasCollision; }
        public boolean isAir() { return isAir; }
    }
}
