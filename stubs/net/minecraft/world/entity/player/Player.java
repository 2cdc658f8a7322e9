// Stand-in for Minecraft's Player (the host, not served): a profile, an inventory and the operator level the
// integrated server gives it.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory();

    protected Player(Level level, GameProfile profile) {
        super(level, profile.getId());
        this.profile = profile;
    }

    public GameProfile getGameProfile() {
        return profile;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Scoreboard m_36329_() {
        return m_9236_().getScoreboard();
    }

    @Override
    public String m_6302_() {
        return profile.getName();
    }

    protected abstract MinecraftServer server();

    /**
     * Reads the op level from the server by name on each call, unlike Minecraft, which asks the
     * player itself.
     */
    @Override
    public boolean m_20310_(int level) {
        return server().m_6846_().opLevel(profile.getName()) >= level;
    }
}
