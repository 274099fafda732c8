// Does the host's part for 001_validation: loads the mod, fills the registries and starts the server as the game
// does, then checks a party of the pokemon named on the command line ("species" or "species:form").
package examples;

import com.cobblemon.mod.common.api.abilities.Abilities;
import com.cobblemon.mod.common.api.abilities.AbilityTemplate;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.moves.Moves;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.jalrilix.cobblemonchallenge.common.CobblemonChallenge;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class ValidationExample {
    // species, dex number, forms, label, ability, moves
    private static final String[][] DATA = {
            {"Bulbasaur", "1", "Normal", "", "Overgrow", "Tackle,Vine Whip"},
            {"Vulpix", "37", "Normal,Alola", "", "Flash Fire", "Ember,Powder Snow"},
            {"Mewtwo", "150", "Normal", "legendary", "Pressure", "Psystrike,Recover"},
            {"Mew", "151", "Normal", "mythical", "Synchronize", "Psychic,Transform"},
            {"Nihilego", "793", "Normal", "ultra_beast", "Beast Boost", "Power Gem,Acid Spray"},
            {"Great Tusk", "984", "Normal", "paradox", "Protosynthesis", "Earthquake,Close Combat"}};

    public static void main(String[] args) {
        // Initialization comes first and reads or writes config/cobblemonchallenge.properties in
        // the working directory. The registries are filled after it and before SERVER_STARTED.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        Map<String, Supplier<Pokemon>> pokemon = new HashMap<>();
        for (String[] row : DATA) {
            // The comma-split names become the forms, the first being the standard one, and row[3]
            // is passed as the single label.
            Species species = new Species(row[0], Integer.parseInt(row[1]), List.of(row[2].split(",")), row[3]);
            AbilityTemplate ability = new AbilityTemplate(row[4]);
            // Each comma-separated name becomes its own template, e.g. "Tackle,Vine Whip" gives
            // two moves.
            MoveTemplate[] moves = Arrays.stream(row[5].split(",")).map(MoveTemplate::new).toArray(MoveTemplate[]::new);
            PokemonSpecies.INSTANCE.register(species);
            Abilities.INSTANCE.register(ability);
            Arrays.stream(moves).forEach(Moves.INSTANCE::register);
            // Keyed as species:form, e.g. Vulpix:Alola. A supplier is stored so each lookup builds
            // a separate Pokemon, and repeating an argument adds a second one.
            species.getForms().forEach(form -> pokemon.put(row[0] + ":" + form.getName(), () -> new Pokemon(form, ability, moves)));
        }
        // Fires the listener the mod registered, which calls onServerStart on the validator now
        // that the registries hold everything.
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(new MinecraftServer());

        PlayerPartyStore party = new PlayerPartyStore();
        for (String arg : args) {
            // A bare name gets :Normal, so Mew becomes Mew:Normal. A name missing from DATA gives
            // null from the map, and calling get on it throws NullPointerException.
            party.add(pokemon.get(arg.contains(":") ? arg : arg + ":Normal").get());
        }
        // null means no rule is broken; otherwise getString gives the full message, one broken
        // rule per line.
        class_2561 verdict = CobblemonChallenge.teamValidator.validateTeam(party);
        System.out.println(verdict == null ? "The team is valid" : verdict.getString());
        // Shows the value as written in the config file, e.g. [minecraft:the_nether] when the file
        // sets that.
        System.out.println("bannedWorlds: " + CobblemonChallenge.teamValidator.getConfigString("bannedWorlds", "[]"));
    }
}
