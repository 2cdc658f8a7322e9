/*
 * Draws waypoints in the 3D world as camera-facing icons with optional name and distance labels.
 * The Forge handler acts at one render stage per frame and filters the waypoints of the current
 * dimension. It then places each one relative to the camera and queues its quad and label in a
 * single immediate buffer source, which is flushed once at the end. The see-through option turns
 * off the global depth test around the loop and also picks see-through variants of the icon render
 * type and the font mode. Team waypoints are left to the compass strip.
 */
package ua.tordaro.echoesofadventure_compass.gui.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import ua.tordaro.echoesofadventure_compass.config.Config;
import ua.tordaro.echoesofadventure_compass.gui.CompassMath;
import ua.tordaro.echoesofadventure_compass.gui.WaypointRenderType;
import ua.tordaro.echoesofadventure_compass.util.IconManager;
import ua.tordaro.echoesofadventure_compass.util.RequiredItemHelper;
import ua.tordaro.echoesofadventure_compass.waypoints.Waypoint;
import ua.tordaro.echoesofadventure_compass.waypoints.WaypointManager;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class WaypointWorldRenderer {

    /**
     * ICON_HALF, TEXT_SCALE and TEXT_GAP are in billboard units before the per-waypoint scale;
     * FLOAT_ABOVE is in blocks above the block's base.
     */
    private static final float ICON_HALF   = 0.35f;
    private static final float TEXT_SCALE  = 0.025f;
    private static final float TEXT_GAP    = 0.1f;
    private static final double FLOAT_ABOVE = 1.6;

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // The event fires for several stages each frame; filtering to one stage keeps waypoints
        // from being drawn more than once.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;
        if (!Config.isShowWaypointsInWorld()) return;

        Minecraft mc = Minecraft.m_91087_();
        // Both must exist, because the item check reads the player and the dimension lookup reads
        // the level.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;
        if (!RequiredItemHelper.hasRequiredItem(mc.f_91074_)) return;

        Camera camera = event.getCamera();
        Vec3   camPos = camera.m_90583_();

        ResourceKey<Level> dim        = mc.f_91073_.m_46472_();
        String             dimId      = dim.m_135782_().toString();
        List<Waypoint>     waypoints  = WaypointManager.inDimension(dim);
        // This exit comes before any render state changes, so nothing needs undoing.
        if (waypoints.isEmpty()) return;

        PoseStack poseStack = event.getPoseStack();
        // Every quad and label is queued in this buffer source; nothing is drawn until the flush
        // after the loop.
        MultiBufferSource.BufferSource bufferSource =
                MultiBufferSource.m_109898_(Tesselator.m_85913_().m_85915_());

        boolean seeThrough = Config.isRenderThroughBlocks();
        // Depth testing and depth writes stay off for the whole loop and are turned back on after
        // the flush.
        if (seeThrough) {
            RenderSystem.disableDepthTest();
            RenderSystem.depthMask(false);
        }

        for (Waypoint w : waypoints) {
            if (shouldSkip(w, dimId)) continue;

            // Offsets run from the camera to the block's horizontal centre, 1.6 blocks above its
            // base; the same offsets become the translation below.
            double dx = w.pos.m_123341_() + 0.5 - camPos.f_82479_;
            double dy = w.pos.m_123342_() + FLOAT_ABOVE - camPos.f_82480_;
            double dz = w.pos.m_123343_() + 0.5 - camPos.f_82481_;
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);

            // Distance checks run before any pose change, so skipped waypoints need no push or
            // pop.
            if (CompassMath.isBeyondRenderDistance(w.type, dist)) continue;
            if (CompassMath.isHideIconDistance(dist, w.type)) continue;

            float scale = computeScale(dist, w.type);

            // Billboard: face the camera
            poseStack.m_85836_();
            // After the camera's rotation, an extra 180-degree turn points the quad's front at the
            // viewer; the uniform scale then applies to the icon and the label alike.
            poseStack.m_85837_(dx, dy, dz);
            poseStack.m_252781_(camera.m_253121_());
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180f));
            poseStack.m_85841_(scale, scale, scale);

            renderIcon(poseStack, bufferSource, w, seeThrough);

            if (Config.isShowTextWaypointsInWorld()) {
                renderLabel(poseStack, bufferSource, w, mc, dist, seeThrough);
            }

            // The pop matches this waypoint's push, so the next waypoint starts from the event's
            // pose.
            poseStack.m_85849_();
        }

        // The flush happens before the depth settings are restored, so the queued geometry draws
        // while they still apply.
        bufferSource.m_109911_();

        if (seeThrough) {
            RenderSystem.enableDepthTest();
            RenderSystem.depthMask(true);
        }
    }

    private static boolean shouldSkip(Waypoint w, String dimId) {
        // Besides dropping team waypoints, this applies the same hidden, type and dimension
        // filters as the compass strip.
        return w.isHidden
                || w.type == Waypoint.Type.TEAM
                || !Config.isWaypointTypeEnabled(w.type)
                || !Config.isWaypointTypeAllowedInDimension(w.type, dimId);
    }

    private static float computeScale(double dist, Waypoint.Type type) {
        float sizeNear  = Config.CLIENT.ICON_SIZE_NEAR.get().floatValue();
        // distFactor grows linearly past 8 blocks to offset perspective: it is 1 at 8 blocks or
        // closer and 5 at 40 blocks.
        float distFactor = (float) Math.max(8.0, dist) / 8.0f;
        // In fixed-size mode the on-screen size stays about constant; sizeNear 1 at 40 blocks
        // gives 5.
        if (Config.isFixSizeOnDistance()) return sizeNear * distFactor;

        int maxD = Config.getMaxDistance(type);
        // A non-positive maximum falls back to 1000, so the division stays positive; ratio is
        // clamped to 1 beyond the maximum.
        if (maxD <= 0) maxD = 1000;
        float ratio = (float) Math.min(1.0, dist / maxD);
        
        if (Config.isIncreaseSizeOnDistance()) {
            float maxFarScale = Config.getMaxScaleFar();
            // growth runs from 1 at the camera to maxFarScale at maxD; with maxFarScale 2 and dist
            // 500 of 1000, growth is 1.5 and distFactor is 62.5.
            float growth = 1.0f + (maxFarScale - 1.0f) * ratio;
            return sizeNear * distFactor * growth;
        }

        float sizeFar = Config.CLIENT.ICON_SIZE_FAR.get().floatValue();
        // In the remaining mode, size moves linearly from sizeNear to sizeFar with no distFactor,
        // so perspective still shrinks distant icons; sizeNear 1, sizeFar 3 and ratio 0.5 give 2.
        return sizeNear + (sizeFar - sizeNear) * ratio;
    }

    private static void renderIcon(PoseStack pose, MultiBufferSource.BufferSource bufSrc,
            Waypoint w, boolean seeThrough) {
        IconManager.WaypointIcon icon = w.getIcon();
        // A waypoint with no icon gets no quad, but the caller still draws its label.
        if (icon == null) return;

        float h = ICON_HALF;
        // White at full alpha leaves the texture untinted.
        int r = 255, g = 255, b = 255, a = 255;

        Matrix4f mat = pose.m_85850_().m_252922_();
        Matrix3f normal = pose.m_85850_().m_252943_();

        RenderType renderType = WaypointRenderType.getIconType(icon.texture, seeThrough);
        VertexConsumer vc = bufSrc.m_6299_(renderType);

        // Four vertices form a 0.7 by 0.7 square mapped to the texture corners top-left,
        // bottom-left, bottom-right and top-right; each uses no overlay, full-bright packed light
        // 0xF000F0 and a normal along +z.
        vc.m_252986_(mat, -h, h, 0f).m_6122_(r, g, b, a).m_7421_(0f, 0f)
          .m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_252939_(normal, 0f, 0f, 1f).m_5752_();
        vc.m_252986_(mat, -h, -h, 0f).m_6122_(r, g, b, a).m_7421_(0f, 1f)
          .m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_252939_(normal, 0f, 0f, 1f).m_5752_();
        vc.m_252986_(mat, h, -h, 0f).m_6122_(r, g, b, a).m_7421_(1f, 1f)
          .m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_252939_(normal, 0f, 0f, 1f).m_5752_();
        vc.m_252986_(mat, h, h, 0f).m_6122_(r, g, b, a).m_7421_(1f, 0f)
          .m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_252939_(normal, 0f, 0f, 1f).m_5752_();
    }

    private static void renderLabel(PoseStack pose, MultiBufferSource.BufferSource bufSrc,
            Waypoint w, Minecraft mc, double dist, boolean seeThrough) {
        // Distance is appended only from 10 blocks on and truncated to whole metres, so 42.7
        // becomes 42m, after a formatting code.
        String label = (dist >= 10) ? w.name + " \u00A77(" + (int) dist + "m)" : w.name;
        // Shifting left by half the label's width centres it on the icon.
        float textX = -mc.f_91062_.m_92895_(label) / 2f;
        float textY = ICON_HALF + TEXT_GAP;

        pose.m_85836_();
        // The label moves 0.45 units (ICON_HALF plus TEXT_GAP) along Y to clear the icon. The
        // negative Y scale flips the font's downward rows so the text reads upright, and one font
        // pixel becomes 0.025 units before the waypoint scale.
        pose.m_252880_(0f, -textY, 0f);
        pose.m_85841_(TEXT_SCALE, -TEXT_SCALE, TEXT_SCALE);

        // The font mode follows the same see-through setting as the icon's render type.
        Font.DisplayMode displayMode = seeThrough
                ? Font.DisplayMode.SEE_THROUGH
                : Font.DisplayMode.NORMAL;

        // The label is drawn without shadow, on a transparent background and at full-bright light,
        // into the shared buffer that onRenderLevel flushes.
        mc.f_91062_.m_271703_(label, textX, 0f, w.getArgb(), false,
                pose.m_85850_().m_252922_(), bufSrc, displayMode, 0, 0xF000F0);
        pose.m_85849_();
    }
}
