// Stand-in for the Curios API (not served): the curio slots of each entity.
package top.theillusivec4.curios.api;

import top.theillusivec4.curios.api.type.util.ICuriosHelper;

public class CuriosApi {
    private static final ICuriosHelper HELPER = new ICuriosHelper();

    public static ICuriosHelper getCuriosHelper() {
        return HELPER;
    }
}
