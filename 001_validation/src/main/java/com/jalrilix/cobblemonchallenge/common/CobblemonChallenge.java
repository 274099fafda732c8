/*
 * Loads cobblemonchallenge.properties from the config directory, first writing it with every
 * default when it is missing. It then builds a ChallengeTeamValidator over getters that read the
 * loaded Properties. The validator lives in a static field that other code reads, and its
 * onServerStart runs on SERVER_STARTED. As the tests show, validateTeam throws until that event
 * has fired.
 */
package com.jalrilix.cobblemonchallenge.common;

import com.jalrilix.cobblemonchallenge.common.validation.ChallengeTeamValidator;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.function.BiFunction;

/**
 * Reads config/cobblemonchallenge.properties, written with the defaults when missing, and loads the team rules
 * once the server has started and filled the species, ability and move registries.
 */
public class CobblemonChallenge implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("cobblemonchallenge");
    /**
     * Replaced by each onInitialize call and null before the first one.
     */
    public static ChallengeTeamValidator teamValidator;

    @Override
    public void onInitialize() {
        Path configFile = FabricLoader.getInstance().getConfigDir().resolve("cobblemonchallenge.properties");
        Properties config = new Properties();
        try {
            // An existing file is never topped up with missing keys. Absent integer and boolean
            // keys fall back to the default the caller passes to the getter.
            if (Files.notExists(configFile)) {
                ChallengeTeamValidator.DEFAULT_CONFIG_VALUES.forEach(entry -> config.setProperty(entry.getFirst(), entry.getSecond()));
                // Integer and boolean defaults are stored as their toString text, e.g.
                // Integer.MAX_VALUE as 2147483647, which the integer getter parses back.
                ChallengeTeamValidator.DEFAULT_INTEGER_CONFIG_VALUES.forEach(entry -> config.setProperty(entry.getFirst(), entry.getSecond().toString()));
                ChallengeTeamValidator.DEFAULT_BOOLEAN_CONFIG_VALUES.forEach(entry -> config.setProperty(entry.getFirst(), entry.getSecond().toString()));
                Files.createDirectories(configFile.getParent());
                try (Writer writer = Files.newBufferedWriter(configFile)) {
                    config.store(writer, "Cobblemon Challenge team rules");
                }
            }
            // Read in both cases, so the values come from the file as stored. Keys loaded here
            // overwrite the defaults set above.
            try (Reader reader = Files.newBufferedReader(configFile)) {
                config.load(reader);
            }
        } catch (IOException e) {
            // onInitialize cannot throw IOException, so it is rethrown unchecked and
            // initialization stops.
            throw new UncheckedIOException(e);
        }
        // A present value is trimmed and parsed, so any text other than "true", in any case, reads
        // as false.
        BiFunction<String, Boolean, Boolean> booleanGetter = (key, defaultValue) -> config.containsKey(key) ? Boolean.parseBoolean(config.getProperty(key).trim()) : defaultValue;
        teamValidator = new ChallengeTeamValidator(config::getProperty,
                (key, defaultValue) -> config.containsKey(key) ? Integer.parseInt(config.getProperty(key).trim()) : defaultValue,
                booleanGetter, booleanGetter.apply("debug", false));
        // The lambda reads the static field only when the event fires, so listeners left by
        // earlier initializations also reach the newest validator.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> teamValidator.onServerStart());
    }
}
