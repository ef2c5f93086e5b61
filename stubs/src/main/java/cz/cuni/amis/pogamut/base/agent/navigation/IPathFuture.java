/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.base.agent.navigation.IPathFuture), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.base.agent.navigation;

import cz.cuni.amis.utils.future.IFuture;
import java.util.List;

public interface IPathFuture<P> extends IFuture<List<P>> {
    P getPathFrom();

    P getPathTo();
}
