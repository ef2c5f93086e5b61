/*
 * Event that carries a newly found Klient and a flag telling whether that client is the master.
 */
package sk.ralbeno.fiit.team.events;

import java.util.EventObject;

import sk.ralbeno.fiit.team.network.Klient;

public class NewClientEvent extends EventObject {

	private Klient novy;
	private boolean master;

	public NewClientEvent(Object source, Klient novy, boolean master) {
		super(source);
		this.novy = novy;
		this.master = master;
	}

	public boolean isMaster() {
		return master;
	}

	public Klient getNovy() {
		return novy;
	}
}
