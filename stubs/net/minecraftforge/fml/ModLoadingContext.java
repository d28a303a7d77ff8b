// Stand-in for Forge's ModLoadingContext.
package net.minecraftforge.fml;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import com.electronwill.nightconfig.toml.*;
import net.minecraftforge.common.*;
import net.minecraftforge.fml.config.*;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private String activeModId;
    public static ModLoadingContext get() { return INSTANCE; }
    public void setActiveContainer(String modId) { activeModId = modId; }
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        Path file = Path.of("config", activeModId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
        // A missing file gives an empty config here, while Forge writes a new file with the
        // default values.
        if (!Files.exists(file)) {
            spec.setConfig(TomlFormat.newConfig());
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            spec.setConfig(TomlFormat.instance().createParser().parse(reader));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
