/*
 * Mod entry point: the constructor registers the client, common and server config specs, then
 * hooks this instance to the mod event bus, and the common-setup event that bus later delivers
 * runs NetworkHandler.register(). The configs are registered during construction, before the setup
 * event, so their specs are in place for the lifecycle events that follow.
 */
package ua.tordaro.echoesofadventure_compass;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import ua.tordaro.echoesofadventure_compass.config.Client;
import ua.tordaro.echoesofadventure_compass.config.Common;
import ua.tordaro.echoesofadventure_compass.config.Server;
import ua.tordaro.echoesofadventure_compass.network.NetworkHandler;
import ua.tordaro.echoesofadventure_compass.util.Constants;

@Mod(Constants.MOD_ID)
public class EchoesOfAdventureCompass {
    public EchoesOfAdventureCompass() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Client.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Common.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, Server.SPEC);

        // The instance is registered, not the class, which is what lets the non-static
        // onCommonSetup receive the event.
        FMLJavaModLoadingContext.get().getModEventBus().register(this);
    }

    @SubscribeEvent
    public void onCommonSetup(FMLCommonSetupEvent event) {
        NetworkHandler.register();
    }
}
