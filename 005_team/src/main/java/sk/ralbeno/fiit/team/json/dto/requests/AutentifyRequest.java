/*
 * Authentication request carrying a name, a password and MAC bytes. It has a null identifier and
 * type AUTENTIFY_REQUEST.
 */
package sk.ralbeno.fiit.team.json.dto.requests;

import sk.ralbeno.fiit.team.json.commands.CommandArgument;
import sk.ralbeno.fiit.team.json.commands.enums.CommandRequestTypeEnum;

public class AutentifyRequest extends CommandArgument{
	private String meno, heslo;
	private byte [] mac;
	public AutentifyRequest(String meno,byte [] mac,String heslo) {
		super(null, CommandRequestTypeEnum.AUTENTIFY_REQUEST);
		this.meno = meno;
		// The array is stored by reference, so getMac returns that same array.
		this.mac = mac;
		this.heslo = heslo;
	}
	public String getMeno() {
		return meno;
	}
	public byte[] getMac() {
		return mac;
	}
	public String getHeslo() {
		return heslo;
	}
}
