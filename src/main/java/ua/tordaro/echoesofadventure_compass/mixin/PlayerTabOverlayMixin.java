/*
 * Adds IPlayerTabOverlay to PlayerTabOverlay through a mixin, exposing the shadowed private
 * boolean f_94524_ as isVisible so other code can read it.
 */
package ua.tordaro.echoesofadventure_compass.mixin;

import net.minecraft.client.gui.components.PlayerTabOverlay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

import ua.tordaro.echoesofadventure_compass.interfaces.IPlayerTabOverlay;

@Mixin(PlayerTabOverlay.class)
public class PlayerTabOverlayMixin implements IPlayerTabOverlay {

    @Shadow private boolean f_94524_;

    @Override
    public boolean isVisible() {
        return this.f_94524_;
    }
}
