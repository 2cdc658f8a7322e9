// Stand-in for Minecraft's block properties (the host, not served).
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class DirectionProperty extends EnumProperty<Direction> {
    public DirectionProperty(String name) {
        super(name);
    }
}
