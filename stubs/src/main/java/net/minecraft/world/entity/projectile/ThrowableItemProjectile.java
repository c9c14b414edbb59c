// Host stand-in: Minecraft's ThrowableItemProjectile (flies straight, hits the first pickable entity or solid block).
package net.minecraft.world.entity.projectile;

import net.minecraft.core.Direction;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableItemProjectile extends Entity implements ItemSupplier {
    /** No chunk ever unloads here: a projectile that meets nothing is dropped after this many ticks. */
    private static final int MAX_LIFE = 200;
    private Entity owner;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    protected abstract Item getDefaultItem();

    @Override
    public ItemStack getItem() {
        // A fresh stack of the default item each call, whereas Minecraft's returns the stack kept
        // in synced data.
        return new ItemStack(getDefaultItem());
    }

    public Entity getOwner() { return owner; }
    public void setOwner(Entity owner) { this.owner = owner; }

    /**
     * Ignores inaccuracy, unlike Minecraft, which scatters the direction randomly by it.
     */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        setDeltaMovement(new Vec3(x, y, z).normalize().scale(velocity));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
    }

    /** Moves, then reports a hit; a projectile that means to stop there removes itself. */
    @Override
    public void tick() {
        super.tick();
        Vec3 d = getDeltaMovement();
        // No gravity or drag is applied, whereas Minecraft's throwables slow and fall each tick.
        setPos(getX() + d.x, getY() + d.y, getZ() + d.z);
        for (Entity e : level().getEntitiesOfClass(Entity.class, getBoundingBox())) {
            if (canHitEntity(e)) {
                onHit(new EntityHitResult(e));
                return;
            }
        }
        if (level().getBlockState(blockPosition()).blocksMotion()) {
            onHit(new BlockHitResult(position(), Direction.UP, blockPosition(), true));
        } else if (tickCount > MAX_LIFE) {
            discard();
        }
    }

    protected boolean canHitEntity(Entity target) {
        return target != owner && target.isAlive() && target.isPickable();
    }

    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult entityHit) onHitEntity(entityHit);
    }

    protected void onHitEntity(EntityHitResult result) {
    }
}
