/*
 * Adds two fixed flags to the prophet's record of a player: whether the player is an enemy and
 * whether it is the bot itself.
 */
package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objects;

import java.util.Map;
import java.util.Set;

import cz.cuni.amis.pogamut.base3d.worldview.object.Location;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;

/**
 * Odhad polohy hraca: ci je nepriatel a ci je to bot sam.
 */
public class SimpleGamerInfo extends ProphetObjectVision<SimpleGamerInfo> {

    private final boolean enemy;
    private final boolean self;

    /**
     * Both flags are set once at construction and never change. ExampleGame checks self before
     * enemy.
     */
    public SimpleGamerInfo(UnrealId id, Set<Map.Entry<Location, Double>> location, boolean isEnemy, boolean isSelf) {
        super(id, location);
        this.enemy = isEnemy;
        this.self = isSelf;
    }

    public boolean isEnemy() {
        return enemy;
    }

    public boolean isSelf() {
        return self;
    }
}
