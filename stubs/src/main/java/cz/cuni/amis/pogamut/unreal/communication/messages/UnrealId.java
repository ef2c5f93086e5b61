/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.unreal.communication.messages;

import cz.cuni.amis.pogamut.base.communication.worldview.object.WorldObjectId;

/** Unreal object id; equal by its string. */
public class UnrealId extends WorldObjectId {
    private UnrealId(String id) {
        super(id);
    }

    public static UnrealId get(String id) {
        return new UnrealId(id);
    }
}
