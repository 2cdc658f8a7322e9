// Stand-in for Minecraft's PlayerInfo (the host, not served): a tab-list entry.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;

/**
 * Every entry reports the default wide Steve skin, whatever its profile holds.
 */
public class PlayerInfo {
    private final GameProfile profile;

    public PlayerInfo(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile m_105312_() {
        return profile;
    }

    public PlayerSkin m_293823_() {
        return new PlayerSkin(new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png"));
    }
}
