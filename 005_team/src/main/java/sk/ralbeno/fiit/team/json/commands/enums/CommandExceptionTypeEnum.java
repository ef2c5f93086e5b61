package sk.ralbeno.fiit.team.json.commands.enums;

import sk.ralbeno.fiit.team.json.commands.CommandType;

/**
 * Enumerácia reprezentujúca typy výnimiek, ktoré môžu vzniknúť pri vykonávaní jednotlivých komand.
 *
 *
 */
public enum CommandExceptionTypeEnum implements CommandType
{
    /**
     * Codes 601 and 602 lie outside the request codes 1 to 17, so findCommandType never resolves
     * them to a request.
     */
    AUTH_EXCEPTION(601),

    PRES_EXCEPTION(602);

    private int code;

    CommandExceptionTypeEnum(int code)
    {
        this.code = code;
    }

    @Override
    public int getCode()
    {
        return code;
    }
}
