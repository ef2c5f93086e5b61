/*
 * Defines the response types, each tied to one request type, and turns a request code back into
 * its response type. Each constructor with a request gives a code of that request's code plus
 * MODULO. For a request code of 5 that is 105, and findCommandType(5) matches it again because 105
 * % 100 is 5. GENERIC_ACK_RESPONE has no request and gets the fixed ACK_CODE instead.
 */
package sk.ralbeno.fiit.team.json.commands.enums;

import sk.ralbeno.fiit.team.json.commands.CommandType;

public enum CommandResponseTypeEnum implements CommandType {
    AUTENTIFY_RESPONSE(CommandRequestTypeEnum.AUTENTIFY_REQUEST),
    IS_MASTER_RESPONSE(CommandRequestTypeEnum.IS_MASTER_REQUEST),
    GET_POTENTIAL_NEXT_MASTER(CommandRequestTypeEnum.GET_POTENTIAL_NEXT_MASTER),
    NEXT(CommandRequestTypeEnum.NEXT),
    PREVIOUS(CommandRequestTypeEnum.PREVIOUS),
    IS_PRESENTATION_RUNNING(CommandRequestTypeEnum.IS_PRESENTATION_RUNNING),
    GET_NOTES(CommandRequestTypeEnum.GET_NOTES),
    ZOOM(CommandRequestTypeEnum.ZOOM),
    GET_AKTUALNY_SLAJD(CommandRequestTypeEnum.GET_AKTUALNY_SLAJD),
    GET_POCET_SLAJDOV(CommandRequestTypeEnum.GET_POCET_SLAJDOV),
    /**
     * GENERIC_ACK_RESPONE uses the no-argument constructor, so its code is 1111, and 1111 % 100 is
     * 11.
     */
    GENERIC_ACK_RESPONE, TEXT_MODE(CommandRequestTypeEnum.TEXT_MODE),
    GET_POCET_SLAJDOV_AKTUALNY(CommandRequestTypeEnum.GET_POCET_SLAJDOV_AKTUALNY),
     ;
    private int responseCode;
    private final static int MODULO = 100;
    private final static int ACK_CODE = 1111;
    private CommandResponseTypeEnum(CommandRequestTypeEnum request) {
	// The offset of 100 is what lets findCommandType recover the request code with a modulo.
	this.responseCode = request.getCode() + MODULO;
    }
    private CommandResponseTypeEnum() {
	this.responseCode = ACK_CODE;
    }

    public int getCode() {
	return responseCode;
    }
    
    public static CommandResponseTypeEnum findCommandType(int requestCommandCode) {
	for (CommandResponseTypeEnum responseType : CommandResponseTypeEnum.values()) {
	    // Constants are tried in declaration order and the first match wins, so a request code of
	    // 11 can match GENERIC_ACK_RESPONE.
	    if ((responseType.getCode() % CommandResponseTypeEnum.MODULO) == requestCommandCode) {
		return responseType;
	    }
	}
	// Reached when no response code leaves this remainder, for example a negative request code.
	throw new IllegalArgumentException("undefined command request code " + requestCommandCode + " - could not find response code");
    }
    
    
}
