// Host stand-in: NeoForge's ModContainer.
package net.neoforged.fml;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforgespi.language.IModInfo;

public final class ModContainer {
    private final IModInfo info;
    private final IEventBus eventBus;

    ModContainer(String modId, String version, IEventBus eventBus) {
        this.info = new IModInfo() {
            public String getModId() { return modId; }
            public String getVersion() { return version; }
        };
        this.eventBus = eventBus;
    }

    public String getModId() { return info.getModId(); }
    public IModInfo getModInfo() { return info; }
    public IEventBus getEventBus() { return eventBus; }
}
