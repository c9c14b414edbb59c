package com.soldelio.beast.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

/**
 * The reaper (registry path {@code treant}) — a pale-garden horror that stands dormant, disguised as
 * a tree, until a player comes close or it is struck; then it wakes and hunts.
 *
 * <p>It grows in the canopy: its spawn obstruction test lets leaves through, while logs, stone and
 * any other solid block, and liquid, still reject the spot.
 */
public class ReaperEntity extends Monster {

    public static final double REAPER_MAX_HEALTH = 60.0;
    public static final double REAPER_MOVEMENT_SPEED = 0.20;
    public static final double REAPER_ATTACK_DAMAGE = 10.0;
    public static final double REAPER_ARMOR = 6.0;
    public static final double REAPER_FOLLOW_RANGE = 24.0;
    /** A player this close wakes a dormant reaper. */
    public static final double REAPER_WAKE_RANGE = 6.0;

    /** Awake or dormant: synched, so a client draws and moves it as the server has it; saved with it. */
    private static final EntityDataAccessor<Boolean> DATA_AWAKE = SynchedEntityData.defineId(ReaperEntity.class, EntityDataSerializers.BOOLEAN);

    public ReaperEntity(EntityType<? extends ReaperEntity> type, Level level) {
        super(type, level);
        this.xpReward = 20;
    }

    public static MobCategory category() {
        return MobCategory.MONSTER;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, REAPER_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, REAPER_MOVEMENT_SPEED)
                .add(Attributes.ATTACK_DAMAGE, REAPER_ATTACK_DAMAGE)
                .add(Attributes.ARMOR, REAPER_ARMOR)
                .add(Attributes.FOLLOW_RANGE, REAPER_FOLLOW_RANGE);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_AWAKE, false);
    }

    @Override
    public void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean("Awake", isAwake());
    }

    @Override
    public void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        entityData.set(DATA_AWAKE, input.getBooleanOr("Awake", false));
    }

    /** False while it stands disguised as a tree. */
    public boolean isAwake() {
        return entityData.get(DATA_AWAKE);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, false));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /** Dormant on the server, it neither moves nor thinks; it only watches for a player in wake range. */
    @Override
    public void aiStep() {
        if (!level().isClientSide()) {
            if (!isAwake() && level().hasNearbyAlivePlayer(getX(), getY(), getZ(), REAPER_WAKE_RANGE)) {
                entityData.set(DATA_AWAKE, true);
            }
            if (!isAwake()) return;
        }
        super.aiStep();
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        boolean hurt = super.hurtServer(level, source, amount);
        // A blow wakes it, even one the armour shrugs off.
        entityData.set(DATA_AWAKE, true);
        return hurt;
    }

    /** Leaves allowed; logs, stone and every other solid block, and any liquid, still reject. */
    @Override
    public boolean checkSpawnObstruction(LevelReader level) {
        AABB box = getBoundingBox();
        for (int x = (int) Math.floor(box.minX); x < Math.ceil(box.maxX); x++) {
            for (int y = (int) Math.floor(box.minY); y < Math.ceil(box.maxY); y++) {
                for (int z = (int) Math.floor(box.minZ); z < Math.ceil(box.maxZ); z++) {
                    BlockState s = level.getBlockState(new BlockPos(x, y, z));
                    if (s.liquid() || (s.blocksMotion() && !(s.getBlock() instanceof LeavesBlock))) return false;
                }
            }
        }
        return true;
    }
}
