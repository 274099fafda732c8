/*
 * Runs the validation mod the way the loader and server would. fillRegistries registers six
 * species, two abilities and two moves once for the class. Each test then calls start to write or
 * remove the config file, run the main entrypoints, optionally fire SERVER_STARTED and take the
 * static validator. The registries and the SERVER_STARTED listeners persist across tests, while
 * each start replaces the config file and the validator. party builds pokemon on each species'
 * first form, all with Overgrow and Tackle.
 */
package com.jalrilix.cobblemonchallenge.common;

import com.cobblemon.mod.common.api.abilities.Abilities;
import com.cobblemon.mod.common.api.abilities.AbilityTemplate;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.moves.Moves;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.jalrilix.cobblemonchallenge.common.validation.ChallengeTeamValidator;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;

import static org.junit.jupiter.api.Assertions.*;

class CobblemonChallengeTest {
    /**
     * A relative path, so it is the file CobblemonChallenge reads: getConfigDir resolves config
     * against the working directory.
     */
    static final Path CONFIG = Path.of("config/cobblemonchallenge.properties");
    static final AbilityTemplate OVERGROW = new AbilityTemplate("Overgrow");
    static final AbilityTemplate PRESSURE = new AbilityTemplate("Pressure");
    static final MoveTemplate TACKLE = new MoveTemplate("Tackle");
    static final MoveTemplate PSYCHIC = new MoveTemplate("Psychic");
    static final Species BULBASAUR = new Species("Bulbasaur", 1, List.of("Normal"));
    /**
     * The only species with a second form, so it is what the Vulpix:Alola and Vulpix:Normal form
     * bans pick out.
     */
    static final Species VULPIX = new Species("Vulpix", 37, List.of("Normal", "Alola"));
    static final Species MEWTWO = new Species("Mewtwo", 150, List.of("Normal"), "legendary");
    static final Species MEW = new Species("Mew", 151, List.of("Normal"), "mythical");
    static final Species NIHILEGO = new Species("Nihilego", 793, List.of("Normal"), "ultra_beast");
    static final Species GREAT_TUSK = new Species("Great Tusk", 984, List.of("Normal"), "paradox");

    @BeforeAll
    static void fillRegistries() {
        // The registries are process-wide singletons, so filling them once serves every test.
        List.of(BULBASAUR, VULPIX, MEWTWO, MEW, NIHILEGO, GREAT_TUSK).forEach(PokemonSpecies.INSTANCE::register);
        List.of(OVERGROW, PRESSURE).forEach(Abilities.INSTANCE::register);
        List.of(TACKLE, PSYCHIC).forEach(Moves.INSTANCE::register);
    }

