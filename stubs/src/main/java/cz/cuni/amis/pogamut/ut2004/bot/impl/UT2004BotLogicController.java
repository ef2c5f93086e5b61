/*
 * Stand-in for Pogamut 3 (cz.cuni.amis.pogamut.ut2004.bot.impl.UT2004BotLogicController), which no registry serves: only the members this project calls,
 * written from their callers. Not Pogamut's code.
 */
package cz.cuni.amis.pogamut.ut2004.bot.impl;

import cz.cuni.amis.pogamut.base3d.worldview.IVisionWorldView;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.ConfigChange;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.GameInfo;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.InitedMessage;

/** Base of a bot's logic; the host (here the caller) hands it the bot, then calls botInitialized and logic. */
public class UT2004BotLogicController<BOT extends UT2004Bot> {
    protected BOT bot;

    public void initializeController(BOT bot) {
        this.bot = bot;
    }

    public IVisionWorldView getWorldView() {
        return bot.getWorldView();
    }

    public void botInitialized(GameInfo gameInfo, ConfigChange config, InitedMessage init) {
    }

    public void logic() {
    }
}
