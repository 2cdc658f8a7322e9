// Stand-in for Minecraft's ChatFormatting (the host, not served): the § codes and colours the code and the tests use.
package net.minecraft;

public enum ChatFormatting {
    GRAY('7', 0xAAAAAA), AQUA('b', 0x55FFFF), RED('c', 0xFF5555), STRIKETHROUGH('m', null), RESET('r', null);

    private final char code;
    private final Integer color;

    ChatFormatting(char code, Integer color) {
        this.code = code;
        this.color = color;
    }

    public Integer m_126665_() {
        return color;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