    /** Loads the mod as the loader does, with this config file (null: none), and may start the server. */
    static ChallengeTeamValidator start(String config, boolean serverStarted) throws IOException {
        Files.createDirectories(CONFIG.getParent());
        // Deleting first lets start(null, ...) reach the missing-file branch that writes every
        // default.
        Files.deleteIfExists(CONFIG);
        if (config != null) {
            Files.writeString(CONFIG, config);
        }
        // Each call makes a new CobblemonChallenge and reruns onInitialize. That replaces the
        // static validator and adds one more SERVER_STARTED listener.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        if (serverStarted) {
            // Every listener registered so far fires, and each calls onServerStart on the current
            // static validator.
            ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(new MinecraftServer());
        }
        return CobblemonChallenge.teamValidator;
    }

    static PlayerPartyStore party(Species... species) {
        PlayerPartyStore party = new PlayerPartyStore();
        for (Species entry : species) {
            // No test bans Overgrow or Tackle, so these pokemon can break only species, form, dex,
            // label and duplicate rules.
            party.add(new Pokemon(entry.getForms().getFirst(), OVERGROW, TACKLE));
        }
        return party;
    }

    @Test
    void missingConfigIsWrittenWithEveryDefaultAndLetsAnyPartyThrough() throws IOException {
        ChallengeTeamValidator validator = start(null, true);
        Properties written = new Properties();
        written.load(Files.newBufferedReader(CONFIG));
        // TreeMap sorts the keys so the text is stable, and no debug key is written. The integer
        // extremes leave every limit open, e.g. dex 984 lies inside -2147483648..2147483647.
        assertEquals("{banDuplicateSpecies=false, bannedAbilities=[], bannedForms=[], bannedMoves=[], bannedSpecies=[], bannedWorlds=[], "
                + "maxBeasts=2147483647, maxDex=2147483647, maxLegendaries=2147483647, minDex=-2147483648}", new TreeMap<>(written).toString());
        // Seven pokemon pass, including a repeated Mew and every label, and a passing team gives
        // null.
        assertNull(validator.validateTeam(party(BULBASAUR, VULPIX, MEWTWO, MEW, MEW, NIHILEGO, GREAT_TUSK)));
    }

    @Test
    void everyBrokenRuleIsNamedInOneMessage() throws IOException {
        // Dex bounds are inclusive: Bulbasaur at 1 is below 2 and Great Tusk at 984 is above 793,
        // while Nihilego at exactly 793 is not reported. maxBeasts=0 makes a single ultra beast
        // one too many.
        ChallengeTeamValidator validator = start("bannedSpecies=[Mewtwo]\nbannedAbilities=[Pressure]\nbannedMoves=[Psychic]\n"
                + "bannedForms=[Vulpix:Alola]\nminDex=2\nmaxDex=793\nmaxLegendaries=1\nmaxBeasts=0\nbanDuplicateSpecies=true\n", true);
        PlayerPartyStore party = party(BULBASAUR, MEW, MEW, NIHILEGO, GREAT_TUSK);
        // Vulpix's Alola form is index 1 of its forms, and this Mewtwo carries the one banned
        // ability and the one banned move.
        party.add(new Pokemon(VULPIX.getForms().get(1), OVERGROW, TACKLE));
        party.add(new Pokemon(MEWTWO.getForms().getFirst(), PRESSURE, PSYCHIC));
        // The expected text pins the order of the rule lines and lists Mew once as a duplicate,
        // though it appears twice.
        assertEquals("""
                Cannot create, start or accept the challenge, you are breaking the rules!
                Pokedex number 1 of pokemon Bulbasaur is not allowed! allowed: 2-793
                Pokedex number 984 of pokemon Great Tusk is not allowed! allowed: 2-793
                The form Alola of pokemon Vulpix is banned
                The pokemon species Mewtwo is banned
                The ability Pressure is banned
                The move Psychic is banned
                Exceeded the maximum amount of Legendaries (4/1)
                Exceeded the maximum amount of Beasts (1/0)
                No duplicate pokemon species allowed! Your duplicates: Mew""", validator.validateTeam(party).getString());
    }

    @Test
    void unresolvableEntriesAreSkippedWhileTheRestApplies() throws IOException {
        // Brackets are unbalanced and bannedMoves is empty. Only Bulbasaur and Vulpix:Normal
        // appear in the message; a bare Vulpix bans nothing, and no entry stops start or
        // validation.
        ChallengeTeamValidator validator = start("bannedSpecies=[Nope, Bulbasaur\nbannedForms=Vulpix, Vulpix:Galar, Nope:Alola, Vulpix:Alola:x, Vulpix:Normal]\nbannedMoves=\nbannedAbilities=[\n", true);
        assertEquals("""
                Cannot create, start or accept the challenge, you are breaking the rules!
                The pokemon species Bulbasaur is banned
                The form Normal of pokemon Vulpix is banned""", validator.validateTeam(party(BULBASAUR, VULPIX)).getString());
    }

    @Test
    void debugLogsEveryName() throws IOException {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard error is captured only during start, where the debug output is written.
        System.setErr(new PrintStream(log, true));
        start("debug=true\n", true);
        // Restored before asserting, so a failing assertion still prints normally.
        System.setErr(err);
        // (?s) lets .* span lines, and the pattern needs only these four names, in this order,
        // each ending a line.
        assertTrue(log.toString().matches("(?s).*Great Tusk\n.*Pressure\n.*Psychic\n.*Vulpix:Alola\n.*"), log.toString());
    }

    @Test
    void configStringsComeFromTheFileAndValidatingBeforeTheServerStartedThrows() throws IOException {
        // With no server start, the validator already serves config strings but cannot validate.
        ChallengeTeamValidator validator = start("bannedWorlds=[minecraft:the_nether]\n", false);
        assertEquals("[minecraft:the_nether]", validator.getConfigString("bannedWorlds", "[]"));
        // assertThrows also accepts any subclass of RuntimeException.
        assertThrows(RuntimeException.class, () -> validator.validateTeam(party(BULBASAUR)));
    }
}
