// Stand-in for Minecraft's PlayerSkin (the host, not served).
package net.minecraft.client.resources;

import net.minecraft.resources.ResourceLocation;

public record PlayerSkin(ResourceLocation f_290339_) {
}
