/*
 * Settings holds application-wide settings in one eagerly created, serializable instance: the
 * screen number, the network password bytes, and the splash screen's solid colour and image. The
 * defaults are screen 0, an empty password, black and no image.
 */
package sk.ralbeno.fiit.team;

import java.awt.Color;
import java.io.File;
import java.io.Serializable;

import org.apache.commons.lang.ArrayUtils;

public class Settings implements Serializable {

	private int cisloObrazovky = 0;

	private byte[] networkPassword = new byte[0];

	private Color splashSolidColor = Color.BLACK;

	private File splashImage = null;

	public File getSplashImage() {
		return splashImage;
	}

	public void setSplashImage(File splashImage) {
		this.splashImage = splashImage;
	}

	public Color getSplashSolidColor() {
		return splashSolidColor;
	}

	public void setSplashSolidColor(Color splashSolidColor) {
		this.splashSolidColor = splashSolidColor;
	}

	private Settings() {
	}

	private static final Settings INSTANCE = new Settings();

	public static Settings getInstance() {
		return INSTANCE;
	}

	public int getCisloObrazovky() {
		return cisloObrazovky;
	}

	public void setCisloObrazovky(int cisloObrazovky) {
		this.cisloObrazovky = cisloObrazovky;
	}

	/**
	 * Returns the stored array itself, so changes the caller makes to it also change the saved
	 * password.
	 */
	public byte[] getNetworkPassword() {
		return networkPassword;
	}

	public void setNetworkPassword(byte[] networkPassword) {
		// Stores a copy, so later changes to the caller's array leave the saved password as it is.
		// A null argument is stored as null.
		this.networkPassword = ArrayUtils.clone(networkPassword);
	}
}
