package sk.ralbeno.fiit.team.json.commands;

/**
 * Typ prikazu obsahujuci ciselnu reprezentaciu.
 *
 */
public interface CommandType
{
    /**
     * The number sent on the wire; request codes are matched against it by
     * CommandRequestTypeEnum.findCommandType.
     */
    public int getCode();
}
