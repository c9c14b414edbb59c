// Host stand-in: Minecraft's ThrowableItemProjectile (flies straight, hits the first living entity or solid block).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableItemProjectile extends Entity implements ItemSupplier {
    private static final int MAX_LIFE = 200;
    private Entity owner;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    protected abstract Item getDefaultItem();

    @Override
    public ItemStack getItem() {
        return new ItemStack(getDefaultItem());
    }

    public Entity getOwner() { return owner; }
    public void setOwner(Entity owner) { this.owner = owner; }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        setDeltaMovement(new Vec3(x, y, z).normalize().scale(velocity));
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 d = getDeltaMovement();
        setPos(getX() + d.x, getY() + d.y, getZ() + d.z);
        for (LivingEntity e : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox())) {
            if (e != owner) {
                onHitEntity(e);
                discard();
                return;
            }
        }
        if (tickCount > MAX_LIFE || level().getBlockState(blockPosition()).blocksMotion()) discard();
    }

    protected void onHitEntity(Entity target) {
    }
}
