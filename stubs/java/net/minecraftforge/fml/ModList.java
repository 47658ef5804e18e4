// Stand-in for Forge's ModList: the loaded mods, by id, with their display names.
package net.minecraftforge.fml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    /** The launcher adds each mod it loads. */
    public void add(String modId, String displayName) {
        mods.put(modId, new ModContainer(displayName));
    }

    public Iterable<String> ids() {
        return mods.keySet();
    }

    public Optional<ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }

    public static final class ModContainer {
        private final String displayName;

        ModContainer(String displayName) {
            this.displayName = displayName;
        }

        /**
         * Gives the container itself, which holds the display name, where Forge gives a separate
         * IModInfo object.
         */
        public ModContainer getModInfo() {
            return this;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}
