// Stand-in for the game's ResourceLocation: an id, "namespace:path".
package net.minecraft.resources;

/**
 * Compared by identity here, unlike the game's equality by id.
 */
public class ResourceLocation {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public String m_135827_() {
        return namespace;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
