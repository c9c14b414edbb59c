// Host stand-in: Minecraft's LiquidBlock.
package net.minecraft.world.level.block;

public class LiquidBlock extends Block {
    /**
     * Minecraft's constructor also takes the fluid; here only the properties.
     */
    public LiquidBlock(Properties properties) {
        super(properties.noCollision());
    }
}
