// Stand-in for the factions mod's Faction.
package com.example.factions.faction;

import java.util.*;

public class Faction {
    private final String name;
    public final Set<UUID> members = new HashSet<>();
    public final Map<String, String> relations = new HashMap<>();
    public Faction(String name) { this.name = name; }
    public String getName() { return name; }
    public String getRelationWith(String otherFaction) { return relations.getOrDefault(otherFaction, "NEUTRAL"); }
}