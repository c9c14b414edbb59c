// Host stand-in: Minecraft's ServerPlayer (what is sent to it is printed).
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private final String name;
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(ServerLevel level, String name) {
        super(level);
        this.name = name;
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public String getScoreboardName() {
        return name;
    }

    /** False when the player is already in that mode. */
    public boolean setGameMode(GameType mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        boolean creative = mode == GameType.CREATIVE;
        getAbilities().mayfly = creative;
        getAbilities().instabuild = creative;
        getAbilities().invulnerable = creative;
        if (!creative) getAbilities().flying = false;
        return true;
    }

    /** A player is not removed: it is told, and respawns at the world spawn with full health. */
    @Override
    public void die(DamageSource source) {
        sendSystemMessage(Component.literal(name + " died (" + source.type() + "); respawned at spawn"));
        setHealth(getMaxHealth());
        snapTo(0.5, ServerLevel.SURFACE_Y + 1, 0.5, 0, 0);
    }

    public void sendSystemMessage(Component message) {
        System.out.println(message.getString());
    }
}
