// Stand-in for Cobblemon's ability registry: empty until the host registers abilities.
package com.cobblemon.mod.common.api.abilities;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Abilities {
    public static final Abilities INSTANCE = new Abilities();
    private final Map<String, AbilityTemplate> abilities = new LinkedHashMap<>();

    public void register(AbilityTemplate ability) {
        abilities.put(ability.getName(), ability);
    }

    public Collection<AbilityTemplate> all() {
        return abilities.values();
    }

    public AbilityTemplate get(String name) {
        return abilities.get(name);
    }
}
