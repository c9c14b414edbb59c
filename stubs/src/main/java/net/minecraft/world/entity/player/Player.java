// Host stand-in: Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1);
    }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }

    public void onUpdateAbilities() {
    }

    /**
     * Ignores randomly and includeThrower and gives no throw motion, unlike Minecraft, which sets
     * a velocity and, if asked, the thrower.
     */
    public ItemEntity createItemStackToDrop(ItemStack stack, boolean randomly, boolean includeThrower) {
        return stack.isEmpty() ? null : new ItemEntity(level(), getX(), getY() + 1.3, getZ(), stack);
    }
}
