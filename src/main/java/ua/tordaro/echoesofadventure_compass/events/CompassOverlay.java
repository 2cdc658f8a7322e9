/*
 * Draws the compass HUD once per frame, just before the vanilla hotbar. It draws only when a
 * player exists, the dimension is not blacklisted, the player has the required item and neither
 * the player list nor the f_92099_ key is active.
 */
package ua.tordaro.echoesofadventure_compass.events;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ua.tordaro.echoesofadventure_compass.config.Config;
import ua.tordaro.echoesofadventure_compass.gui.CompassHud;
import ua.tordaro.echoesofadventure_compass.interfaces.IPlayerTabOverlay;
import ua.tordaro.echoesofadventure_compass.util.RequiredItemHelper;

@Mod.EventBusSubscriber(modid = "echoesofadventure_compass", value = Dist.CLIENT)
public class CompassOverlay {
    @SubscribeEvent
    public static void onRenderGameOverlay(RenderGuiOverlayEvent.Pre event) {
        // The Pre event fires for every overlay; filtering on the hotbar makes the compass draw
        // once per frame.
        if (!event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id())) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91065_.m_295051_().m_294516_()) return;

        if (Config.isInDimensionBlacklist(mc.f_91074_.m_9236_().m_46472_().m_135782_().toString())) return;

        if (!RequiredItemHelper.hasRequiredItem(mc.f_91074_)) return;

        // Hide the compass while the player list is shown
        IPlayerTabOverlay tab = (IPlayerTabOverlay) mc.f_91065_.m_93088_();
        // The cast needs the tab overlay to implement IPlayerTabOverlay; otherwise it throws
        // ClassCastException.
        if (tab.isVisible() || mc.f_91066_.f_92099_.m_90857_()) return;

        // The event is not cancelled, so the hotbar is still drawn after the compass.
        CompassHud.render(event.getGuiGraphics());
    }
}
